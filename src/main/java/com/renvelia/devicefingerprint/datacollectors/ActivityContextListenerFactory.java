package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class ActivityContextListenerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public ActivityContextListenerFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new listener per call, built from whatever context the provider returns.
    return new ActivityContextListener(contextProvider.get());
  }
}
