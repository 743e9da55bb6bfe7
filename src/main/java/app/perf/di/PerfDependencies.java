/*
 * Holds four objects, set once in the constructor, that PerfProviderFactory reads by index; a null
 * is accepted here and only fails, with NullPointerException, when a factory's get() reads that
 * field.
 */
package app.perf.di;

import installations.FirebaseInstallations;

import inject.Provider;

import logging.LogSource;

import remoteconfig.RemoteConfigComponent;

public class PerfDependencies {

    public final com.google.firebase.a_2 firebaseApp;

    public final FirebaseInstallations firebaseInstallations;

    public final Provider<RemoteConfigComponent> firebaseRemoteConfigProvider;

    /**
     * Returned by PerfProviderFactory for index 6 and for any index that has no case of its own.
     */
    public final Provider<LogSource> testDeviceHelperProvider;

    public PerfDependencies(
            com.google.firebase.a_2 firebaseApp,
            FirebaseInstallations firebaseInstallations,
            Provider<RemoteConfigComponent> firebaseRemoteConfigProvider,
            Provider<LogSource> testDeviceHelperProvider) {
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.testDeviceHelperProvider = testDeviceHelperProvider;
    }
}
