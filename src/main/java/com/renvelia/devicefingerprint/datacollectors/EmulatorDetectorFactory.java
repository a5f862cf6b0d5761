package com.renvelia.devicefingerprint.datacollectors;

import wiring.DependencyFactory;

public final class EmulatorDetectorFactory implements DependencyFactory {
  @Override
  public final Object get() {
    return new EmulatorDetector();
  }

  /**
   * The holder class defers creating this stateless singleton until first use.
   */
  public static final class InstanceHolder {
    public static final EmulatorDetectorFactory INSTANCE = new EmulatorDetectorFactory();
  }
}
