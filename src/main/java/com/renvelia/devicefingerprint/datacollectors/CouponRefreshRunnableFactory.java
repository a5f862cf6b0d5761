package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class CouponRefreshRunnableFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public CouponRefreshRunnableFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each call yields a separate runnable bound to the context fetched right then.
    return new CouponRefreshRunnable(contextProvider.get());
  }
}
