/*
 * Dagger factory that builds a new AppSetIdCollector on each get() call from the Context its
 * injected provider returns at that time.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppSetIdCollectorFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AppSetIdCollectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new AppSetIdCollector(contextProvider.get());
  }
}
