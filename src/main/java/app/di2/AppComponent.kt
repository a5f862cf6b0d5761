/*
 * Builds and holds the app-wide object graph: one networking stack (disk cache, authenticated
 * OkHttp client, Retrofit), the Retrofit API interfaces made from it, and the repositories and use
 * cases built on those. Each field wraps a SwitchingProvider in DoubleCheck, so an object is made
 * on the first get() and the same instance is returned after that. Nothing is built while the
 * component is constructed. SwitchingProvider.get picks a recipe by its numeric id and pulls the
 * inputs from the component's other provider fields, so the graph is resolved on demand in
 * dependency order. Retrofit sits behind a DelegateFactory because the token path leads back to
 * it.
 */
package app.di2

import android.content.Context
import app.network.BankDetailsApi as BankDetailsListingApiService
import app.network.AddToCartApi as CartApiService
import app.network.FreebieApi as FreebieApiService
import app.network.GstApi as GstValidationApiService
import app.network.ReturnsApi
import app.network.DeepLinkApi
import app.network.ThankYouApi as ThankYouApiService
import app.network.AuthTokenApi as TokenApiService
import app.network.BriviDexApi as UserApiService
import app.apimodule.ApiModule
import app.appmodule.ApplicationModule
import bank.defaultbank.BankDetailsRepositoryImpl
import network.requests.BankDetailsRepository
import app.home.CartCountUpdater as AddToCartDataTransformer
import app.session.UserSessionPrefs
import app.listeners.SelectionListener as ContextDataSource
import app.http.PassThroughInterceptor as RequestInterceptor
import app.core.UseCaseModule
import app.core.ObjectUtils
import app.analytics.AnalyticsEventHandler as AppRepositoryImpl
import app.analytics.AddItemRepositoryImpl as CartRepositoryImpl
import app.analytics.DrawerMenuRepository as ContextRepositoryImpl
import app.analytics.FreebieRepositoryImpl
import app.analytics.GstRepositoryImpl as GstValidationRepositoryImpl
import app.analytics.PinCodeDataSource as LocalDataRepositoryImpl
import app.analytics.SearchRepositoryImpl
import app.analytics.AuthRepository as TokenRepositoryImpl
import app.analytics.FeedRepository as UserRepositoryImpl
import app.talvavik.offers.FreebieUseCase
import app.network.logging.CurlLoggingInterceptor as InspectingInterceptor
import app.http.CacheControlInterceptor as CacheInterceptor
import app.http.CustomHeaderInterceptor as HeaderInterceptor
import app.http.LanguageHeaderInterceptor as ParamInterceptor
import app.net.StringBodyInterceptor as ResponseInterceptor
import app.http.TokenAuthenticator
import app.networkmodule.NetworkModule
import app.returnorder2.ReturnRepositoryImpl
import app.returns3.ReturnRepository
import home.callbacks.AnalyticsRepository
import home.callbacks.CartRepository
import home.callbacks.RefreshTrigger as ContextRepository
import home.callbacks.FreebieRepository
import home.callbacks.GstValidationRepository
import home.callbacks.LocalDataRepository
import home.callbacks.SearchRepository
import home.callbacks.TokenRepository
import home.callbacks.ViewDataLoader as UserRepository
import app.repositorymodule.RepositoryModule
import app.prefs.AppPreferences2
import app.preferences.PreferencesTokenStore
import app.callback.TokenStore
import app.thankyou.ThankYouRepository
import app.thankyou.ThankYouRepositoryImpl
import app.bank.scope.GetTokenUseCase
import app.core2.CartManager
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purpllebase.util.ApiUrls
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application-scope component. Every dependency is resolved through a
 * [SwitchingProvider] slot selected by its number.
 */
class AppComponent(
    @JvmField val applicationModule: ApplicationModule,
    apiModule: ApiModule,
    repositoryModule: RepositoryModule,
    networkModule: NetworkModule,
    @JvmField val useCaseModule: UseCaseModule,
) : ServiceBaseComponent() {

    /**
     * Passed to every SubcomponentBuilder that retainedComponentBuilder creates.
     */
    val appComponent = this

    /**
     * Slot 3 returns the application held by applicationModule; every slot that needs a Context
     * reads it through this field, so they all share that one object.
     */
    @JvmField val contextProvider: Provider<Context> = DoubleCheck.provider<Context>(SwitchingProvider(this, 3))
    /**
     * Slot 5 builds the disk cache once; the OkHttp client in slot 4 is its only user here.
     */
    @JvmField val cacheProvider: Provider<Cache> = DoubleCheck.provider<Cache>(SwitchingProvider(this, 5))
    /**
     * Created empty so that slots can refer to Retrofit before its real provider exists; calling
     * get() before the init block below sets the delegate throws.
     */
    @JvmField val retrofitProvider = DelegateFactory<Retrofit>()
    /**
     * Declared before the delegate is set, but it reads retrofitProvider only when get() runs,
     * which is what lets the token path depend on Retrofit.
     */
    @JvmField val tokenApiServiceProvider: Provider<TokenApiService> = DoubleCheck.provider<TokenApiService>(SwitchingProvider(this, 9))
    @JvmField val storeManagerProvider: Provider<TokenStore> = DoubleCheck.provider<TokenStore>(SwitchingProvider(this, 10))
    @JvmField val tokenRepositoryProvider: Provider<TokenRepository> = DoubleCheck.provider<TokenRepository>(SwitchingProvider(this, 8))
    @JvmField val getTokenUseCaseProvider: Provider<GetTokenUseCase> = DoubleCheck.provider<GetTokenUseCase>(SwitchingProvider(this, 7))
    /**
     * Slots 6 to 10 form the token chain of authenticator, use case, repository, token API and
     * token store; the token API needs Retrofit, which itself needs the OkHttp client carrying
     * this authenticator.
     */
    @JvmField val tokenAuthenticatorProvider: Provider<TokenAuthenticator> = DoubleCheck.provider<TokenAuthenticator>(SwitchingProvider(this, 6))
    @JvmField val headerInterceptorProvider: Provider<HeaderInterceptor> = DoubleCheck.provider<HeaderInterceptor>(SwitchingProvider(this, 11))
    @JvmField val paramInterceptorProvider: Provider<ParamInterceptor> = DoubleCheck.provider<ParamInterceptor>(SwitchingProvider(this, 12))
    @JvmField val cacheInterceptorProvider: Provider<CacheInterceptor> = DoubleCheck.provider<CacheInterceptor>(SwitchingProvider(this, 13))
    /**
     * Slot 4 is built on first use together with the cache, the authenticator and the three
     * interceptor providers above, each of which is itself created once.
     */
    @JvmField val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(this, 4))

    // Retrofit is bound through a delegate that is set only after the providers it depends on.
    init {
        // Closes the cycle from Retrofit to the OkHttp client, TokenAuthenticator,
        // GetTokenUseCase, the token repository, the token API and back to Retrofit: the real
        // provider is attached to the already shared DelegateFactory, so every slot that reads
        // retrofitProvider reaches the one memoized Retrofit. Property initializers and init
        // blocks run in declaration order, so every field above is assigned by this point.
        DelegateFactory.setDelegate(retrofitProvider, DoubleCheck.provider<Retrofit>(SwitchingProvider(this, 2)))
    }

    /**
     * From here on each API interface comes from the shared Retrofit and each repository from its
     * API provider. Ids are not in field order: the number passed to SwitchingProvider, not the
     * field's position, decides what a field holds.
     */
    @JvmField val freebieApiServiceProvider: Provider<FreebieApiService> = DoubleCheck.provider<FreebieApiService>(SwitchingProvider(this, 1))
    @JvmField val freebieRepositoryProvider: Provider<FreebieRepository> = DoubleCheck.provider<FreebieRepository>(SwitchingProvider(this, 0))
    @JvmField val bankDetailsListingApiServiceProvider: Provider<BankDetailsListingApiService> = DoubleCheck.provider<BankDetailsListingApiService>(SwitchingProvider(this, 15))
    @JvmField val bankDetailsRepositoryProvider: Provider<BankDetailsRepository> = DoubleCheck.provider<BankDetailsRepository>(SwitchingProvider(this, 14))
    @JvmField val appRepositoryProvider: Provider<AnalyticsRepository> = DoubleCheck.provider<AnalyticsRepository>(SwitchingProvider(this, 16))
    @JvmField val userApiServiceProvider: Provider<UserApiService> = DoubleCheck.provider<UserApiService>(SwitchingProvider(this, 18))
    /**
     * Memoizes what CartManager.getInstance returns the first time; if getInstance later returns
     * another object, this provider keeps returning the first one.
     */
    @JvmField val userDataSingletonProvider: Provider<CartManager> = DoubleCheck.provider<CartManager>(SwitchingProvider(this, 19))
    @JvmField val userRepositoryProvider: Provider<UserRepository> = DoubleCheck.provider<UserRepository>(SwitchingProvider(this, 17))
    @JvmField val cartApiServiceProvider: Provider<CartApiService> = DoubleCheck.provider<CartApiService>(SwitchingProvider(this, 21))
    @JvmField val addToCartDataTransformerProvider: Provider<AddToCartDataTransformer> = DoubleCheck.provider<AddToCartDataTransformer>(SwitchingProvider(this, 22))
    @JvmField val cartRepositoryProvider: Provider<CartRepository> = DoubleCheck.provider<CartRepository>(SwitchingProvider(this, 20))
    @JvmField val contextRepositoryProvider: Provider<ContextRepository> = DoubleCheck.provider<ContextRepository>(SwitchingProvider(this, 23))
    @JvmField val gstValidationApiServiceProvider: Provider<GstValidationApiService> = DoubleCheck.provider<GstValidationApiService>(SwitchingProvider(this, 25))
    @JvmField val gstValidationRepositoryProvider: Provider<GstValidationRepository> = DoubleCheck.provider<GstValidationRepository>(SwitchingProvider(this, 24))
    @JvmField val searchApiServiceProvider: Provider<DeepLinkApi> = DoubleCheck.provider<DeepLinkApi>(SwitchingProvider(this, 27))
    @JvmField val searchRepositoryProvider: Provider<SearchRepository> = DoubleCheck.provider<SearchRepository>(SwitchingProvider(this, 26))
    @JvmField val localDataRepositoryProvider: Provider<LocalDataRepository> = DoubleCheck.provider<LocalDataRepository>(SwitchingProvider(this, 28))
    @JvmField val localStorageProvider: Provider<AppPreferences2> = DoubleCheck.provider<AppPreferences2>(SwitchingProvider(this, 29))
    @JvmField val freebieUseCaseProvider: Provider<FreebieUseCase> = DoubleCheck.provider<FreebieUseCase>(SwitchingProvider(this, 30))
    @JvmField val orderApiServiceProvider: Provider<ReturnsApi> = DoubleCheck.provider<ReturnsApi>(SwitchingProvider(this, 32))
    @JvmField val orderRepositoryProvider: Provider<ReturnRepository> = DoubleCheck.provider<ReturnRepository>(SwitchingProvider(this, 31))
    @JvmField val thankYouApiServiceProvider: Provider<ThankYouApiService> = DoubleCheck.provider<ThankYouApiService>(SwitchingProvider(this, 34))
    @JvmField val thankYouRepositoryProvider: Provider<ThankYouRepository> = DoubleCheck.provider<ThankYouRepository>(SwitchingProvider(this, 33))
    @JvmField val contextDataSourceProvider: Provider<ContextDataSource> = DoubleCheck.provider<ContextDataSource>(SwitchingProvider(this, 35))

    /**
     * Returns an empty immutable set on each call, so this override supplies no values.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Each call returns a new builder, and every builder shares this component and therefore its
     * memoized providers.
     */
    override fun retainedComponentBuilder(): SubcomponentBuilder {
        return SubcomponentBuilder(appComponent)
    }

    /** Creates the dependency bound to [providerId]. */
    @Suppress("kotlin:S138", "kotlin:S6539", "kotlin:S1541")
    class SwitchingProvider<T>(
        val component: AppComponent,
        val providerId: Int,
    ) : Provider<T> {
        /**
         * The casts are unchecked because T is erased: a slot id that does not match its field's
         * type fails with ClassCastException where the caller uses the result, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (providerId) {
            // Slot 0: resolving the freebie repository also resolves slot 1 and, through it,
            // Retrofit and the whole OkHttp stack on first use.
            0 -> {
                val freebieApiService = component.freebieApiServiceProvider.get()
                FreebieRepositoryImpl(freebieApiService) as T
            }
            1 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(FreebieApiService::class.java) as T
            }
            // Slot 2 is reached only through the DelegateFactory. It asks for the Context and the
            // OkHttp client first, so the first Retrofit request also builds the client, cache,
            // authenticator and interceptors.
            2 -> {
                val context = component.contextProvider.get()
                val okHttpClient = component.okHttpClientProvider.get()
                // Whatever getBaseUrl returns when Retrofit is first built stays in use for the
                // life of this component, because the result is memoized.
                val baseUrl = ApiUrls.getBaseUrl(context)
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(baseUrl)
                retrofitBuilder.client(okHttpClient)
                // A plain Gson instance, created here for this Retrofit only, converts request and
                // response bodies.
                val convertFactory = GsonConverterFactory.create(Gson())
                retrofitBuilder.addConverterFactory(convertFactory)
                retrofitBuilder.build() as T
            }
            3 -> component.applicationModule.application as T
            // Slot 4: application interceptors run in the order added, so parameters are applied
            // before headers, followed by the pass-through, logging, inspecting and response-body
            // interceptors; reordering them changes what each later interceptor sees.
            4 -> {
                val cache = component.cacheProvider.get()
                // Only the provider is read at this point; its get() below builds the
                // authenticator, which holds the use-case provider rather than the use case, so
                // building the client does not reach back into Retrofit.
                val tokenAuthenticator = component.tokenAuthenticatorProvider
                val headerInterceptor = component.headerInterceptorProvider.get()
                val paramInterceptor = component.paramInterceptorProvider.get()
                val cacheInterceptor = component.cacheInterceptorProvider.get()
                val builder = OkHttpClient.Builder()
                builder.cache(cache)
                builder.authenticator(tokenAuthenticator.get())
                builder.addInterceptor(paramInterceptor)
                builder.addInterceptor(headerInterceptor)
                builder.addInterceptor(RequestInterceptor())
                val loggingInterceptor = HttpLoggingInterceptor()
                // With level NONE, this logging interceptor passes calls on without logging
                // anything.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(InspectingInterceptor(ObjectUtils))
                // A network interceptor runs after all application interceptors and only for calls
                // that reach the network, so responses served from the cache skip it.
                builder.addNetworkInterceptor(cacheInterceptor)
                builder.addInterceptor(ResponseInterceptor())
                val secs = TimeUnit.SECONDS
                // Connect, read and write each time out after 30 seconds.
                builder.connectTimeout(30L, secs)
                builder.readTimeout(30L, secs)
                builder.writeTimeout(30L, secs)
                builder.build() as T
            }
            5 -> {
                val context = component.contextProvider.get()
                val cacheDir = File(context.cacheDir, "api_cache")
                // Caps the api_cache directory under the app's cache dir at 5 * 1024 * 1024 =
                // 5,242,880 bytes.
                Cache(cacheDir, (5 * 1024 * 1024).toLong()) as T
            }
            // Slot 6 passes the GetTokenUseCase provider, not an instance, so the use case and the
            // token chain behind it are built only when get() is called on it.
            6 -> {
                val getTokenUseCase = component.getTokenUseCaseProvider
                TokenAuthenticator(getTokenUseCase) as T
            }
            7 -> {
                val module = component.useCaseModule
                val repository = component.tokenRepositoryProvider.get()
                GetTokenUseCase(repository) as T
            }
            // Slot 8: the token repository combines the application context, the Retrofit token
            // API from slot 9 and the preference-backed store from slot 10.
            8 -> {
                val context = component.contextProvider.get()
                val apiService = component.tokenApiServiceProvider.get()
                val storeManager = component.storeManagerProvider.get()
                TokenRepositoryImpl(context, apiService, storeManager) as T
            }
            // Slot 9 creates its interface from the one shared Retrofit, as do slots 1, 15, 18,
            // 21, 25, 27, 32 and 34, so all nine interfaces use the same client, cache and
            // interceptors.
            9 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(TokenApiService::class.java) as T
            }
            10 -> {
                val context = component.contextProvider.get()
                PreferencesTokenStore(context) as T
            }
            11 -> {
                val context = component.contextProvider.get()
                HeaderInterceptor(context) as T
            }
            12 -> {
                val context = component.contextProvider.get()
                ParamInterceptor(context) as T
            }
            13 -> CacheInterceptor() as T
            14 -> {
                val bankDetailsListingApiService = component.bankDetailsListingApiServiceProvider.get()
                BankDetailsRepositoryImpl(bankDetailsListingApiService) as T
            }
            15 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(BankDetailsListingApiService::class.java) as T
            }
            16 -> {
                // Slot 16: the cast throws ClassCastException if the application is not a
                // Hilt_PurplleAndroidApplication.
                AppRepositoryImpl(component.applicationModule.application as Hilt_PurplleAndroidApplication) as T
            }
            // Slot 17 is built on the application context, the user API from slot 18 and the
            // CartManager from slot 19.
            17 -> {
                val context = component.contextProvider.get()
                val apiService = component.userApiServiceProvider.get()
                val userDataSingleton = component.userDataSingletonProvider.get()
                UserRepositoryImpl(context, apiService, userDataSingleton) as T
            }
            18 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(UserApiService::class.java) as T
            }
            19 -> {
                // Obtained from CartManager.getInstance rather than constructed here. Slots
                // 17, 22 and 33 receive it.
                val instance = CartManager.getInstance()
                instance as T
            }
            // Slot 20: the cart repository takes the cart API from slot 21 and the transformer
            // from slot 22, which itself needs the CartManager.
            20 -> {
                val apiService = component.cartApiServiceProvider.get()
                val addToCartDataTransformer = component.addToCartDataTransformerProvider.get()
                CartRepositoryImpl(apiService, addToCartDataTransformer) as T
            }
            21 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(CartApiService::class.java) as T
            }
            22 -> {
                val userDataSingleton = component.userDataSingletonProvider.get()
                val context = component.contextProvider.get()
                AddToCartDataTransformer(userDataSingleton, context) as T
            }
            23 -> {
                val context = component.contextProvider.get()
                ContextRepositoryImpl(context) as T
            }
            24 -> {
                val apiService = component.gstValidationApiServiceProvider.get()
                GstValidationRepositoryImpl(apiService) as T
            }
            25 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(GstValidationApiService::class.java) as T
            }
            // Slot 26: the search repository is built on the deep-link API from slot 27, with the
            // context passed second.
            26 -> {
                val apiService = component.searchApiServiceProvider.get()
                val context = component.contextProvider.get()
                SearchRepositoryImpl(apiService, context) as T
            }
            27 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(DeepLinkApi::class.java) as T
            }
            28 -> LocalDataRepositoryImpl() as T
            29 -> {
                val context = component.contextProvider.get()
                // Obtained from AppPreferences2.getInstance(context) rather than constructed here.
                val instance = AppPreferences2.getInstance(context)
                instance as T
            }
            // Slot 30: FreebieUseCase reuses the repository from slot 0, so it shares the freebie
            // API and Retrofit with every other user of that repository.
            30 -> {
                val module = component.useCaseModule
                val repository = component.freebieRepositoryProvider.get()
                FreebieUseCase(repository) as T
            }
            31 -> {
                val apiService = component.orderApiServiceProvider.get()
                ReturnRepositoryImpl(apiService) as T
            }
            32 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(ReturnsApi::class.java) as T
            }
            // Slot 33: the thank-you repository is built on slot 34's API and the CartManager from
            // slot 19.
            33 -> {
                val thankYouApiService = component.thankYouApiServiceProvider.get()
                val userDataSingleton = component.userDataSingletonProvider.get()
                ThankYouRepositoryImpl(thankYouApiService, userDataSingleton) as T
            }
            34 -> {
                val retrofit = component.retrofitProvider.get()
                retrofit.create(ThankYouApiService::class.java) as T
            }
            // Slot 35 binds a UserSessionPrefs built on the application context.
            35 -> {
                val context = component.contextProvider.get()
                UserSessionPrefs(context) as T
            }
            else -> throw AssertionError(providerId)
        }
    }
}
