package com.renvelia.devicefingerprint.analytics;

import com.renvelia.base.AppInfoProvider;
import com.renvelia.devicefingerprint.data.remote.RemoteDataSource;
import com.renvelia.devicefingerprint.datacollectors.PackageFileChecker;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;

import factories.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteAnalyticsFactory implements Factory {
  public final Factory sourceProvider;

  public final providers.Provider2<CoroutineLauncher> launcherProvider;

  public final providers.Provider2<AppInfoProvider> baseProvider;

  public final providers.Provider2<RemoteDataSource> remoteProvider;

  public RemoteAnalyticsFactory(Factory sourceProvider,
      providers.Provider2<CoroutineLauncher> launcherProvider,
      providers.Provider2<AppInfoProvider> baseProvider,
      providers.Provider2<RemoteDataSource> remoteProvider) {
    this.sourceProvider = sourceProvider;
    this.launcherProvider = launcherProvider;
    this.baseProvider = baseProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public final Object get() {
    // Only the source dependency goes through the constructor. If sourceProvider yields something
    // other than a PackageFileChecker, this cast throws before any field is set.
    AnalyticsReporter reporter = new AnalyticsReporter((PackageFileChecker) sourceProvider.get());
    // Remaining dependencies are injected into fields after construction
    reporter.launcher = launcherProvider.get();
    reporter.appInfoProvider = baseProvider.get();
    reporter.remoteDataSource = remoteProvider.get();
    // All three fields are assigned before the reporter is returned. Code inside the
    // AnalyticsReporter constructor still sees them at their default values, because they are set
    // only after it finishes.
    return reporter;
  }
}
