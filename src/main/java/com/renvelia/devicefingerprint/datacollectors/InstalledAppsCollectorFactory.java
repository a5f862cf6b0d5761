package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class InstalledAppsCollectorFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public InstalledAppsCollectorFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a separate collector with the context current at that moment.
    return new InstalledAppsCollector(contextProvider.get());
  }
}
