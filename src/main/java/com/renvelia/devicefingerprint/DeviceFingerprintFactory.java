/*
 * Builds a DeviceFingerprint for Dagger from nine providers. The constructor stores each provider
 * in a final field, and get() asks every provider for one value when called. Those values are
 * passed by position to the DeviceFingerprint constructor. The DataCollectors dependency is held
 * as a raw Factory, and its result is cast before use.
 */
package com.renvelia.devicefingerprint;

import android.content.Context;

import com.renvelia.devicefingerprint.datacollectors.ContextHolder2;
import com.renvelia.devicefingerprint.datacollectors.DebuggableChecker;
import com.renvelia.devicefingerprint.datacollectors.DeviceStateCollector;
import com.renvelia.devicefingerprint.datacollectors.LocationCollector;
import com.renvelia.devicefingerprint.datacollectors.NetworkSignalCollector;
import com.renvelia.devicefingerprint.tools.NDKMappers;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceFingerprintFactory implements Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<CoroutineLauncher> useCaseProvider;

  // Holds the ContextHolder2 dependency under the name collectorProvider. Its value is the third
  // DeviceFingerprint argument.
  public final javax.inject.Provider<ContextHolder2> collectorProvider;

  public final javax.inject.Provider<DeviceStateCollector> deviceStateCollectorProvider;

  public final javax.inject.Provider<DebuggableChecker> debuggableCheckerProvider;

  public final javax.inject.Provider<NDKMappers> ndkMappersProvider;

  // Any Factory whose get() returns a DataCollectors works here. A factory returning another type
  // makes get() throw a ClassCastException.
  public final Factory dataCollectorsProvider;

  public final javax.inject.Provider<LocationCollector> locationCollectorProvider;

  public final javax.inject.Provider<NetworkSignalCollector> networkSignalCollectorProvider;

  public DeviceFingerprintFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineLauncher> useCaseProvider,
      javax.inject.Provider<ContextHolder2> collectorProvider,
      javax.inject.Provider<DeviceStateCollector> deviceStateCollectorProvider,
      javax.inject.Provider<DebuggableChecker> debuggableCheckerProvider,
      javax.inject.Provider<NDKMappers> ndkMappersProvider,
      Factory dataCollectorsProvider,
      javax.inject.Provider<LocationCollector> locationCollectorProvider,
      javax.inject.Provider<NetworkSignalCollector> networkSignalCollectorProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.collectorProvider = collectorProvider;
    this.deviceStateCollectorProvider = deviceStateCollectorProvider;
    this.debuggableCheckerProvider = debuggableCheckerProvider;
    this.ndkMappersProvider = ndkMappersProvider;
    this.dataCollectorsProvider = dataCollectorsProvider;
    this.locationCollectorProvider = locationCollectorProvider;
    this.networkSignalCollectorProvider = networkSignalCollectorProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new DeviceFingerprint. The providers are queried once each, left to right
    // in field order. The seventh argument is cast because the raw Factory's get() yields Object.
    return new DeviceFingerprint(contextProvider.get(), useCaseProvider.get(), collectorProvider.get(), deviceStateCollectorProvider.get(), debuggableCheckerProvider.get(), ndkMappersProvider.get(), (DataCollectors) dataCollectorsProvider.get(), locationCollectorProvider.get(), networkSignalCollectorProvider.get());
  }
}
