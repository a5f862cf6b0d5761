/*
 * Stateless Dagger factory creating a new BuildInfoCollector2 on every get(); InstanceHolder holds
 * the one shared factory instance, created when the holder class is first used.
 */
package com.renvelia.devicefingerprint.datacollectors;

import dagger.internal.Factory;

public final class BuildInfoCollector2Factory implements Factory {
  @Override
  public final Object get() {
    return new BuildInfoCollector2();
  }

  public static final class InstanceHolder {
    public static final BuildInfoCollector2Factory INSTANCE = new BuildInfoCollector2Factory();
  }
}
