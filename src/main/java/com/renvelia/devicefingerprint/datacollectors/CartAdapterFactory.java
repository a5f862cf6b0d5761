/*
 * Dagger factory that builds a new CartAdapter on each get() call, passing the Context its
 * provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CartAdapterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CartAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new CartAdapter(contextProvider.get());
  }
}
