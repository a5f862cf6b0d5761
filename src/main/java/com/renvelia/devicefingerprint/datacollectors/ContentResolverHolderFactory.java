package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;

import wiring.DependencyFactory;

public final class ContentResolverHolderFactory implements DependencyFactory {
  public final DependencyFactory resolverProvider;

  public ContentResolverHolderFactory(DependencyFactory resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public final Object get() {
    // The wrapped factory must return a ContentResolver; the cast runs on each call.
    return new ContentResolverHolder((ContentResolver) resolverProvider.get());
  }
}
