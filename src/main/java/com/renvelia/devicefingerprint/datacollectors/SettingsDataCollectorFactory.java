/*
 * Dagger factory that builds a new SettingsDataCollector on each get() call from a ContentResolver
 * and a Context, each fetched from its own provider at call time.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsDataCollectorFactory implements Factory {
  public final Provider<ContentResolver> resolverProvider;

  public final Provider<Context> contextProvider;

  public SettingsDataCollectorFactory(Provider<ContentResolver> resolverProvider,
      Provider<Context> contextProvider) {
    this.resolverProvider = resolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The resolver is passed first and the Context second, in the same order as the constructor's
    // parameters.
    return new SettingsDataCollector(resolverProvider.get(), contextProvider.get());
  }
}
