/*
 * Dagger factory that builds a new CollectorContext per get() from the provided Context and the
 * second factory's result, which is cast to KeystoreCipher; a value of any other type throws
 * ClassCastException there.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CollectorContextFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Factory sensorProvider;

  public CollectorContextFactory(Provider<Context> contextProvider, Factory sensorProvider) {
    this.contextProvider = contextProvider;
    this.sensorProvider = sensorProvider;
  }

  @Override
  public final Object get() {
    return new CollectorContext(contextProvider.get(), (KeystoreCipher) sensorProvider.get());
  }
}
