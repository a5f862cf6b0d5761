/*
 * Dagger factory that creates a new WallpaperInfoCollector on every get() call, passing it the
 * Context its injected provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class WallpaperInfoCollectorFactory implements Factory {
  public final Provider<Context> contextProvider;

  public WallpaperInfoCollectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new WallpaperInfoCollector(contextProvider.get());
  }
}
