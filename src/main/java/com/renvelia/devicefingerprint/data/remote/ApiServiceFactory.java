/*
 * Dagger factory that builds a new DeviceFingerprintRemoteDataSource on every get() call, pulling
 * an Environment, a CoroutineLauncher, a Gson instance and an API key string from its four
 * injected providers at that moment.
 */
package com.renvelia.devicefingerprint.data.remote;

import com.renvelia.base.Environment;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;
import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Factory;

public final class ApiServiceFactory implements Factory {
  public final Factory environmentHolder;

  public final Provider<CoroutineLauncher> useCaseProvider;

  public final Provider<Gson> gsonProvider;

  public final Factory apiKeyHolder;

  public ApiServiceFactory(Factory environmentHolder,
      Provider<CoroutineLauncher> useCaseProvider, Provider<Gson> gsonProvider,
      Factory apiKeyHolder) {
    this.environmentHolder = environmentHolder;
    this.useCaseProvider = useCaseProvider;
    this.gsonProvider = gsonProvider;
    this.apiKeyHolder = apiKeyHolder;
  }

  @Override
  public final Object get() {
    // The environment and key holders are typed only as Factory, so their results are cast here to
    // Environment and String; a holder yielding another type throws ClassCastException at this
    // point.
    return new DeviceFingerprintRemoteDataSource((Environment) environmentHolder.get(), useCaseProvider.get(), gsonProvider.get(), (String) apiKeyHolder.get());
  }
}
