/*
 * Dagger factory creating a new ClassProbes per get(); the untyped inner factory's result is cast
 * to NDKMappers, and any other type throws ClassCastException.
 */
package com.renvelia.devicefingerprint.datacollectors;

import com.renvelia.devicefingerprint.tools.NDKMappers;

import dagger.internal.Factory;

public final class ClassProbesFactory implements Factory {
  public final Factory mappersProvider;

  public ClassProbesFactory(Factory mappersProvider) {
    this.mappersProvider = mappersProvider;
  }

  @Override
  public final Object get() {
    return new ClassProbes((NDKMappers) mappersProvider.get());
  }
}
