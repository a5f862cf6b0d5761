package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class CopyClickListenerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public CopyClickListenerFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A fresh listener per call; the context is pulled from the provider each time.
    return new CopyClickListener(contextProvider.get());
  }
}
