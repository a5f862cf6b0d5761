package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import supply.Provider2;
import wiring.DependencyFactory;

public final class DeviceAdminCheckerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public DeviceAdminCheckerFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new checker per call, using the context the provider returns at that time.
    return new DeviceAdminChecker(contextProvider.get());
  }
}
