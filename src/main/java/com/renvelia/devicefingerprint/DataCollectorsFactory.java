/*
 * Builds a DataCollectors object from 43 injected dependencies through the Dagger Factory
 * contract. The constructor only stores each provider in a final field, so nothing is resolved
 * until get() runs. Each get() then asks every provider for one value and passes them by position
 * to the DataCollectors constructor. Three parameters arrive as concrete factory types and are
 * cast into typed Provider fields. Two more are held as a raw Factory and a DataStoreFactory, and
 * get() casts their results to SensorCollector and DevicePrefsStorage. The factory keeps no cache,
 * so whether repeated get() calls share collectors depends only on what each provider returns.
 */
package com.renvelia.devicefingerprint;

import android.content.Context;

import com.renvelia.base.AppInfoProvider;
import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage;
import com.renvelia.devicefingerprint.datacollectors.AdvertisingIdHolder;
import com.renvelia.devicefingerprint.datacollectors.AppSetIdCollector;
import com.renvelia.devicefingerprint.datacollectors.BooleanStateProvider;
import com.renvelia.devicefingerprint.datacollectors.BuildInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.CameraInfoProvider;
import com.renvelia.devicefingerprint.datacollectors.ClassProbes;
import com.renvelia.devicefingerprint.datacollectors.CollectorContext;
import com.renvelia.devicefingerprint.datacollectors.ContentResolverHolder;
import com.renvelia.devicefingerprint.datacollectors.ContextCarrier;
import com.renvelia.devicefingerprint.datacollectors.ContextHolder;
import com.renvelia.devicefingerprint.datacollectors.ContextHolder2;
import com.renvelia.devicefingerprint.datacollectors.DebuggableChecker;
import com.renvelia.devicefingerprint.datacollectors.DeviceAdminChecker;
import com.renvelia.devicefingerprint.datacollectors.DeviceInfoProvider;
import com.renvelia.devicefingerprint.datacollectors.DeviceStateCollector;
import com.renvelia.devicefingerprint.datacollectors.DisplayInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.ExtrasProvider;
import com.renvelia.devicefingerprint.datacollectors.FingerprintStateProvider;
import com.renvelia.devicefingerprint.datacollectors.GpuInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.InstalledAppsCollector;
import com.renvelia.devicefingerprint.datacollectors.InstalledPackageScanner;
import com.renvelia.devicefingerprint.datacollectors.InstalledPackageScannerFactory;
import com.renvelia.devicefingerprint.datacollectors.LocationCollector;
import com.renvelia.devicefingerprint.datacollectors.LocationProvider;
import com.renvelia.devicefingerprint.datacollectors.NetworkSignalCollector;
import com.renvelia.devicefingerprint.datacollectors.PermissionsCollector;
import com.renvelia.devicefingerprint.datacollectors.PermissionsCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.PrismIdProvider;
import com.renvelia.devicefingerprint.datacollectors.ProviderIdReader;
import com.renvelia.devicefingerprint.datacollectors.SimpleCollector;
import com.renvelia.devicefingerprint.datacollectors.StatusProvider;
import com.renvelia.devicefingerprint.datacollectors.StorageChecker;
import com.renvelia.devicefingerprint.datacollectors.SupportProvider;
import com.renvelia.devicefingerprint.datacollectors.TimeRangeProvider;
import com.renvelia.devicefingerprint.datacollectors.WallpaperInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.WallpaperInfoCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.AdditionalInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.CellInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.DeviceSecurityCollector;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.EmptyCollections;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.ExtendedInfoCollector;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.SensorCollector;
import com.renvelia.devicefingerprint.di.DataStoreFactory;
import com.renvelia.devicefingerprint.tools.NDKMappers;

import dagger.internal.Factory;

/**
 * Both warnings are suppressed because the class implements the raw Factory type and the
 * constructor casts three concrete factories through the raw Provider type. Neither can be written
 * without unchecked or raw-type warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataCollectorsFactory implements Factory {
  // The provider fields are public and final. They are set once in the constructor and only read
  // afterwards, in get().
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<ContentResolverHolder> contentResolverHolderProvider;

  public final javax.inject.Provider<StatusProvider> statusProviderProvider;

  public final javax.inject.Provider<BuildInfoCollector> buildInfoCollectorProvider;

  public final javax.inject.Provider<ExtrasProvider> extrasProviderProvider;

  public final javax.inject.Provider<FingerprintStateProvider> fingerprintStateProviderProvider;

  public final javax.inject.Provider<ProviderIdReader> providerIdReaderProvider;

  public final javax.inject.Provider<AppSetIdCollector> appSetIdCollectorProvider;

  public final javax.inject.Provider<InstalledAppsCollector> installedAppsCollectorProvider;

  public final javax.inject.Provider<DeviceStateCollector> deviceStateCollectorProvider;

  public final javax.inject.Provider<ContextHolder2> contextHolder2Provider;

  public final javax.inject.Provider<SimpleCollector> simpleCollectorProvider;

  public final javax.inject.Provider<CollectorContext> collectorContextProvider;

  public final javax.inject.Provider<DebuggableChecker> debuggableCheckerProvider;

  public final javax.inject.Provider<ContextCarrier> contextCarrierProvider;

  public final javax.inject.Provider<NetworkSignalCollector> networkSignalCollectorProvider;

  public final javax.inject.Provider<DisplayInfoCollector> displayInfoCollectorProvider;

  public final javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

  public final javax.inject.Provider<CameraInfoProvider> cameraInfoProviderProvider;

  // Holds the AppInfoProvider dependency even though the field is named baseProvider. Its value is
  // the 20th argument that get() passes to DataCollectors.
  public final javax.inject.Provider<AppInfoProvider> baseProvider;

  public final javax.inject.Provider<PrismIdProvider> prismIdProviderProvider;

  public final javax.inject.Provider<AdvertisingIdHolder> advertisingIdHolderProvider;

  public final javax.inject.Provider<ContextHolder> contextHolderProvider;

  public final javax.inject.Provider<NDKMappers> ndkMappersProvider;

  // Declared as a typed Provider, but the constructor fills it with a
  // WallpaperInfoCollectorFactory cast through the raw Provider type.
  public final javax.inject.Provider<WallpaperInfoCollector> wallpaperInfoCollectorProvider;

  public final javax.inject.Provider<ClassProbes> classProbesProvider;

  public final javax.inject.Provider<StorageChecker> storageCheckerProvider;

  public final javax.inject.Provider<TimeRangeProvider> timeRangeProviderProvider;

  public final javax.inject.Provider<DeviceAdminChecker> deviceAdminCheckerProvider;

  public final javax.inject.Provider<SupportProvider> supportProviderProvider;

  public final javax.inject.Provider<BooleanStateProvider> booleanStateProviderProvider;

  // Filled from an InstalledPackageScannerFactory by the same raw-type cast as the wallpaper
  // field. Its value is the 32nd constructor argument in get().
  public final javax.inject.Provider<InstalledPackageScanner> installedPackageScannerProvider;

  public final javax.inject.Provider<GpuInfoCollector> gpuInfoCollectorProvider;

  // Filled from a PermissionsCollectorFactory by a raw-type cast. Its value is the 34th argument
  // in get().
  public final javax.inject.Provider<PermissionsCollector> permissionsCollectorProvider;

  public final javax.inject.Provider<LocationCollector> locationCollectorProvider;

  public final javax.inject.Provider<LocationProvider> locationProviderProvider;

  public final javax.inject.Provider<CellInfoCollector> cellInfoCollectorProvider;

  public final javax.inject.Provider<EmptyCollections> emptyCollectionsProvider;

  public final javax.inject.Provider<ExtendedInfoCollector> extendedInfoCollectorProvider;

  public final javax.inject.Provider<DeviceSecurityCollector> deviceSecurityCollectorProvider;

  public final javax.inject.Provider<AdditionalInfoCollector> additionalInfoCollectorProvider;

  // Kept as a raw Factory rather than a typed Provider. Its get() result is therefore cast to
  // SensorCollector explicitly inside get().
  public final Factory sensorCollectorProvider;

  // Holds the DataStoreFactory passed as the constructor's last parameter, named module. Its get()
  // result is cast to DevicePrefsStorage as the final DataCollectors argument.
  public final DataStoreFactory moduleProvider;

  // The parameter order fixes the field each argument lands in, so callers must pass the
  // dependencies in exactly this sequence. The constructor stores each reference as given, with no
  // null checks and no calls on the providers. A null argument therefore fails only later, with a
  // NullPointerException inside get().
  public DataCollectorsFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ContentResolverHolder> contentResolverHolderProvider,
      javax.inject.Provider<StatusProvider> statusProviderProvider,
      javax.inject.Provider<BuildInfoCollector> buildInfoCollectorProvider,
      javax.inject.Provider<ExtrasProvider> extrasProviderProvider,
      javax.inject.Provider<FingerprintStateProvider> fingerprintStateProviderProvider,
      javax.inject.Provider<ProviderIdReader> providerIdReaderProvider,
      javax.inject.Provider<AppSetIdCollector> appSetIdCollectorProvider,
      javax.inject.Provider<InstalledAppsCollector> installedAppsCollectorProvider,
      javax.inject.Provider<DeviceStateCollector> deviceStateCollectorProvider,
      javax.inject.Provider<ContextHolder2> contextHolder2Provider,
      javax.inject.Provider<SimpleCollector> simpleCollectorProvider,
      javax.inject.Provider<CollectorContext> collectorContextProvider,
      javax.inject.Provider<DebuggableChecker> debuggableCheckerProvider,
      javax.inject.Provider<ContextCarrier> contextCarrierProvider,
      javax.inject.Provider<NetworkSignalCollector> networkSignalCollectorProvider,
      javax.inject.Provider<DisplayInfoCollector> displayInfoCollectorProvider,
      javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider,
      javax.inject.Provider<CameraInfoProvider> cameraInfoProviderProvider,
      javax.inject.Provider<AppInfoProvider> baseProvider,
      javax.inject.Provider<PrismIdProvider> prismIdProviderProvider,
      javax.inject.Provider<AdvertisingIdHolder> advertisingIdHolderProvider,
      javax.inject.Provider<ContextHolder> contextHolderProvider,
      javax.inject.Provider<NDKMappers> ndkMappersProvider,
      WallpaperInfoCollectorFactory wallpaperInfoCollectorProvider,
      javax.inject.Provider<ClassProbes> classProbesProvider,
      javax.inject.Provider<StorageChecker> storageCheckerProvider,
      javax.inject.Provider<TimeRangeProvider> timeRangeProviderProvider,
      javax.inject.Provider<DeviceAdminChecker> deviceAdminCheckerProvider,
      javax.inject.Provider<SupportProvider> supportProviderProvider,
      javax.inject.Provider<BooleanStateProvider> booleanStateProviderProvider,
      InstalledPackageScannerFactory installedPackageScannerProvider,
      javax.inject.Provider<GpuInfoCollector> gpuInfoCollectorProvider,
      PermissionsCollectorFactory permissionsCollectorProvider,
      javax.inject.Provider<LocationCollector> locationCollectorProvider,
      javax.inject.Provider<LocationProvider> locationProviderProvider,
      javax.inject.Provider<CellInfoCollector> cellInfoCollectorProvider,
      javax.inject.Provider<EmptyCollections> emptyCollectionsProvider,
      javax.inject.Provider<ExtendedInfoCollector> extendedInfoCollectorProvider,
      javax.inject.Provider<DeviceSecurityCollector> deviceSecurityCollectorProvider,
      javax.inject.Provider<AdditionalInfoCollector> additionalInfoCollectorProvider,
      Factory sensorCollectorProvider,
      DataStoreFactory module) {
    this.contextProvider = contextProvider;
    this.contentResolverHolderProvider = contentResolverHolderProvider;
    this.statusProviderProvider = statusProviderProvider;
    this.buildInfoCollectorProvider = buildInfoCollectorProvider;
    this.extrasProviderProvider = extrasProviderProvider;
    this.fingerprintStateProviderProvider = fingerprintStateProviderProvider;
    this.providerIdReaderProvider = providerIdReaderProvider;
    this.appSetIdCollectorProvider = appSetIdCollectorProvider;
    this.installedAppsCollectorProvider = installedAppsCollectorProvider;
    this.deviceStateCollectorProvider = deviceStateCollectorProvider;
    this.contextHolder2Provider = contextHolder2Provider;
    this.simpleCollectorProvider = simpleCollectorProvider;
    this.collectorContextProvider = collectorContextProvider;
    this.debuggableCheckerProvider = debuggableCheckerProvider;
    this.contextCarrierProvider = contextCarrierProvider;
    this.networkSignalCollectorProvider = networkSignalCollectorProvider;
    this.displayInfoCollectorProvider = displayInfoCollectorProvider;
    this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    this.cameraInfoProviderProvider = cameraInfoProviderProvider;
    this.baseProvider = baseProvider;
    this.prismIdProviderProvider = prismIdProviderProvider;
    this.advertisingIdHolderProvider = advertisingIdHolderProvider;
    this.contextHolderProvider = contextHolderProvider;
    this.ndkMappersProvider = ndkMappersProvider;
    // The double cast through raw Provider lets a WallpaperInfoCollectorFactory be stored as
    // Provider<WallpaperInfoCollector> without a compile-time type check. If the factory yields
    // another type, the failure is a ClassCastException when get() passes its value to
    // DataCollectors, not here.
    this.wallpaperInfoCollectorProvider = (javax.inject.Provider<WallpaperInfoCollector>) (javax.inject.Provider) wallpaperInfoCollectorProvider;
    this.classProbesProvider = classProbesProvider;
    this.storageCheckerProvider = storageCheckerProvider;
    this.timeRangeProviderProvider = timeRangeProviderProvider;
    this.deviceAdminCheckerProvider = deviceAdminCheckerProvider;
    this.supportProviderProvider = supportProviderProvider;
    this.booleanStateProviderProvider = booleanStateProviderProvider;
    // Same raw-type cast as the wallpaper field. Any type mismatch surfaces only when get() hands
    // the value to the DataCollectors constructor.
    this.installedPackageScannerProvider = (javax.inject.Provider<InstalledPackageScanner>) (javax.inject.Provider) installedPackageScannerProvider;
    this.gpuInfoCollectorProvider = gpuInfoCollectorProvider;
    // Same raw-type cast, applied to the permissions factory.
    this.permissionsCollectorProvider = (javax.inject.Provider<PermissionsCollector>) (javax.inject.Provider) permissionsCollectorProvider;
    this.locationCollectorProvider = locationCollectorProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.cellInfoCollectorProvider = cellInfoCollectorProvider;
    this.emptyCollectionsProvider = emptyCollectionsProvider;
    this.extendedInfoCollectorProvider = extendedInfoCollectorProvider;
    this.deviceSecurityCollectorProvider = deviceSecurityCollectorProvider;
    this.additionalInfoCollectorProvider = additionalInfoCollectorProvider;
    this.sensorCollectorProvider = sensorCollectorProvider;
    // The only assignment whose field name differs from its parameter name: module is stored as
    // moduleProvider.
    this.moduleProvider = module;
  }

  // Every call creates a new DataCollectors and calls get() on all 43 providers once each. Java
  // evaluates the arguments left to right, so the providers are queried in field order, from
  // contextProvider through moduleProvider. If any provider throws, the later providers are not
  // queried and no DataCollectors is created.
  @Override
  public final Object get() {
    // The arguments are positional. Reordering fields or constructor parameters without matching
    // the DataCollectors constructor would pass values into the wrong slots or fail to compile.
    // The last two values are cast explicitly, because the raw Factory and DataStoreFactory give
    // no static type.
    return new DataCollectors(contextProvider.get(), contentResolverHolderProvider.get(), statusProviderProvider.get(), buildInfoCollectorProvider.get(), extrasProviderProvider.get(), fingerprintStateProviderProvider.get(), providerIdReaderProvider.get(), appSetIdCollectorProvider.get(), installedAppsCollectorProvider.get(), deviceStateCollectorProvider.get(), contextHolder2Provider.get(), simpleCollectorProvider.get(), collectorContextProvider.get(), debuggableCheckerProvider.get(), contextCarrierProvider.get(), networkSignalCollectorProvider.get(), displayInfoCollectorProvider.get(), deviceInfoProviderProvider.get(), cameraInfoProviderProvider.get(), baseProvider.get(), prismIdProviderProvider.get(), advertisingIdHolderProvider.get(), contextHolderProvider.get(), ndkMappersProvider.get(), wallpaperInfoCollectorProvider.get(), classProbesProvider.get(), storageCheckerProvider.get(), timeRangeProviderProvider.get(), deviceAdminCheckerProvider.get(), supportProviderProvider.get(), booleanStateProviderProvider.get(), installedPackageScannerProvider.get(), gpuInfoCollectorProvider.get(), permissionsCollectorProvider.get(), locationCollectorProvider.get(), locationProviderProvider.get(), cellInfoCollectorProvider.get(), emptyCollectionsProvider.get(), extendedInfoCollectorProvider.get(), deviceSecurityCollectorProvider.get(), additionalInfoCollectorProvider.get(), (SensorCollector) sensorCollectorProvider.get(), (DevicePrefsStorage) moduleProvider.get());
  }
}
