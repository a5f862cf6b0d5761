package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class OfferProductsComposablesFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public OfferProductsComposablesFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each call constructs a new instance from the provider's current context value.
    return new OfferProductsComposables(contextProvider.get());
  }
}
