package com.renvelia.devicefingerprint.data.remote;

import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage;
import com.renvelia.devicefingerprint.datacollectors.AccurateTimeCollector;
import com.renvelia.devicefingerprint.di.PrefsStorageProvider;
import com.google.gson.Gson;

import supply.Provider2;
import wiring.DependencyFactory;

public final class RemoteDataSourceFactory implements DependencyFactory {
  public final Provider2<RemoteDataSource> repositoryProvider;

  public final Provider2<DevicePrefsStorage> dataStoreProvider;

  public final Provider2<Gson> gsonProvider;

  public final DependencyFactory collectorFactory;

  public RemoteDataSourceFactory(Provider2<RemoteDataSource> repositoryProvider,
      PrefsStorageProvider dataStoreProvider, Provider2<Gson> gsonProvider,
      DependencyFactory collectorFactory) {
    this.repositoryProvider = repositoryProvider;
    // Raw double cast with no runtime check; a provider of the wrong element type only fails
    // later, where get() results are used as DevicePrefsStorage.
    this.dataStoreProvider = (Provider2<DevicePrefsStorage>) (Provider2) dataStoreProvider;
    this.gsonProvider = gsonProvider;
    this.collectorFactory = collectorFactory;
  }

  @Override
  public final Object get() {
    // Every call builds a new repository from four freshly fetched values; the collector must
    // yield an AccurateTimeCollector or the cast throws.
    return new BackendConfigRepository(repositoryProvider.get(), dataStoreProvider.get(), gsonProvider.get(), (AccurateTimeCollector) collectorFactory.get());
  }
}
