/*
 * Dagger factory that creates a new AccessibilityServiceChecker on each get() call, handing it the
 * Context the injected provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AccessibilityServiceCheckerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AccessibilityServiceCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new AccessibilityServiceChecker(contextProvider.get());
  }
}
