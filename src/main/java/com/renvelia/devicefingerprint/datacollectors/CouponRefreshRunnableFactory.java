/*
 * Dagger factory that creates a new CouponRefreshRunnable on every get() call, handing it the
 * Context the injected provider returns at that time.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CouponRefreshRunnableFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CouponRefreshRunnableFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new CouponRefreshRunnable(contextProvider.get());
  }
}
