package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class AddressRadioClickListenerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public AddressRadioClickListenerFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached, so each call creates a listener with a freshly fetched context.
    return new AddressRadioClickListener(contextProvider.get());
  }
}
