package com.renvelia.devicefingerprint.datacollectors;

import wiring.DependencyFactory;

public final class BenefitTextFactory implements DependencyFactory {
  @Override
  public final Object get() {
    return new BenefitText();
  }

  /**
   * One shared instance is enough because the factory holds no state.
   */
  public static final class InstanceHolder {
    public static final BenefitTextFactory INSTANCE = new BenefitTextFactory();
  }
}
