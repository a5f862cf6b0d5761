package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class CouponAdapterFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public CouponAdapterFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Every call returns a separate adapter built from the fetched context.
    return new CouponAdapter(contextProvider.get());
  }
}
