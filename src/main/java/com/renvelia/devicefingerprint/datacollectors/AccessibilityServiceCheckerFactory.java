package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class AccessibilityServiceCheckerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public AccessibilityServiceCheckerFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new checker per call; the context is fetched from the provider every time.
    return new AccessibilityServiceChecker(contextProvider.get());
  }
}
