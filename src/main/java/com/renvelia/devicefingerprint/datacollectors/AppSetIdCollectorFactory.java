package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class AppSetIdCollectorFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public AppSetIdCollectorFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new collector per call, built from the context the provider returns then.
    return new AppSetIdCollector(contextProvider.get());
  }
}
