/*
 * Dagger factory that creates a new OfferProductsComposables on every get() call, handing it the
 * Context its provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class OfferProductsComposablesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public OfferProductsComposablesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new OfferProductsComposables(contextProvider.get());
  }
}
