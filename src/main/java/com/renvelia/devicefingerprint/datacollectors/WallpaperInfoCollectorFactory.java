package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class WallpaperInfoCollectorFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public WallpaperInfoCollectorFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached; each call builds a collector with a freshly fetched context.
    return new WallpaperInfoCollector(contextProvider.get());
  }
}
