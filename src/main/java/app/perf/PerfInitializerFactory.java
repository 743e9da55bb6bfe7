/*
 * Builds a PerfInitializer from seven injected providers, acting as a raw Provider so a dependency
 * graph can request it. Each field holds one provider; get() asks every provider for its value in
 * constructor-argument order and passes the results straight into the PerfInitializer constructor.
 * Nothing is cached here, so every get() call creates a new PerfInitializer and re-queries all
 * seven providers.
 */
package app.perf;

import app.config.ConfigResolver;
import app.inject.LazyProvider;
import app.remoteconfig.RemoteConfigComponent;
import app.transport.TransportFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import di.Provider;

import perf.config.GaugeManager;

public final class PerfInitializerFactory implements Provider {

    public final Provider<FirebaseApp> firebaseAppProvider;

    /**
     * Yields a LazyProvider wrapping RemoteConfigComponent; it is passed as the second constructor
     * argument.
     */
    public final Provider<LazyProvider<RemoteConfigComponent>> loggerProvider;

    public final Provider<ConfigResolver> configResolverProvider;

    /**
     * Yields a LazyProvider of TransportFactory, passed fourth to PerfInitializer.
     */
    public final Provider<LazyProvider<TransportFactory>> clientProvider;

    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    public final Provider<GaugeManager> gaugeManagerProvider;

    public final Provider<SessionManager> sessionManagerProvider;

    /**
     * Only stores the providers; none is invoked until get(), so building the factory does not
     * create any dependency.
     */
    public PerfInitializerFactory(Provider<FirebaseApp> firebaseAppProvider,
                                  Provider<LazyProvider<RemoteConfigComponent>> loggerProvider, Provider<ConfigResolver> configResolverProvider, Provider<LazyProvider<TransportFactory>> clientProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<GaugeManager> gaugeManagerProvider,
                                  Provider<SessionManager> sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.loggerProvider = loggerProvider;
        this.configResolverProvider = configResolverProvider;
        this.clientProvider = clientProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.gaugeManagerProvider = gaugeManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get() {
        // Resolves each dependency eagerly, one provider call apiece; a provider that throws
        // aborts creation before the constructor runs.
        FirebaseApp firebaseApp = firebaseAppProvider.get();
        LazyProvider<RemoteConfigComponent> logger = loggerProvider.get();
        ConfigResolver configResolver = configResolverProvider.get();
        LazyProvider<TransportFactory> client = clientProvider.get();
        RemoteConfigManager remoteConfigManager = remoteConfigManagerProvider.get();
        GaugeManager gaugeManager = gaugeManagerProvider.get();
        SessionManager sessionManager = sessionManagerProvider.get();
        // Argument order must match the PerfInitializer constructor's parameter list; the two
        // LazyProvider values are handed over unresolved.
        PerfInitializer result = new PerfInitializer(firebaseApp,
                logger,
                configResolver,
                client, remoteConfigManager, gaugeManager,
                sessionManager);
        return result;
    }


}
