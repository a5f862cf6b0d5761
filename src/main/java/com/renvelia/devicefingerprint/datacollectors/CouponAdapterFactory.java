/*
 * Dagger factory that builds a new CouponAdapter on each get() call, passing it the Context its
 * provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CouponAdapterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CouponAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new CouponAdapter(contextProvider.get());
  }
}
