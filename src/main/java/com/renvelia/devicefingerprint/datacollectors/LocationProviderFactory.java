package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class LocationProviderFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public LocationProviderFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Builds a new LocationProvider on every call and caches nothing here.
    return new LocationProvider(contextProvider.get());
  }
}
