/*
 * Dagger factory that assembles a fresh BackendConfigRepository on each get() call from a
 * RemoteDataSource, a DevicePrefsStorage, a Gson instance and an AccurateTimeCollector, each
 * fetched from its own provider at call time.
 */
package com.renvelia.devicefingerprint.data.remote;

import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage;
import com.renvelia.devicefingerprint.datacollectors.AccurateTimeCollector;
import com.renvelia.devicefingerprint.di.PrefsStorageProvider;
import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RemoteDataSourceFactory implements Factory {
  public final Provider<RemoteDataSource> repositoryProvider;

  public final Provider<DevicePrefsStorage> dataStoreProvider;

  public final Provider<Gson> gsonProvider;

  public final Factory collectorFactory;

  public RemoteDataSourceFactory(Provider<RemoteDataSource> repositoryProvider,
      PrefsStorageProvider dataStoreProvider, Provider<Gson> gsonProvider,
      Factory collectorFactory) {
    this.repositoryProvider = repositoryProvider;
    // The raw Provider cast stores the PrefsStorageProvider as a Provider<DevicePrefsStorage> with
    // no type check at construction.
    this.dataStoreProvider = (Provider<DevicePrefsStorage>) (Provider) dataStoreProvider;
    this.gsonProvider = gsonProvider;
    this.collectorFactory = collectorFactory;
  }

  @Override
  public final Object get() {
    // collectorFactory is an untyped Factory, so its result is cast to AccurateTimeCollector
    // before the repository receives it.
    return new BackendConfigRepository(repositoryProvider.get(), dataStoreProvider.get(), gsonProvider.get(), (AccurateTimeCollector) collectorFactory.get());
  }
}
