/*
 * Wires one SDK instance by hand. It creates the shared Gson, coroutine launcher, remote data
 * source and native mapper once, builds every collector and use case around them, and assigns the
 * results to the SDK's fields. create only stores the credential, environment and application;
 * nothing is built until inject runs, and each call of inject builds a new graph. The launcher,
 * remote source, analytics reporter and collector are single instances passed to several
 * consumers, so any state they hold is shared among them.
 */
package com.renvelia.devicefingerprint.di

import android.app.Application
import android.content.Context
import com.renvelia.autoclickdetection.AutoClickDependencies
import com.renvelia.base.AppInfoProvider
import com.renvelia.base.Environment
import com.renvelia.devicefingerprint.ConnectivityWatcher
import com.renvelia.devicefingerprint.DeviceFingerprintCollector
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.analytics.AnalyticsReporter
import com.renvelia.devicefingerprint.data.local.datastore.AppGuidDataStore
import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage
import com.renvelia.devicefingerprint.data.remote.BackendConfigRepository
import com.renvelia.devicefingerprint.data.remote.DeviceFingerprintRemoteDataSource
import com.renvelia.devicefingerprint.datacollectors.*
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.DeviceSecurityCollector
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.EncryptionStatusCollector
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.PersonalizationCollector
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.SensorCollector
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.SocialEngineeringCollector
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.TelecomBaseStationCollector
import com.renvelia.devicefingerprint.tools.NDKMappers
import com.renvelia.devicefingerprint.usecases.*
import com.google.gson.Gson

/**
 * Builds the objects of one DeviceFingerprintSdk (its data source, collectors, use cases and
 * watchers) from the host app's credential, environment and application, and fills the SDK's fields.
 */
internal class SdkComponent private constructor(
    private val credentialId: String,
    private val environment: Environment,
    private val application: Application
) {
    fun inject(sdk: DeviceFingerprintSdk) {
        val context: Context = application
        val gson = Gson()
        // The provider's result is cast to CoroutineLauncher; any other type throws
        // ClassCastException here, before the SDK receives anything.
        val launcher = CoroutineScopeProvider(EmptyModule()).get() as CoroutineLauncher
        val remote = DeviceFingerprintRemoteDataSource(environment, launcher, gson, credentialId)
        val encryption = DeviceDataEncryptionUseCase(SymmetricHexEncryptor(), RandomKeyGenerator())
        val rsa = GetRSAEncryptedStringUseCase(KeyLoader())
        // The analytics reporter shares the remote data source and the launcher with the rest of
        // the graph.
        val analytics = AnalyticsReporter(PackageFileChecker(context)).apply {
            api = remote
            appInfo = AppInfoProvider(context)
            reportUseCase = launcher
        }
        val ndk = NDKMappers()
        // One WifiInfoCollector fills two positions of the collector's constructor, and one
        // LocationCollector goes to both the collector and the connectivity watcher.
        val wifi = WifiInfoCollector(context)
        val locationCollector = LocationCollector(context)
        // Arguments are positional, so their order must match DeviceFingerprintCollector's
        // constructor; swapping two of the same type would still compile and mix up signals.
        val collector = DeviceFingerprintCollector(
            context, ContentResolverHolder(context.contentResolver), BatteryCollector(context), BuildInfoCollector(),
            CpuInfoCollector(), FingerprintSensorCollector(context), GsfIdCollector(context.contentResolver),
            AppSetIdCollector(context), DeviceStateCollector(context), SettingsCollector(context),
            NetworkInfoCollector(context), WebInfoCollector(), KeyStoreCollector(context, KeyStoreHelper(KeystoreCipher())),
            DebuggerCollector(RootChecker()), SignatureCollector(context), VoiceCallModeCollector(context),
            ScreenInfoCollector(context), wifi, CameraAppCollector(context), AppInfoProvider(context),
            UniqueFileIdCollector(context), wifi, InstallerCollector(context), ndk, WallpaperCollector(context),
            HdiCollector(ndk), VirtualOsCollector(context), MemoryCollector(context), CloningCollector(context),
            RemoteControlCollector(context), EmulatorCollector(), RiskyAppsCollector(context), GpuInfoCollector(),
            PermissionsCollector(context), locationCollector, LocationProvider(context),
            TelecomBaseStationCollector(context), SocialEngineeringCollector(), PersonalizationCollector(context),
            DeviceSecurityCollector(context), EncryptionStatusCollector(context), SensorCollector(context),
            AppGuidDataStore(context)
        )
        sdk.gson = gson
        sdk.useCase = launcher
        sdk.analytics = analytics
        sdk.remoteDataSource = remote
        sdk.collector = collector
        sdk.deviceDataUseCase = DeviceDataUseCases(encryption, rsa, KeyLoader())
        sdk.configUseCase = EncryptionUseCases(encryption, rsa)
        sdk.sessionUseCase = SessionUseCases()
        sdk.sessionManager = GsonHolder(gson)
        sdk.apiService = BackendConfigRepository(remote, DevicePrefsStorage(context, environment), gson, AccurateTimeCollector(context))
        // Inside apply, a bare application would name the detector's own property, so the
        // qualified this@SdkComponent is needed to pass the host application.
        sdk.autoClickDetector = AutoClickDependencies().apply {
            this.application = this@SdkComponent.application
            this.analytics = analytics
            deviceFingerprintUseCase = launcher
        }
        // The watcher gets its own DeviceStateCollector but shares the collector, native mapper
        // and location collector built above.
        sdk.monitor = ConnectivityWatcher(
            context, launcher, ContextHolder2(context), DeviceStateCollector(context), DebuggableChecker(context),
            ndk, collector, locationCollector, NetworkSignalCollector(context)
        )
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to make a component.
         */
        fun create(credentialId: String, environment: Environment, application: Application) =
            SdkComponent(credentialId, environment, application)
    }
}
