/*
 * Groups the Firebase app, an installations instance and providers for remote config and session
 * config into one value whose final fields are set once in the constructor and read directly.
 */
package perf.di;

import androidx.annotation.NonNull;

import firebasecore.FirebaseApp;

import installations.Installer;

import providers.Provider;

import remoteconfig.RemoteConfig;

import sessions.SessionConfig;

public final class PerfDependencies {

    public final FirebaseApp firebaseApp;
    public final Installer firebaseInstallations;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<SessionConfig> sessionProvider;

    public PerfDependencies(@NonNull FirebaseApp firebaseApp,
                            @NonNull Installer firebaseInstallations,
                            @NonNull Provider<RemoteConfig> configProvider,
                            @NonNull Provider<SessionConfig> sessionProvider) {
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }
}
