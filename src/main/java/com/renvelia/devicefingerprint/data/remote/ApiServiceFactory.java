package com.renvelia.devicefingerprint.data.remote;

import com.renvelia.base.Environment;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;
import com.google.gson.Gson;

import supply.Provider2;
import wiring.DependencyFactory;
import wiring.ValueFactory;

public final class ApiServiceFactory implements DependencyFactory {
  public final ValueFactory environmentHolder;

  public final Provider2<CoroutineLauncher> useCaseProvider;

  public final Provider2<Gson> gsonProvider;

  public final ValueFactory apiKeyHolder;

  public ApiServiceFactory(ValueFactory environmentHolder,
      Provider2<CoroutineLauncher> useCaseProvider, Provider2<Gson> gsonProvider,
      ValueFactory apiKeyHolder) {
    this.environmentHolder = environmentHolder;
    this.useCaseProvider = useCaseProvider;
    this.gsonProvider = gsonProvider;
    this.apiKeyHolder = apiKeyHolder;
  }

  @Override
  public final Object get() {
    // Holder values are read and cast on each call, so a wrong type throws here, not at
    // construction; a null value passes the casts.
    return new DeviceFingerprintRemoteDataSource((Environment) environmentHolder.value, useCaseProvider.get(), gsonProvider.get(), (String) apiKeyHolder.value);
  }
}
