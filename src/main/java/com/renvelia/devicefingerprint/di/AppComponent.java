/*
 * Wires the device fingerprint SDK's object graph and injects it into a DeviceFingerprintSdk.
 * AppComponentFactory.create builds the providers in dependency order, almost all wrapped in
 * DoubleCheck, so each produces its value on the first get and reuses it afterward. A single
 * Application-derived context provider is shared by nearly every collector factory. The method a
 * then pulls ten values from those cached providers into the SDK's fields and constructs a fresh
 * set of encryption use cases. create must run first, since a bare AppComponent has only null
 * fields and a would throw NullPointerException.
 */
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
 * All fields are public and non-final; only AppComponentFactory.create assigns them, and an
 * AppComponent made with new elsewhere keeps them null.
 */
public final class AppComponent implements vl.b_2 {
    /**
     * Wraps the Environment passed to create; read by ApiServiceFactory and DataStoreFactory.
     */
    public im.c_2 environment;

    /**
     * Wraps the Application passed to create; the source for contextProvider and also handed to
     * AutoClickDetectorFactory.
     */
    public im.c_2 application;

    /**
     * Cached, so the same CoroutineLauncher reaches ApiServiceFactory, DeviceFingerprintFactory,
     * RemoteAnalyticsFactory, AutoClickDetectorFactory and the SDK.
     */
    public dagger.internal.Factory coroutineLauncher;

    /**
     * Cached Gson shared by ApiServiceFactory, RemoteDataSourceFactory, GsonHolderFactory and the
     * SDK's gson field.
     */
    public dagger.internal.Factory gson;

    /**
     * Holds the cached ApiServiceFactory product; a casts it to RemoteDataSource, and
     * RemoteAnalyticsFactory and RemoteDataSourceFactory receive this same provider.
     */
    public dagger.internal.Factory remoteDataSource;

    /**
     * Cached Context source built from application; most collector factories take this one
     * provider, so they all receive the same value.
     */
    public dagger.internal.Factory contextProvider;

    /**
     * Derived from contextProvider and consumed by ContentCollectorFactory, ResolverModuleFactory
     * and EndToEndConfigurationFactory.
     */
    public dagger.internal.Factory contentResolverProvider;

    /**
     * Like most fields from here to contextDataCollectorFactory, it is read only by
     * DataCollectorsFactory; several others are also read by DeviceFingerprintFactory or
     * RemoteAnalyticsFactory, as noted on those fields.
     */
    public dagger.internal.Factory contentCollectorFactory;

    public dagger.internal.Factory reportModuleFactory;

    public dagger.internal.Factory staticInfoFactory;

    public dagger.internal.Factory buildInfoFactory;

    public dagger.internal.Factory fingerprintCollectorFactory;

    public dagger.internal.Factory resolverModuleFactory;

    public dagger.internal.Factory systemPropertiesReaderFactory;

    public dagger.internal.Factory storageManagerFactory;

    /**
     * Also read by DeviceFingerprintFactory, as are contextHolderFactory, freeMemoryFactory,
     * contextSourceFactory, toolsFactory and sharedInfoFactory.
     */
    public dagger.internal.Factory endToEndConfigurationFactory;

    public dagger.internal.Factory contextHolderFactory;

    public dagger.internal.Factory collectorFactory;

    public dagger.internal.Factory bootNumbersFactory;

    public dagger.internal.Factory contextHolderFactoryTwo;

    public dagger.internal.Factory contextSourceFactory;

    public dagger.internal.Factory packageSourceFactory;

    public dagger.internal.Factory freeMemoryFactory;

    public dagger.internal.Factory displayManagerProvider;

    public dagger.internal.Factory installedAppsProviderFactory;

    /**
     * Also read by RemoteAnalyticsFactory.
     */
    public dagger.internal.Factory contextBoundBaseFactory;

    public dagger.internal.Factory deviceIdProvider;

    public dagger.internal.Factory deviceDetailsFactory;

    public dagger.internal.Factory contextProviderFactory;

    /**
     * Also feeds ToolInfoFactory and ContextToolInfoFactory, so it must be assigned before both.
     */
    public dagger.internal.Factory toolsFactory;

    /**
     * Typed as the concrete factory and, unlike most fields, not wrapped in DoubleCheck, so no
     * caching is added here; contextStateFactory, contextDetailsFactory and dataStoreFactory are
     * built the same way.
     */
    public ContextSnapshotFactory contextSnapshotFactory;

    public dagger.internal.Factory toolInfoFactory;

    public dagger.internal.Factory contextToolInfoFactory;

    public dagger.internal.Factory hardwareInfoFactory;

    public dagger.internal.Factory systemSettingsFactory;

    public dagger.internal.Factory networkInfoFactory;

    public dagger.internal.Factory defaultInfoFactory;

    public ContextStateFactory contextStateFactory;

    public dagger.internal.Factory plainInfoFactory;

    public ContextDetailsFactory contextDetailsFactory;

    public dagger.internal.Factory sharedInfoFactory;

    public dagger.internal.Factory appInfoFactory;

    public dagger.internal.Factory cellInfoCollectorFactory;

    public dagger.internal.Factory packageCollectorProvider;

    /**
     * Holds a SwitchingProvider with id 0, whose get builds a ContextInfoCollector from
     * contextProvider.
     */
    public dagger.internal.Factory contextInfoCollectorFactory;

    public dagger.internal.Factory deviceSecurityCollectorFactory;

    public dagger.internal.Factory contextDataCollectorFactory;

    /**
     * Also passed to RemoteDataSourceFactory, so it and DataCollectorsFactory read from the same
     * DataStoreFactory instance.
     */
    public DataStoreFactory dataStoreFactory;

    /**
     * a casts its value to DeviceFingerprintCollector; DeviceFingerprintFactory also receives it,
     * so both see one cached instance.
     */
    public dagger.internal.Factory dataCollectorsFactory;

    /**
     * a casts its value to DeviceFingerprintGenerator; its provider is built after
     * dataCollectorsFactory, which it takes as input.
     */
    public dagger.internal.Factory deviceFingerprintFactory;

    /**
     * Passed into AutoClickDetectorFactory too, so the auto click detector and the SDK use the
     * same cached RemoteAnalytics.
     */
    public dagger.internal.Factory remoteAnalyticsFactory;

    /**
     * Wraps a RemoteDataSourceFactory, and a casts its value to DeviceFingerprintApi; a product of
     * another type fails there with ClassCastException.
     */
    public dagger.internal.Factory remoteDataSourceFactory;

    /**
     * Read only by a, which casts it to AutoClickDetector.
     */
    public dagger.internal.Factory autoClickFactory;

    /**
     * Built from providers created inline, so it depends on no other field of the component.
     */
    public dagger.internal.Factory deviceDataUseCaseFactory;

    /**
     * Receives the shared gson provider, so GsonHolderFactory sees the same cached Gson that a
     * assigns to the SDK.
     */
    public dagger.internal.Factory gsonHolderFactory;

    /**
     * Casts arg first, so a non-DeviceFingerprintSdk throws ClassCastException before any field is
     * set. Each of the ten provider reads goes through DoubleCheck, so injecting two SDK objects
     * hands both the same instances, while each call builds its own encryption use cases. A cast
     * that fails partway leaves the earlier fields already assigned.
     */
    @Override
    public final void a(Object arg) {
        DeviceFingerprintSdk deviceFingerprintSdk = (DeviceFingerprintSdk) arg;
        deviceFingerprintSdk.remoteDataSource = (RemoteDataSource) remoteDataSource.get();
        // The first get here runs DataCollectorsFactory's get with all of its providers; later
        // calls return the cached collector.
        deviceFingerprintSdk.deviceFingerprintCollector = (DeviceFingerprintCollector) dataCollectorsFactory.get();
        deviceFingerprintSdk.coroutineLauncher = (CoroutineLauncher) coroutineLauncher.get();
        deviceFingerprintSdk.deviceFingerprintGenerator = (DeviceFingerprintGenerator) deviceFingerprintFactory.get();
        deviceFingerprintSdk.gson = (Gson) gson.get();
        deviceFingerprintSdk.remoteAnalytics = (RemoteAnalytics) remoteAnalyticsFactory.get();
        deviceFingerprintSdk.deviceFingerprintApi = (DeviceFingerprintApi) remoteDataSourceFactory.get();
        deviceFingerprintSdk.autoClickDetector = (AutoClickDetector) autoClickFactory.get();
        deviceFingerprintSdk.deviceDataUseCase = (DeviceDataUseCase) deviceDataUseCaseFactory.get();
        deviceFingerprintSdk.gsonHolder = (GsonHolder) gsonHolderFactory.get();
        // Built with new rather than through a provider, so these use cases are never shared
        // between injected SDK objects.
        deviceFingerprintSdk.encryptionUseCases = new EncryptionUseCases(new KeyPairUseCase(), new CipherUseCase(),
                new HashingUseCase(), new GetRSAEncryptedStringUseCase(new RandomKeyGenerator()));
    }

    /**
     * Holds only the static create method and keeps no builder state.
     */
    public static final class AppComponentFactory {
        /**
         * The order of assignments is a requirement: each constructor captures the field value
         * current at that moment, so a consumer built before its input field is set holds null.
         * Example: contentResolverProvider is built from contextProvider, so moving it above
         * contextProvider would hand ContentResolverFactory null.
         */
        public static AppComponent create(String apiKey, Environment env, Application app) {
            // getClass on each argument throws NullPointerException for null, checking app, then
            // env, then apiKey, before any provider exists.
            app.getClass();
            env.getClass();
            apiKey.getClass();
            // One EmptyModule, which has no members, is handed to every module-taking provider
            // below.
            EmptyModule appModule = new EmptyModule();
            AppComponent appComponent = new AppComponent();
            // Set before ApiServiceFactory and DataStoreFactory read it.
            appComponent.environment = dagger.internal.InstanceFactory.create(env);
            // CoroutineScopeProvider's get makes a new scope on each call; DoubleCheck keeps the
            // first, so all consumers share one launcher.
            appComponent.coroutineLauncher = dagger.internal.DoubleCheck.provider(new CoroutineScopeProvider(appModule));
            // GsonProvider's get returns a new Gson each time; DoubleCheck makes it one per
            // component.
            appComponent.gson = dagger.internal.DoubleCheck.provider(new GsonProvider(appModule));
            // The API key is wrapped inline and kept in no field, so only ApiServiceFactory ever
            // receives it.
            appComponent.remoteDataSource = dagger.internal.DoubleCheck.provider(new ApiServiceFactory(appComponent.environment, appComponent.coroutineLauncher, appComponent.gson, dagger.internal.InstanceFactory.create(apiKey)));
            appComponent.application = dagger.internal.InstanceFactory.create(app);
            // Must precede every assignment below that reads appComponent.contextProvider.
            appComponent.contextProvider = dagger.internal.DoubleCheck.provider(new ApplicationFactory(appModule, appComponent.application));
            // Must stay ahead of the content, resolver and end-to-end factories that read
            // contentResolverProvider.
            appComponent.contentResolverProvider = dagger.internal.DoubleCheck.provider(new ContentResolverFactory(appModule, appComponent.contextProvider));
            appComponent.contentCollectorFactory = dagger.internal.DoubleCheck.provider(new ContentCollectorFactory(appComponent.contentResolverProvider));
            appComponent.reportModuleFactory = dagger.internal.DoubleCheck.provider(new ReportModuleFactory(appComponent.contextProvider, 0));
            // Input-free factories come from their InstanceHolder singletons; DoubleCheck still
            // caches each component's product.
            appComponent.staticInfoFactory = dagger.internal.DoubleCheck.provider(StaticInfoFactory.InstanceHolder.INSTANCE);
            appComponent.buildInfoFactory = dagger.internal.DoubleCheck.provider(BuildInfoFactory.InstanceHolder.INSTANCE);
            // FingerprintCollectorFactory takes appModule as well as contextProvider, like
            // RootVerifierFactory and ContextBoundBaseFactory below.
            appComponent.fingerprintCollectorFactory = dagger.internal.DoubleCheck.provider(new FingerprintCollectorFactory(appModule, appComponent.contextProvider));
            appComponent.resolverModuleFactory = dagger.internal.DoubleCheck.provider(new ResolverModuleFactory(appComponent.contentResolverProvider, 0));
            appComponent.systemPropertiesReaderFactory = dagger.internal.DoubleCheck.provider(new SystemPropertiesReaderFactory(appComponent.contextProvider));
            appComponent.storageManagerFactory = dagger.internal.DoubleCheck.provider(new StorageManagerFactory(appComponent.contextProvider));
            appComponent.endToEndConfigurationFactory = dagger.internal.DoubleCheck.provider(new EndToEndConfigurationFactory(appComponent.contentResolverProvider, appComponent.contextProvider));
            appComponent.contextHolderFactory = dagger.internal.DoubleCheck.provider(new ContextHolderFactory(appComponent.contextProvider));
            appComponent.collectorFactory = dagger.internal.DoubleCheck.provider(CollectorFactory.InstanceHolder.INSTANCE);
            // SeedProvider is created and cached inline, so only BootNumbersFactory holds it;
            // RootVerifierFactory on the next assignment is handled the same way for
            // FreeMemoryFactory.
            appComponent.bootNumbersFactory = dagger.internal.DoubleCheck.provider(new BootNumbersFactory(appComponent.contextProvider, dagger.internal.DoubleCheck.provider(new SeedProvider(appComponent.contextProvider))));
            appComponent.freeMemoryFactory = dagger.internal.DoubleCheck.provider(new FreeMemoryFactory(appComponent.contextProvider, dagger.internal.DoubleCheck.provider(new RootVerifierFactory(appModule, appComponent.contextProvider))));
            appComponent.contextHolderFactoryTwo = dagger.internal.DoubleCheck.provider(new ContextHolderFactoryTwo(appComponent.contextProvider));
            appComponent.contextSourceFactory = dagger.internal.DoubleCheck.provider(new ContextSourceFactory(appComponent.contextProvider));
            appComponent.packageSourceFactory = dagger.internal.DoubleCheck.provider(new PackageSourceFactory(appComponent.contextProvider));
            appComponent.displayManagerProvider = dagger.internal.DoubleCheck.provider(new DisplayManagerProvider(appComponent.contextProvider));
            appComponent.installedAppsProviderFactory = dagger.internal.DoubleCheck.provider(new InstalledAppsProviderFactory(appComponent.contextProvider));
            appComponent.contextBoundBaseFactory = dagger.internal.DoubleCheck.provider(new ContextBoundBaseFactory(appModule, appComponent.contextProvider));
            appComponent.deviceIdProvider = dagger.internal.DoubleCheck.provider(new DeviceIdProvider(appComponent.contextProvider));
            appComponent.deviceDetailsFactory = dagger.internal.DoubleCheck.provider(new DeviceDetailsFactory(appComponent.contextProvider));
            appComponent.contextProviderFactory = dagger.internal.DoubleCheck.provider(new ContextProviderFactory(appComponent.contextProvider));
            // Must precede ToolInfoFactory and ContextToolInfoFactory, which take toolsFactory.
            appComponent.toolsFactory = dagger.internal.DoubleCheck.provider(ToolsFactory.InstanceHolder.INSTANCE);
            appComponent.contextSnapshotFactory = new ContextSnapshotFactory(appComponent.contextProvider);
            appComponent.toolInfoFactory = dagger.internal.DoubleCheck.provider(new ToolInfoFactory(appComponent.toolsFactory));
            appComponent.contextToolInfoFactory = dagger.internal.DoubleCheck.provider(new ContextToolInfoFactory(appComponent.contextProvider, appComponent.toolsFactory));
            appComponent.hardwareInfoFactory = dagger.internal.DoubleCheck.provider(new HardwareInfoFactory(appComponent.contextProvider));
            appComponent.systemSettingsFactory = dagger.internal.DoubleCheck.provider(new SystemSettingsFactory(appComponent.contextProvider));
            appComponent.networkInfoFactory = dagger.internal.DoubleCheck.provider(new NetworkInfoFactory(appComponent.contextProvider));
            appComponent.defaultInfoFactory = dagger.internal.DoubleCheck.provider(DefaultInfoFactory.InstanceHolder.INSTANCE);
            appComponent.contextStateFactory = new ContextStateFactory(appComponent.contextProvider);
            appComponent.plainInfoFactory = dagger.internal.DoubleCheck.provider(PlainInfoFactory.InstanceHolder.INSTANCE);
            appComponent.contextDetailsFactory = new ContextDetailsFactory(appComponent.contextProvider);
            appComponent.sharedInfoFactory = dagger.internal.DoubleCheck.provider(new SharedInfoFactory(appComponent.contextProvider));
            appComponent.appInfoFactory = dagger.internal.DoubleCheck.provider(new AppInfoFactory(appComponent.contextProvider));
            // Each maxdatacollectors factory returns a new collector per get; the DoubleCheck
            // wrapper turns that into one collector per component.
            appComponent.cellInfoCollectorFactory = dagger.internal.DoubleCheck.provider(new CellInfoCollectorFactory(appComponent.contextProvider));
            appComponent.packageCollectorProvider = dagger.internal.DoubleCheck.provider(new PackageCollectorProvider(appComponent.contextProvider));
            // Id 0 selects the branch that casts its dependency to javax.inject.Provider and reads
            // a Context, which contextProvider satisfies.
            appComponent.contextInfoCollectorFactory = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponent.contextProvider, 0));
            appComponent.deviceSecurityCollectorFactory = dagger.internal.DoubleCheck.provider(new DeviceSecurityCollectorFactory(appComponent.contextProvider));
            appComponent.contextDataCollectorFactory = dagger.internal.DoubleCheck.provider(new ContextDataCollectorFactory(appComponent.contextProvider));
            // Kept in a local, not a field, so DataCollectorsFactory is its only holder.
            dagger.internal.Factory sensorCollectorFactory = dagger.internal.DoubleCheck.provider(new SensorCollectorFactory(appComponent.contextProvider));
            appComponent.dataStoreFactory = new DataStoreFactory(appModule, appComponent.contextProvider, appComponent.environment);
            // Must follow every provider it takes. Most arguments share the type dagger.internal.Factory, so
            // swapping two still compiles but wires the wrong provider into a slot.
            appComponent.dataCollectorsFactory = dagger.internal.DoubleCheck.provider(new DataCollectorsFactory(appComponent.contextProvider, appComponent.contentCollectorFactory, appComponent.reportModuleFactory, appComponent.staticInfoFactory, appComponent.buildInfoFactory, appComponent.fingerprintCollectorFactory, appComponent.resolverModuleFactory, appComponent.systemPropertiesReaderFactory, appComponent.storageManagerFactory, appComponent.endToEndConfigurationFactory, appComponent.contextHolderFactory, appComponent.collectorFactory, appComponent.bootNumbersFactory, appComponent.freeMemoryFactory, appComponent.contextHolderFactoryTwo, appComponent.contextSourceFactory, appComponent.packageSourceFactory, appComponent.displayManagerProvider, appComponent.installedAppsProviderFactory, appComponent.contextBoundBaseFactory, appComponent.deviceIdProvider, appComponent.deviceDetailsFactory, appComponent.contextProviderFactory, appComponent.toolsFactory, appComponent.contextSnapshotFactory, appComponent.toolInfoFactory, appComponent.contextToolInfoFactory, appComponent.hardwareInfoFactory, appComponent.systemSettingsFactory, appComponent.networkInfoFactory, appComponent.defaultInfoFactory, appComponent.contextStateFactory, appComponent.plainInfoFactory, appComponent.contextDetailsFactory, appComponent.sharedInfoFactory, appComponent.appInfoFactory, appComponent.cellInfoCollectorFactory, appComponent.packageCollectorProvider, appComponent.contextInfoCollectorFactory, appComponent.deviceSecurityCollectorFactory, appComponent.contextDataCollectorFactory, sensorCollectorFactory, appComponent.dataStoreFactory));
            // Needs dataCollectorsFactory, so it must come after that assignment.
            appComponent.deviceFingerprintFactory = dagger.internal.DoubleCheck.provider(new DeviceFingerprintFactory(appComponent.contextProvider, appComponent.coroutineLauncher, appComponent.contextHolderFactory, appComponent.endToEndConfigurationFactory, appComponent.freeMemoryFactory, appComponent.toolsFactory, appComponent.dataCollectorsFactory, appComponent.sharedInfoFactory, appComponent.contextSourceFactory));
            // ProviderModuleFactory is built and cached inline for RemoteAnalyticsFactory alone;
            // RequestInfoFactory in the next assignment is likewise private to
            // RemoteDataSourceFactory.
            appComponent.remoteAnalyticsFactory = dagger.internal.DoubleCheck.provider(new RemoteAnalyticsFactory(dagger.internal.DoubleCheck.provider(new ProviderModuleFactory(appComponent.contextProvider, 0)), appComponent.coroutineLauncher, appComponent.contextBoundBaseFactory, appComponent.remoteDataSource));
            appComponent.remoteDataSourceFactory = dagger.internal.DoubleCheck.provider(new RemoteDataSourceFactory(appComponent.remoteDataSource, appComponent.dataStoreFactory, appComponent.gson, dagger.internal.DoubleCheck.provider(new RequestInfoFactory(appComponent.contextProvider))));
            // Takes remoteAnalyticsFactory, so it must follow that assignment.
            appComponent.autoClickFactory = dagger.internal.DoubleCheck.provider(new AutoClickDetectorFactory(appComponent.application, appComponent.remoteAnalyticsFactory, appComponent.coroutineLauncher));
            // The DeviceDataParserFactory instance is passed unwrapped, with no DoubleCheck
            // caching added.
            appComponent.deviceDataUseCaseFactory = dagger.internal.DoubleCheck.provider(new DeviceDataUseCaseFactory(dagger.internal.DoubleCheck.provider(new DeviceDataProviderFactory()), new DeviceDataParserFactory()));
            appComponent.gsonHolderFactory = dagger.internal.DoubleCheck.provider(new GsonHolderFactory(appComponent.gson));
            // Every field that a reads is set by now, so the returned component is ready for
            // injection.
            return appComponent;
        }
    }
}
