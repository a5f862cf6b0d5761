/*
 * Dagger factory that builds a new BankDetailsSection on every get() call from the current Context
 * and NDKMappers supplied by its two providers; it caches nothing, so each call asks both
 * providers again.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import com.renvelia.devicefingerprint.tools.NDKMappers;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class BankDetailsSectionFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<NDKMappers> mappersProvider;

  public BankDetailsSectionFactory(Provider<Context> contextProvider, Provider<NDKMappers> mappersProvider) {
    this.contextProvider = contextProvider;
    this.mappersProvider = mappersProvider;
  }

  @Override
  public final Object get() {
    return new BankDetailsSection(contextProvider.get(), mappersProvider.get());
  }
}
