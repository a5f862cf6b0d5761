package com.renvelia.devicefingerprint.datacollectors;

import com.renvelia.devicefingerprint.tools.NDKMappers;

import wiring.DependencyFactory;

public final class ClassProbesFactory implements DependencyFactory {
  public final DependencyFactory mappersProvider;

  public ClassProbesFactory(DependencyFactory mappersProvider) {
    this.mappersProvider = mappersProvider;
  }

  @Override
  public final Object get() {
    // The untyped factory must yield NDKMappers; the cast is checked on every call.
    return new ClassProbes((NDKMappers) mappersProvider.get());
  }
}
