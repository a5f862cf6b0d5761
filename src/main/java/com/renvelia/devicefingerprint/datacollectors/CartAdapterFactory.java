package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class CartAdapterFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public CartAdapterFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a separate adapter from the freshly fetched context.
    return new CartAdapter(contextProvider.get());
  }
}
