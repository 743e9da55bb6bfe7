/*
 * Acts as a Supplier for one dependency, picked by the index fixed at construction. get() maps 0
 * to the PerfConfig singleton, 1 and 2 to the firebaseApp and firebaseInstallations fields of the
 * shared PerfDependencies, 3 to the remote-config Provider, 4 and 5 to the RemoteConfigManager and
 * SessionManager singletons, and any other index to the test-device Provider. Each path passes its
 * value through Objects.requireNonNull, so a null surfaces as NullPointerException on get() rather
 * than being returned.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import installations.FirebaseInstallations;

import inject.Provider;

import java.util.Objects;

import logging.LogSource;

import perf.config.PerfConfig;

import remoteconfig.RemoteConfigComponent;

import supplier.Supplier;

public final class PerfProviderFactory implements Supplier {
    public final PerfDependencies dependencies;
    /**
     * Fixed at construction; selects the case taken in get() and getProvider().
     */
    public final int index;

    /**
     * The index is set first and every branch stores the same dependencies object, so idx affects
     * only what get() later returns.
     */
    public PerfProviderFactory(PerfDependencies dependencies, int idx) {
        this.index = idx;

        switch (idx) {
            case 1: {
                this.dependencies = dependencies;
                break;
            }
            case 2: {
                this.dependencies = dependencies;
                break;
            }
            case 3: {
                this.dependencies = dependencies;
                break;
            }
            case 4: {
                this.dependencies = dependencies;
                break;
            }
            case 5: {
                this.dependencies = dependencies;
                break;
            }
            case 6: {
                this.dependencies = dependencies;
                break;
            }
            default: {
                this.dependencies = dependencies;
                break;
            }
        }
    }

    /**
     * Index 3 yields firebaseRemoteConfigProvider and every other index testDeviceHelperProvider;
     * get() calls this only for 3 and for indexes without their own case, such as 6 or -1.
     */
    public Provider getProvider() {
        switch (this.index) {
            case 3: {
                final Provider<RemoteConfigComponent> firebaseRemoteConfigProvider = this.dependencies.firebaseRemoteConfigProvider;
                Objects.requireNonNull(firebaseRemoteConfigProvider, "Cannot return null from a non-@Nullable @Provides method");
                return firebaseRemoteConfigProvider;
            }
            default: {
                final Provider<LogSource> testDeviceHelperProvider = this.dependencies.testDeviceHelperProvider;
                Objects.requireNonNull(testDeviceHelperProvider, "Cannot return null from a non-@Nullable @Provides method");
                return testDeviceHelperProvider;
            }
        }
    }

    @Override
    public Object get() {
        switch (this.index) {
            // Singletons come from getInstance() on every call; the factory keeps no copy of them.
            case 0: {
                final PerfConfig perfConfig = PerfConfig.getInstance();
                Objects.requireNonNull(perfConfig, "Cannot return null from a non-@Nullable @Provides method");
                return perfConfig;
            }
            case 1: {
                final com.google.firebase.a_2 firebaseApp = this.dependencies.firebaseApp;
                Objects.requireNonNull(firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
                return firebaseApp;
            }
            case 2: {
                final FirebaseInstallations firebaseInstallations = this.dependencies.firebaseInstallations;
                Objects.requireNonNull(firebaseInstallations, "Cannot return null from a non-@Nullable @Provides method");
                return firebaseInstallations;
            }
            // Returns the Provider itself, not the object it supplies; callers must call get() on
            // it to obtain the component.
            case 3: {
                return this.getProvider();
            }
            case 4: {
                final RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Objects.requireNonNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
                return remoteConfigManager;
            }
            case 5: {
                final SessionManager sessionManger = SessionManager.getInstance();
                Objects.requireNonNull(sessionManger, "Cannot return null from a non-@Nullable @Provides method");
                return sessionManger;
            }
            default: {
                return this.getProvider();
            }
        }
    }
}
