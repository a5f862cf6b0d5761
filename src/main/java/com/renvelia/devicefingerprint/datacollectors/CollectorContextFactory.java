package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class CollectorContextFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public final DependencyFactory sensorProvider;

  public CollectorContextFactory(Provider2<Context> contextProvider, DependencyFactory sensorProvider) {
    this.contextProvider = contextProvider;
    this.sensorProvider = sensorProvider;
  }

  @Override
  public final Object get() {
    // sensorProvider must yield a KeystoreCipher; any other result throws ClassCastException on
    // every call.
    return new CollectorContext(contextProvider.get(), (KeystoreCipher) sensorProvider.get());
  }
}
