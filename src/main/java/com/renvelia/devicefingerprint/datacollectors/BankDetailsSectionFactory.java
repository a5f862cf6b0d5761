package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import com.renvelia.devicefingerprint.tools.NDKMappers;

import supply.Provider2;
import wiring.DependencyFactory;

public final class BankDetailsSectionFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public final Provider2<NDKMappers> mappersProvider;

  public BankDetailsSectionFactory(Provider2<Context> contextProvider, Provider2<NDKMappers> mappersProvider) {
    this.contextProvider = contextProvider;
    this.mappersProvider = mappersProvider;
  }

  @Override
  public final Object get() {
    // Both dependencies are resolved on every call, context first and mappers second; no instance
    // is cached.
    return new BankDetailsSection(contextProvider.get(), mappersProvider.get());
  }
}
