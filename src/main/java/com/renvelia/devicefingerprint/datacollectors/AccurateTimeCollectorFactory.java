package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class AccurateTimeCollectorFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public AccurateTimeCollectorFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a separate collector with the context fetched at that moment.
    return new AccurateTimeCollector(contextProvider.get());
  }
}
