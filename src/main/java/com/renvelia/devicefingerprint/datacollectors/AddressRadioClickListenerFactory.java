/*
 * Dagger factory that creates a new AddressRadioClickListener on every get() call, passing it the
 * Context its provider returns at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AddressRadioClickListenerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AddressRadioClickListenerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new AddressRadioClickListener(contextProvider.get());
  }
}
