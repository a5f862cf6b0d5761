/*
 * Dagger factory that creates a new CopyClickListener on every get() call from the Context its
 * injected provider returns at that time.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CopyClickListenerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CopyClickListenerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new CopyClickListener(contextProvider.get());
  }
}
