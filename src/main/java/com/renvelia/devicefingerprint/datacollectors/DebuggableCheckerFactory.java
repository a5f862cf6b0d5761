package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;

import com.renvelia.checkRoot.VerifyRoot;

import supply.Provider2;
import wiring.DependencyFactory;

public final class DebuggableCheckerFactory implements DependencyFactory {
  public final Provider2<Context> contextProvider;

  public final DependencyFactory rootVerifierProvider;

  public DebuggableCheckerFactory(Provider2<Context> contextProvider, DependencyFactory rootVerifierProvider) {
    this.contextProvider = contextProvider;
    this.rootVerifierProvider = rootVerifierProvider;
  }

  @Override
  public final Object get() {
    // The root verifier comes from an untyped factory and is cast on each call; a factory
    // producing another type throws ClassCastException here.
    return new DebuggableChecker(contextProvider.get(), (VerifyRoot) rootVerifierProvider.get());
  }
}
