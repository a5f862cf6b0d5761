/*
 * Dagger factory that creates a new InstalledAppsCollector on every get() call, passing it the
 * Context its provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InstalledAppsCollectorFactory implements Factory {
  public final Provider<Context> contextProvider;

  public InstalledAppsCollectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new InstalledAppsCollector(contextProvider.get());
  }
}
