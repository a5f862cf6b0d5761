/*
 * Stateless Dagger factory returning a new BenefitText per get(); InstanceHolder keeps the one
 * shared factory instance.
 */
package com.renvelia.devicefingerprint.datacollectors;

import dagger.internal.Factory;

public final class BenefitTextFactory implements Factory {
  @Override
  public final Object get() {
    return new BenefitText();
  }

  public static final class InstanceHolder {
    public static final BenefitTextFactory INSTANCE = new BenefitTextFactory();
  }
}
