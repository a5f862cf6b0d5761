/*
 * Dagger factory creating a new DebuggableChecker per get() from the provided Context and a
 * VerifyRoot; the VerifyRoot comes from an untyped Factory and is cast, so a value of the wrong
 * type fails only when get() runs.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import com.renvelia.checkRoot.VerifyRoot;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DebuggableCheckerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Factory rootVerifierProvider;

  public DebuggableCheckerFactory(Provider<Context> contextProvider, Factory rootVerifierProvider) {
    this.contextProvider = contextProvider;
    this.rootVerifierProvider = rootVerifierProvider;
  }

  @Override
  public final Object get() {
    return new DebuggableChecker(contextProvider.get(), (VerifyRoot) rootVerifierProvider.get());
  }
}
