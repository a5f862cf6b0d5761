/*
 * Dagger factory that creates a new AccurateTimeCollector on every get() call, passing it the
 * Context its provider returns at that time.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AccurateTimeCollectorFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AccurateTimeCollectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new AccurateTimeCollector(contextProvider.get());
  }
}
