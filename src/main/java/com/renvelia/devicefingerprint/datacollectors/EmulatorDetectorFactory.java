/*
 * Stateless Dagger factory returning a new EmulatorDetector per get(); InstanceHolder keeps the
 * one shared factory instance.
 */
package com.renvelia.devicefingerprint.datacollectors;

import dagger.internal.Factory;

public final class EmulatorDetectorFactory implements Factory {
  @Override
  public final Object get() {
    return new EmulatorDetector();
  }

  public static final class InstanceHolder {
    public static final EmulatorDetectorFactory INSTANCE = new EmulatorDetectorFactory();
  }
}
