package com.renvelia.devicefingerprint.di;

import android.app.Application;

import com.renvelia.autoclickdetection.AutoClickDetector;
import com.renvelia.autoclickdetection.AutoClickDetectorFactory;
import com.renvelia.base.Environment;
import com.renvelia.devicefingerprint.DataCollectorsFactory;
import com.renvelia.devicefingerprint.DeviceFingerprintCollector;
import com.renvelia.devicefingerprint.DeviceFingerprintFactory;
import com.renvelia.devicefingerprint.DeviceFingerprintGenerator;
import com.renvelia.devicefingerprint.DeviceFingerprintSdk;
import com.renvelia.devicefingerprint.analytics.RemoteAnalytics;
import com.renvelia.devicefingerprint.analytics.RemoteAnalyticsFactory;
import com.renvelia.devicefingerprint.data.remote.ApiServiceFactory;
import com.renvelia.devicefingerprint.data.remote.DeviceFingerprintApi;
import com.renvelia.devicefingerprint.data.remote.RemoteDataSource;
import com.renvelia.devicefingerprint.data.remote.RemoteDataSourceFactory;
import com.renvelia.devicefingerprint.datacollectors.AppInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.BootNumbersFactory;
import com.renvelia.devicefingerprint.datacollectors.BuildInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.CollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.ContentCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextDetailsFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextHolderFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextHolderFactoryTwo;
import com.renvelia.devicefingerprint.datacollectors.ContextProviderFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextSnapshotFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextSourceFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextStateFactory;
import com.renvelia.devicefingerprint.datacollectors.ContextToolInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.DefaultInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.DeviceDetailsFactory;
import com.renvelia.devicefingerprint.datacollectors.DeviceIdProvider;
import com.renvelia.devicefingerprint.datacollectors.DisplayManagerProvider;
import com.renvelia.devicefingerprint.datacollectors.EndToEndConfigurationFactory;
import com.renvelia.devicefingerprint.datacollectors.FreeMemoryFactory;
import com.renvelia.devicefingerprint.datacollectors.HardwareInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.InstalledAppsProviderFactory;
import com.renvelia.devicefingerprint.datacollectors.NetworkInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.PackageSourceFactory;
import com.renvelia.devicefingerprint.datacollectors.PlainInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.ProviderModuleFactory;
import com.renvelia.devicefingerprint.datacollectors.ReportModuleFactory;
import com.renvelia.devicefingerprint.datacollectors.RequestInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.ResolverModuleFactory;
import com.renvelia.devicefingerprint.datacollectors.SeedProvider;
import com.renvelia.devicefingerprint.datacollectors.SharedInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.StaticInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.StorageManagerFactory;
import com.renvelia.devicefingerprint.datacollectors.SystemPropertiesReaderFactory;
import com.renvelia.devicefingerprint.datacollectors.SystemSettingsFactory;
import com.renvelia.devicefingerprint.datacollectors.ToolInfoFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.CellInfoCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.ContextDataCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.DeviceSecurityCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.PackageCollectorProvider;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.SensorCollectorFactory;
import com.renvelia.devicefingerprint.datacollectors.maxdatacollectors.SwitchingProvider;
import com.renvelia.devicefingerprint.tools.ToolsFactory;
import com.renvelia.devicefingerprint.usecases.CipherUseCase;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;
import com.renvelia.devicefingerprint.usecases.DeviceDataParserFactory;
import com.renvelia.devicefingerprint.usecases.DeviceDataProviderFactory;
import com.renvelia.devicefingerprint.usecases.DeviceDataUseCase;
import com.renvelia.devicefingerprint.usecases.DeviceDataUseCaseFactory;
import com.renvelia.devicefingerprint.usecases.EncryptionUseCases;
import com.renvelia.devicefingerprint.usecases.GetRSAEncryptedStringUseCase;
import com.renvelia.devicefingerprint.usecases.GsonHolder;
import com.renvelia.devicefingerprint.usecases.GsonHolderFactory;
import com.renvelia.devicefingerprint.usecases.HashingUseCase;
import com.renvelia.devicefingerprint.usecases.KeyPairUseCase;
import com.renvelia.devicefingerprint.usecases.RandomKeyGenerator;
import com.google.gson.Gson;

/**
 * Holds one provider per dependency of DeviceFingerprintSdk and its collectors. Every field stays
 * null until AppComponentFactory.create fills it, so only a component from create can inject.
 */
public final class AppComponent implements vl.b_2 {
    public im.c_2 environment;

    public im.c_2 application;

    public im.f_2 coroutineLauncher;

    public im.f_2 gson;

    public im.f_2 remoteDataSource;

    /**
     * Built from the application; nearly every collector provider below takes this same object.
     */
    public im.f_2 contextProvider;

    public im.f_2 contentResolverProvider;

    public im.f_2 contentCollectorFactory;

    public im.f_2 reportModuleFactory;

    public im.f_2 staticInfoFactory;

    public im.f_2 buildInfoFactory;

    public im.f_2 fingerprintCollectorFactory;

    public im.f_2 resolverModuleFactory;

    public im.f_2 systemPropertiesReaderFactory;

    public im.f_2 storageManagerFactory;

    public im.f_2 endToEndConfigurationFactory;

    public im.f_2 contextHolderFactory;

    public im.f_2 collectorFactory;

    public im.f_2 bootNumbersFactory;

    public im.f_2 contextHolderFactoryTwo;

    public im.f_2 contextSourceFactory;

    public im.f_2 packageSourceFactory;

    public im.f_2 freeMemoryFactory;

    public im.f_2 displayManagerProvider;

    public im.f_2 installedAppsProviderFactory;

    public im.f_2 contextBoundBaseFactory;

    public im.f_2 deviceIdProvider;

    public im.f_2 deviceDetailsFactory;

    public im.f_2 contextProviderFactory;

    public im.f_2 toolsFactory;

    /**
     * Typed by its concrete class and set without im.b_2.a. The same holds for
     * contextStateFactory, contextDetailsFactory and dataStoreFactory.
     */
    public ContextSnapshotFactory contextSnapshotFactory;

    public im.f_2 toolInfoFactory;

    public im.f_2 contextToolInfoFactory;

    public im.f_2 hardwareInfoFactory;

    public im.f_2 systemSettingsFactory;

    public im.f_2 networkInfoFactory;

    public im.f_2 defaultInfoFactory;

    public ContextStateFactory contextStateFactory;

    public im.f_2 plainInfoFactory;

    public ContextDetailsFactory contextDetailsFactory;

    public im.f_2 sharedInfoFactory;

    public im.f_2 appInfoFactory;

    public im.f_2 cellInfoCollectorFactory;

    public im.f_2 packageCollectorProvider;

    public im.f_2 contextInfoCollectorFactory;

    public im.f_2 deviceSecurityCollectorFactory;

    public im.f_2 contextDataCollectorFactory;

    public DataStoreFactory dataStoreFactory;

    public im.f_2 dataCollectorsFactory;

    public im.f_2 deviceFingerprintFactory;

    public im.f_2 remoteAnalyticsFactory;

    public im.f_2 remoteDataSourceFactory;

    public im.f_2 autoClickFactory;

    public im.f_2 deviceDataUseCaseFactory;

    public im.f_2 gsonHolderFactory;

    /**
     * Fills each injectable field of a DeviceFingerprintSdk. Any other argument type makes the
     * cast throw ClassCastException, and a component not built by create fails with
     * NullPointerException on its null providers.
     */
    @Override
    public final void a(Object arg) {
        DeviceFingerprintSdk deviceFingerprintSdk = (DeviceFingerprintSdk) arg;
        // Each cast must match what its provider returns; a mismatch only shows up here, at
        // injection time.
        deviceFingerprintSdk.remoteDataSource = (RemoteDataSource) remoteDataSource.get();
        deviceFingerprintSdk.deviceFingerprintCollector = (DeviceFingerprintCollector) dataCollectorsFactory.get();
        deviceFingerprintSdk.coroutineLauncher = (CoroutineLauncher) coroutineLauncher.get();
        deviceFingerprintSdk.deviceFingerprintGenerator = (DeviceFingerprintGenerator) deviceFingerprintFactory.get();
        deviceFingerprintSdk.gson = (Gson) gson.get();
        deviceFingerprintSdk.remoteAnalytics = (RemoteAnalytics) remoteAnalyticsFactory.get();
        // Comes from remoteDataSourceFactory, a different provider from the remoteDataSource field
        // used above.
        deviceFingerprintSdk.deviceFingerprintApi = (DeviceFingerprintApi) remoteDataSourceFactory.get();
        deviceFingerprintSdk.autoClickDetector = (AutoClickDetector) autoClickFactory.get();
        deviceFingerprintSdk.deviceDataUseCase = (DeviceDataUseCase) deviceDataUseCaseFactory.get();
        deviceFingerprintSdk.gsonHolder = (GsonHolder) gsonHolderFactory.get();
        // Built fresh on every call instead of through a provider, so each injected SDK gets its
        // own encryption objects.
        deviceFingerprintSdk.encryptionUseCases = new EncryptionUseCases(new KeyPairUseCase(), new CipherUseCase(),
                new HashingUseCase(), new GetRSAEncryptedStringUseCase(new RandomKeyGenerator()));
    }

    public static final class AppComponentFactory {
        /**
         * Needs non-null apiKey, env and app, and builds the whole graph in dependency order. Each
         * call returns a separate component with its own provider objects.
         */
        public static AppComponent create(String apiKey, Environment env, Application app) {
            // getClass() throws NullPointerException on null, so a null argument fails here before
            // any provider exists. app is checked first, then env, then apiKey.
            app.getClass();
            env.getClass();
            apiKey.getClass();
            // This one EmptyModule is shared by every module-based provider in the graph.
            EmptyModule appModule = new EmptyModule();
            AppComponent appComponent = new AppComponent();
            // Order matters: each provider reads the fields it is given when it is constructed, so
            // using a field before its assignment passes null. New lines must stay below the
            // providers they take.
            appComponent.environment = new im.c_2<>(env);
            appComponent.coroutineLauncher = im.b_2.a(new CoroutineScopeProvider(appModule));
            appComponent.gson = im.b_2.a(new GsonProvider(appModule));
            // apiKey enters the graph only through this provider, which also needs environment,
            // coroutineLauncher and gson from above.
            appComponent.remoteDataSource = im.b_2.a(new ApiServiceFactory(appComponent.environment, appComponent.coroutineLauncher, appComponent.gson, new im.c_2<>(apiKey)));
            appComponent.application = new im.c_2<>(app);
            // Depends on application, so it must follow that assignment; most providers below
            // depend on this one.
            appComponent.contextProvider = im.b_2.a(new ApplicationFactory(appModule, appComponent.application));
            appComponent.contentResolverProvider = im.b_2.a(new ContentResolverFactory(appModule, appComponent.contextProvider));
            appComponent.contentCollectorFactory = im.b_2.a(new ContentCollectorFactory(appComponent.contentResolverProvider));
            appComponent.reportModuleFactory = im.b_2.a(new ReportModuleFactory(appComponent.contextProvider, 0));
            appComponent.staticInfoFactory = im.b_2.a(StaticInfoFactory.InstanceHolder.INSTANCE);
            appComponent.buildInfoFactory = im.b_2.a(BuildInfoFactory.InstanceHolder.INSTANCE);
            appComponent.fingerprintCollectorFactory = im.b_2.a(new FingerprintCollectorFactory(appModule, appComponent.contextProvider));
            appComponent.resolverModuleFactory = im.b_2.a(new ResolverModuleFactory(appComponent.contentResolverProvider, 0));
            appComponent.systemPropertiesReaderFactory = im.b_2.a(new SystemPropertiesReaderFactory(appComponent.contextProvider));
            appComponent.storageManagerFactory = im.b_2.a(new StorageManagerFactory(appComponent.contextProvider));
            appComponent.endToEndConfigurationFactory = im.b_2.a(new EndToEndConfigurationFactory(appComponent.contentResolverProvider, appComponent.contextProvider));
            appComponent.contextHolderFactory = im.b_2.a(new ContextHolderFactory(appComponent.contextProvider));
            appComponent.collectorFactory = im.b_2.a(CollectorFactory.InstanceHolder.INSTANCE);
            // SeedProvider gets no field of its own and is reachable only through
            // bootNumbersFactory.
            appComponent.bootNumbersFactory = im.b_2.a(new BootNumbersFactory(appComponent.contextProvider, im.b_2.a(new SeedProvider(appComponent.contextProvider))));
            // RootVerifierFactory is likewise reachable only through freeMemoryFactory.
            appComponent.freeMemoryFactory = im.b_2.a(new FreeMemoryFactory(appComponent.contextProvider, im.b_2.a(new RootVerifierFactory(appModule, appComponent.contextProvider))));
            appComponent.contextHolderFactoryTwo = im.b_2.a(new ContextHolderFactoryTwo(appComponent.contextProvider));
            appComponent.contextSourceFactory = im.b_2.a(new ContextSourceFactory(appComponent.contextProvider));
            appComponent.packageSourceFactory = im.b_2.a(new PackageSourceFactory(appComponent.contextProvider));
            appComponent.displayManagerProvider = im.b_2.a(new DisplayManagerProvider(appComponent.contextProvider));
            appComponent.installedAppsProviderFactory = im.b_2.a(new InstalledAppsProviderFactory(appComponent.contextProvider));
            appComponent.contextBoundBaseFactory = im.b_2.a(new ContextBoundBaseFactory(appModule, appComponent.contextProvider));
            appComponent.deviceIdProvider = im.b_2.a(new DeviceIdProvider(appComponent.contextProvider));
            appComponent.deviceDetailsFactory = im.b_2.a(new DeviceDetailsFactory(appComponent.contextProvider));
            appComponent.contextProviderFactory = im.b_2.a(new ContextProviderFactory(appComponent.contextProvider));
            appComponent.toolsFactory = im.b_2.a(ToolsFactory.InstanceHolder.INSTANCE);
            // Not wrapped in im.b_2.a; the bare factory goes straight into DataCollectorsFactory.
            appComponent.contextSnapshotFactory = new ContextSnapshotFactory(appComponent.contextProvider);
            appComponent.toolInfoFactory = im.b_2.a(new ToolInfoFactory(appComponent.toolsFactory));
            appComponent.contextToolInfoFactory = im.b_2.a(new ContextToolInfoFactory(appComponent.contextProvider, appComponent.toolsFactory));
            appComponent.hardwareInfoFactory = im.b_2.a(new HardwareInfoFactory(appComponent.contextProvider));
            appComponent.systemSettingsFactory = im.b_2.a(new SystemSettingsFactory(appComponent.contextProvider));
            appComponent.networkInfoFactory = im.b_2.a(new NetworkInfoFactory(appComponent.contextProvider));
            appComponent.defaultInfoFactory = im.b_2.a(DefaultInfoFactory.InstanceHolder.INSTANCE);
            appComponent.contextStateFactory = new ContextStateFactory(appComponent.contextProvider);
            appComponent.plainInfoFactory = im.b_2.a(PlainInfoFactory.InstanceHolder.INSTANCE);
            appComponent.contextDetailsFactory = new ContextDetailsFactory(appComponent.contextProvider);
            appComponent.sharedInfoFactory = im.b_2.a(new SharedInfoFactory(appComponent.contextProvider));
            appComponent.appInfoFactory = im.b_2.a(new AppInfoFactory(appComponent.contextProvider));
            appComponent.cellInfoCollectorFactory = im.b_2.a(new CellInfoCollectorFactory(appComponent.contextProvider));
            appComponent.packageCollectorProvider = im.b_2.a(new PackageCollectorProvider(appComponent.contextProvider));
            // Id 0 makes SwitchingProvider build a ContextInfoCollector from contextProvider.
            appComponent.contextInfoCollectorFactory = im.b_2.a(new SwitchingProvider(appComponent.contextProvider, 0));
            appComponent.deviceSecurityCollectorFactory = im.b_2.a(new DeviceSecurityCollectorFactory(appComponent.contextProvider));
            appComponent.contextDataCollectorFactory = im.b_2.a(new ContextDataCollectorFactory(appComponent.contextProvider));
            // Kept only in a local, so DataCollectorsFactory is its sole holder.
            im.f_2 sensorCollectorFactory = im.b_2.a(new SensorCollectorFactory(appComponent.contextProvider));
            // Also unwrapped. It needs environment as well as contextProvider, and
            // remoteDataSourceFactory reuses this same object.
            appComponent.dataStoreFactory = new DataStoreFactory(appModule, appComponent.contextProvider, appComponent.environment);
            // Must follow every provider it takes. Most arguments share the type im.f_2, so
            // swapping two still compiles but wires the wrong provider into a slot.
            appComponent.dataCollectorsFactory = im.b_2.a(new DataCollectorsFactory(appComponent.contextProvider, appComponent.contentCollectorFactory, appComponent.reportModuleFactory, appComponent.staticInfoFactory, appComponent.buildInfoFactory, appComponent.fingerprintCollectorFactory, appComponent.resolverModuleFactory, appComponent.systemPropertiesReaderFactory, appComponent.storageManagerFactory, appComponent.endToEndConfigurationFactory, appComponent.contextHolderFactory, appComponent.collectorFactory, appComponent.bootNumbersFactory, appComponent.freeMemoryFactory, appComponent.contextHolderFactoryTwo, appComponent.contextSourceFactory, appComponent.packageSourceFactory, appComponent.displayManagerProvider, appComponent.installedAppsProviderFactory, appComponent.contextBoundBaseFactory, appComponent.deviceIdProvider, appComponent.deviceDetailsFactory, appComponent.contextProviderFactory, appComponent.toolsFactory, appComponent.contextSnapshotFactory, appComponent.toolInfoFactory, appComponent.contextToolInfoFactory, appComponent.hardwareInfoFactory, appComponent.systemSettingsFactory, appComponent.networkInfoFactory, appComponent.defaultInfoFactory, appComponent.contextStateFactory, appComponent.plainInfoFactory, appComponent.contextDetailsFactory, appComponent.sharedInfoFactory, appComponent.appInfoFactory, appComponent.cellInfoCollectorFactory, appComponent.packageCollectorProvider, appComponent.contextInfoCollectorFactory, appComponent.deviceSecurityCollectorFactory, appComponent.contextDataCollectorFactory, sensorCollectorFactory, appComponent.dataStoreFactory));
            // Reuses provider objects already given to DataCollectorsFactory, including
            // dataCollectorsFactory itself, so it must stay below that assignment.
            appComponent.deviceFingerprintFactory = im.b_2.a(new DeviceFingerprintFactory(appComponent.contextProvider, appComponent.coroutineLauncher, appComponent.contextHolderFactory, appComponent.endToEndConfigurationFactory, appComponent.freeMemoryFactory, appComponent.toolsFactory, appComponent.dataCollectorsFactory, appComponent.sharedInfoFactory, appComponent.contextSourceFactory));
            // ProviderModuleFactory is built inline and reachable only through
            // remoteAnalyticsFactory.
            appComponent.remoteAnalyticsFactory = im.b_2.a(new RemoteAnalyticsFactory(im.b_2.a(new ProviderModuleFactory(appComponent.contextProvider, 0)), appComponent.coroutineLauncher, appComponent.contextBoundBaseFactory, appComponent.remoteDataSource));
            // RequestInfoFactory is built inline and reachable only through this provider.
            appComponent.remoteDataSourceFactory = im.b_2.a(new RemoteDataSourceFactory(appComponent.remoteDataSource, appComponent.dataStoreFactory, appComponent.gson, im.b_2.a(new RequestInfoFactory(appComponent.contextProvider))));
            // Takes remoteAnalyticsFactory and application, so it must come after both.
            appComponent.autoClickFactory = im.b_2.a(new AutoClickDetectorFactory(appComponent.application, appComponent.remoteAnalyticsFactory, appComponent.coroutineLauncher));
            // DeviceDataProviderFactory is wrapped in im.b_2.a, while DeviceDataParserFactory is
            // passed bare.
            appComponent.deviceDataUseCaseFactory = im.b_2.a(new DeviceDataUseCaseFactory(im.b_2.a(new DeviceDataProviderFactory()), new DeviceDataParserFactory()));
            appComponent.gsonHolderFactory = im.b_2.a(new GsonHolderFactory(appComponent.gson));
            return appComponent;
        }
    }
}
