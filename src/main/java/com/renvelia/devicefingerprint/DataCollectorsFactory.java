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

import factories.Factory;

/**
 * Builds a new DataCollectors on every get() call. Each call asks every one of the 43 providers
 * exactly once, in the order of the fields below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataCollectorsFactory implements Factory {
  public final providers.Provider2<Context> contextProvider;

  public final providers.Provider2<ContentResolverHolder> contentResolverHolderProvider;

  public final providers.Provider2<StatusProvider> statusProviderProvider;

  public final providers.Provider2<BuildInfoCollector> buildInfoCollectorProvider;

  public final providers.Provider2<ExtrasProvider> extrasProviderProvider;

  public final providers.Provider2<FingerprintStateProvider> fingerprintStateProviderProvider;

  public final providers.Provider2<ProviderIdReader> providerIdReaderProvider;

  public final providers.Provider2<AppSetIdCollector> appSetIdCollectorProvider;

  public final providers.Provider2<InstalledAppsCollector> installedAppsCollectorProvider;

  public final providers.Provider2<DeviceStateCollector> deviceStateCollectorProvider;

  public final providers.Provider2<ContextHolder2> contextHolder2Provider;

  public final providers.Provider2<SimpleCollector> simpleCollectorProvider;

  public final providers.Provider2<CollectorContext> collectorContextProvider;

  public final providers.Provider2<DebuggableChecker> debuggableCheckerProvider;

  public final providers.Provider2<ContextCarrier> contextCarrierProvider;

  public final providers.Provider2<NetworkSignalCollector> networkSignalCollectorProvider;

  public final providers.Provider2<DisplayInfoCollector> displayInfoCollectorProvider;

  public final providers.Provider2<DeviceInfoProvider> deviceInfoProviderProvider;

  public final providers.Provider2<CameraInfoProvider> cameraInfoProviderProvider;

  public final providers.Provider2<AppInfoProvider> baseProvider;

  public final providers.Provider2<PrismIdProvider> prismIdProviderProvider;

  public final providers.Provider2<AdvertisingIdHolder> advertisingIdHolderProvider;

  public final providers.Provider2<ContextHolder> contextHolderProvider;

  public final providers.Provider2<NDKMappers> ndkMappersProvider;

  public final providers.Provider2<WallpaperInfoCollector> wallpaperInfoCollectorProvider;

  public final providers.Provider2<ClassProbes> classProbesProvider;

  public final providers.Provider2<StorageChecker> storageCheckerProvider;

  public final providers.Provider2<TimeRangeProvider> timeRangeProviderProvider;

  public final providers.Provider2<DeviceAdminChecker> deviceAdminCheckerProvider;

  public final providers.Provider2<SupportProvider> supportProviderProvider;

  public final providers.Provider2<BooleanStateProvider> booleanStateProviderProvider;

  public final providers.Provider2<InstalledPackageScanner> installedPackageScannerProvider;

  public final providers.Provider2<GpuInfoCollector> gpuInfoCollectorProvider;

  public final providers.Provider2<PermissionsCollector> permissionsCollectorProvider;

  public final providers.Provider2<LocationCollector> locationCollectorProvider;

  public final providers.Provider2<LocationProvider> locationProviderProvider;

  public final providers.Provider2<CellInfoCollector> cellInfoCollectorProvider;

  public final providers.Provider2<EmptyCollections> emptyCollectionsProvider;

  public final providers.Provider2<ExtendedInfoCollector> extendedInfoCollectorProvider;

  public final providers.Provider2<DeviceSecurityCollector> deviceSecurityCollectorProvider;

  public final providers.Provider2<AdditionalInfoCollector> additionalInfoCollectorProvider;

  // This is held as the raw Factory type, so its result is cast to SensorCollector in get(). A
  // factory with the wrong element type is accepted here and fails only at that cast.
  public final Factory sensorCollectorProvider;

  // The module supplies the DevicePrefsStorage. Its get() result is cast in get(), so a wrong
  // return type shows up there, not at construction.
  public final DataStoreFactory moduleProvider;

  // Parameters line up one to one with the fields and with the DataCollectors constructor
  // arguments. Three of them arrive as concrete factory classes rather than Provider2 and are
  // converted below. Reordering or inserting a parameter means changing all three lists together.
  public DataCollectorsFactory(providers.Provider2<Context> contextProvider,
      providers.Provider2<ContentResolverHolder> contentResolverHolderProvider,
      providers.Provider2<StatusProvider> statusProviderProvider,
      providers.Provider2<BuildInfoCollector> buildInfoCollectorProvider,
      providers.Provider2<ExtrasProvider> extrasProviderProvider,
      providers.Provider2<FingerprintStateProvider> fingerprintStateProviderProvider,
      providers.Provider2<ProviderIdReader> providerIdReaderProvider,
      providers.Provider2<AppSetIdCollector> appSetIdCollectorProvider,
      providers.Provider2<InstalledAppsCollector> installedAppsCollectorProvider,
      providers.Provider2<DeviceStateCollector> deviceStateCollectorProvider,
      providers.Provider2<ContextHolder2> contextHolder2Provider,
      providers.Provider2<SimpleCollector> simpleCollectorProvider,
      providers.Provider2<CollectorContext> collectorContextProvider,
      providers.Provider2<DebuggableChecker> debuggableCheckerProvider,
      providers.Provider2<ContextCarrier> contextCarrierProvider,
      providers.Provider2<NetworkSignalCollector> networkSignalCollectorProvider,
      providers.Provider2<DisplayInfoCollector> displayInfoCollectorProvider,
      providers.Provider2<DeviceInfoProvider> deviceInfoProviderProvider,
      providers.Provider2<CameraInfoProvider> cameraInfoProviderProvider,
      providers.Provider2<AppInfoProvider> baseProvider,
      providers.Provider2<PrismIdProvider> prismIdProviderProvider,
      providers.Provider2<AdvertisingIdHolder> advertisingIdHolderProvider,
      providers.Provider2<ContextHolder> contextHolderProvider,
      providers.Provider2<NDKMappers> ndkMappersProvider,
      WallpaperInfoCollectorFactory wallpaperInfoCollectorProvider,
      providers.Provider2<ClassProbes> classProbesProvider,
      providers.Provider2<StorageChecker> storageCheckerProvider,
      providers.Provider2<TimeRangeProvider> timeRangeProviderProvider,
      providers.Provider2<DeviceAdminChecker> deviceAdminCheckerProvider,
      providers.Provider2<SupportProvider> supportProviderProvider,
      providers.Provider2<BooleanStateProvider> booleanStateProviderProvider,
      InstalledPackageScannerFactory installedPackageScannerProvider,
      providers.Provider2<GpuInfoCollector> gpuInfoCollectorProvider,
      PermissionsCollectorFactory permissionsCollectorProvider,
      providers.Provider2<LocationCollector> locationCollectorProvider,
      providers.Provider2<LocationProvider> locationProviderProvider,
      providers.Provider2<CellInfoCollector> cellInfoCollectorProvider,
      providers.Provider2<EmptyCollections> emptyCollectionsProvider,
      providers.Provider2<ExtendedInfoCollector> extendedInfoCollectorProvider,
      providers.Provider2<DeviceSecurityCollector> deviceSecurityCollectorProvider,
      providers.Provider2<AdditionalInfoCollector> additionalInfoCollectorProvider,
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
    // The double cast through raw Provider2 skips generic checks; the suppressed unchecked and
    // rawtypes warnings allow it. The factory object must implement Provider2, or this line throws
    // ClassCastException. If its get() returns something other than WallpaperInfoCollector, the
    // failure moves to the DataCollectors call in get().
    this.wallpaperInfoCollectorProvider = (providers.Provider2<WallpaperInfoCollector>) (providers.Provider2) wallpaperInfoCollectorProvider;
    this.classProbesProvider = classProbesProvider;
    this.storageCheckerProvider = storageCheckerProvider;
    this.timeRangeProviderProvider = timeRangeProviderProvider;
    this.deviceAdminCheckerProvider = deviceAdminCheckerProvider;
    this.supportProviderProvider = supportProviderProvider;
    this.booleanStateProviderProvider = booleanStateProviderProvider;
    // Same conversion as the wallpaper factory. InstalledPackageScannerFactory must implement
    // Provider2, and its get() must yield an InstalledPackageScanner, or get() fails at runtime.
    this.installedPackageScannerProvider = (providers.Provider2<InstalledPackageScanner>) (providers.Provider2) installedPackageScannerProvider;
    this.gpuInfoCollectorProvider = gpuInfoCollectorProvider;
    // Same conversion again. PermissionsCollectorFactory must implement Provider2 and produce a
    // PermissionsCollector. Nothing is checked at compile time.
    this.permissionsCollectorProvider = (providers.Provider2<PermissionsCollector>) (providers.Provider2) permissionsCollectorProvider;
    this.locationCollectorProvider = locationCollectorProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.cellInfoCollectorProvider = cellInfoCollectorProvider;
    this.emptyCollectionsProvider = emptyCollectionsProvider;
    this.extendedInfoCollectorProvider = extendedInfoCollectorProvider;
    this.deviceSecurityCollectorProvider = deviceSecurityCollectorProvider;
    this.additionalInfoCollectorProvider = additionalInfoCollectorProvider;
    this.sensorCollectorProvider = sensorCollectorProvider;
    // The module parameter is stored under the field name moduleProvider.
    this.moduleProvider = module;
  }

  @Override
  public final Object get() {
    // Argument order must match the DataCollectors constructor. The compiler checks the typed
    // providers, but the SensorCollector and DevicePrefsStorage casts and the three converted
    // factories are checked only at runtime. Providers are called left to right; if any one
    // throws, nothing is built and the later providers are never asked.
    return new DataCollectors(contextProvider.get(), contentResolverHolderProvider.get(), statusProviderProvider.get(), buildInfoCollectorProvider.get(), extrasProviderProvider.get(), fingerprintStateProviderProvider.get(), providerIdReaderProvider.get(), appSetIdCollectorProvider.get(), installedAppsCollectorProvider.get(), deviceStateCollectorProvider.get(), contextHolder2Provider.get(), simpleCollectorProvider.get(), collectorContextProvider.get(), debuggableCheckerProvider.get(), contextCarrierProvider.get(), networkSignalCollectorProvider.get(), displayInfoCollectorProvider.get(), deviceInfoProviderProvider.get(), cameraInfoProviderProvider.get(), baseProvider.get(), prismIdProviderProvider.get(), advertisingIdHolderProvider.get(), contextHolderProvider.get(), ndkMappersProvider.get(), wallpaperInfoCollectorProvider.get(), classProbesProvider.get(), storageCheckerProvider.get(), timeRangeProviderProvider.get(), deviceAdminCheckerProvider.get(), supportProviderProvider.get(), booleanStateProviderProvider.get(), installedPackageScannerProvider.get(), gpuInfoCollectorProvider.get(), permissionsCollectorProvider.get(), locationCollectorProvider.get(), locationProviderProvider.get(), cellInfoCollectorProvider.get(), emptyCollectionsProvider.get(), extendedInfoCollectorProvider.get(), deviceSecurityCollectorProvider.get(), additionalInfoCollectorProvider.get(), (SensorCollector) sensorCollectorProvider.get(), (DevicePrefsStorage) moduleProvider.get());
  }
}
