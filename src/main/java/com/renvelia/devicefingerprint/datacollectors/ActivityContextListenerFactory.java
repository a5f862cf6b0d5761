/*
 * Dagger factory that builds a new ActivityContextListener on each get() call from the Context its
 * injected provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ActivityContextListenerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public ActivityContextListenerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ActivityContextListener(contextProvider.get());
  }
}
