/*
 * Dagger factory creating a new ContentResolverHolder per get(), casting the untyped inner
 * factory's result to ContentResolver before passing it in.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.ContentResolver;

import dagger.internal.Factory;

public final class ContentResolverHolderFactory implements Factory {
  public final Factory resolverProvider;

  public ContentResolverHolderFactory(Factory resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public final Object get() {
    return new ContentResolverHolder((ContentResolver) resolverProvider.get());
  }
}
