/*
 * Stateless Dagger factory creating a new CpuInfoCollector on each get(); InstanceHolder keeps the
 * one shared factory instance.
 */
package com.renvelia.devicefingerprint.datacollectors;

import dagger.internal.Factory;

public final class CpuInfoCollectorFactory implements Factory {
  @Override
  public final Object get() {
    return new CpuInfoCollector();
  }

  public static final class InstanceHolder {
    public static final CpuInfoCollectorFactory INSTANCE = new CpuInfoCollectorFactory();
  }
}
