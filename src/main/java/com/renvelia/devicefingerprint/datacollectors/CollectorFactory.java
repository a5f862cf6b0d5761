/*
 * Stateless Dagger factory returning a new SimpleCollector per get(); InstanceHolder exposes one
 * shared factory instance.
 */
package com.renvelia.devicefingerprint.datacollectors;

import dagger.internal.Factory;

public final class CollectorFactory implements Factory {
  @Override
  public final Object get() {
    return new SimpleCollector();
  }

  public static final class InstanceHolder {
    public static final CollectorFactory INSTANCE = new CollectorFactory();
  }
}
