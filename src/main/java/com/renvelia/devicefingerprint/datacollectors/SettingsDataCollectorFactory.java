package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;
import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class SettingsDataCollectorFactory implements DependencyFactory {
  public final Provider2<ContentResolver> resolverProvider;

  public final Provider2<Context> contextProvider;

  public SettingsDataCollectorFactory(Provider2<ContentResolver> resolverProvider,
      Provider2<Context> contextProvider) {
    this.resolverProvider = resolverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Resolver and context come from separate providers and are fetched in that order on every
    // call; nothing ties them to one source.
    return new SettingsDataCollector(resolverProvider.get(), contextProvider.get());
  }
}
