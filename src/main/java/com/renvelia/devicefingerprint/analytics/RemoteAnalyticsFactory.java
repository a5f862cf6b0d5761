/*
 * Builds an AnalyticsReporter for Dagger in two stages. The PackageFileChecker from the raw
 * sourceProvider goes to the constructor. The launcher, app info and remote data source are then
 * assigned to its fields before the reporter is returned.
 */
package com.renvelia.devicefingerprint.analytics;

import com.renvelia.base.AppInfoProvider;
import com.renvelia.devicefingerprint.data.remote.RemoteDataSource;
import com.renvelia.devicefingerprint.datacollectors.PackageFileChecker;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteAnalyticsFactory implements Factory {
  // Raw Factory; its get() result must be a PackageFileChecker, or get() throws a
  // ClassCastException.
  public final Factory sourceProvider;

  public final javax.inject.Provider<CoroutineLauncher> launcherProvider;

  public final javax.inject.Provider<AppInfoProvider> baseProvider;

  public final javax.inject.Provider<RemoteDataSource> remoteProvider;

  public RemoteAnalyticsFactory(Factory sourceProvider,
      javax.inject.Provider<CoroutineLauncher> launcherProvider,
      javax.inject.Provider<AppInfoProvider> baseProvider,
      javax.inject.Provider<RemoteDataSource> remoteProvider) {
    this.sourceProvider = sourceProvider;
    this.launcherProvider = launcherProvider;
    this.baseProvider = baseProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public final Object get() {
    // The constructor runs before any field is set, so the launcher, appInfoProvider and
    // remoteDataSource fields are still unassigned while it executes.
    AnalyticsReporter reporter = new AnalyticsReporter((PackageFileChecker) sourceProvider.get());
    // Remaining dependencies are injected into fields after construction
    reporter.launcher = launcherProvider.get();
    reporter.appInfoProvider = baseProvider.get();
    reporter.remoteDataSource = remoteProvider.get();
    // A new reporter is returned on every call, with all three fields already filled.
    return reporter;
  }
}
