/*
 * Builds the application's Hilt view models for one SavedStateHandle. getHiltViewModelMap exposes
 * one provider per view model, keyed by class name. When a provider is asked for a view model,
 * SwitchingProvider.get switches on its numeric id and constructs that view model from new use
 * cases, new helper wrappers and the app component's repository providers. Nothing is cached:
 * every get call yields a new view model and new wrappers, and the handle is the only state shared
 * between them. The constructor assigns every provider field before getHiltViewModelMap can read
 * them.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication;
import com.zalvilix.purplle.repository.RepositoryMarker;

import java.util.Map;

import analytics4.AnalyticsTracker;
import app.bank.viewmodel.BankDetailsViewModel;
import app.compose.ApplicationHolder;
import app.constants.GstValidationViewModel;
import app.location2.LocationViewModel;
import app.query.AsyncUrlFetcher;
import app.query.CartUseCase;
import app.query.CatalogUseCase;
import app.query.LocationParamsFetcher;
import app.returnorder.CreateReturnRequestUseCase;
import app.returnorder.ReturnAddressUseCase;
import app.returnorder.ReturnHistoryUseCase;
import app.returnorder.ReturnItemsUseCase;
import app.returnorder.ReturnOrderUseCase;
import app.returnorder.ReturnPickupUseCase;
import app.returnorder.ReturnPolicyUseCase;
import app.returnorder.ReturnReasonUseCase;
import app.returnorder.ReturnStatusUseCase;
import app.returnorder.ReturnRefundUseCase;
import app.returnorder.ValidateReturnImageUseCase;
import app.returnorder3.ImageReuploadViewModel;
import app.returnorder4.ReturnProductListViewModel;
import app.sizing.StabilityMarkerB;
import app.sizing.TranslateViewModel;
import app.sizing.UserPrefRepository;
import app.store.RepositoryHolder;
import app.store.RepositoryHolderAlt;
import app.talvavik.offers.FreebieRepositoryHolder;
import app.talvavik.offers.FreebieUseCase;
import app.thankyou.usecase.ClearThankYouUseCase;
import app.thankyou.usecase.GetThankYouUseCase;
import app.thankyou.usecase.LoadThankYouUseCase;
import app.thankyou.usecase.ShareThankYouUseCase;
import app.thankyou4.ThankYouViewModel;
import app.viewmodels.AddressListingViewModel;
import app.viewmodels.ChooseLanguageViewModel;
import app.viewmodels.EditProfileViewModel;
import constants.ReturnRefundViewModel;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import search.SearchRepositoryHolder;
import ui.FreebieOffersViewModel;
import usecase.AddBankDetailsRepository;
import usecase.DeleteBankDetailsRepository;
import usecase.JourneyUseCase;
import usecase.ResultRepository;
import usecase.UpdateBankDetailsRepository;

/**
 * Component for one SavedStateHandle. It has one SwitchingProvider per view model, with ids 0 to
 * 17, and every provider resolves through this instance. The view models and their use cases are
 * built on AppComponent's repositories.
 */
public final class ViewModelFactoryImpl extends ViewModelBaseComponent {
    /**
     * Source of every repository provider and of the application object; the helper methods and
     * every case in SwitchingProvider.get read it through this field.
     */
    public final AppComponent appComponent;
    /**
     * Every view model built from this component that takes a SavedStateHandle shares this one.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Each provider keeps a back-reference to this component and an id. The field name, the id and
     * the map key must all refer to the same view model; for example, returnSummaryProvider has id
     * 18 and is mapped under app.returns2.ReturnOrderViewModel.
     */
    public final SwitchingProvider<FreebieOffersViewModel> freebieOffersProvider;
    public final SwitchingProvider<ReturnProductListViewModel> returnProductListProvider;
    public final SwitchingProvider<app.home.widget.HomeViewModel> widgetHomeProvider;
    public final SwitchingProvider<app.cart.HomeViewModel> cartHomeProvider;
    public final SwitchingProvider<returnorder.viewmodel.ReturnJourneyViewModel> returnJourneyProvider;
    public final SwitchingProvider<EditProfileViewModel> editProfileProvider;
    public final SwitchingProvider<GstValidationViewModel> gstValidationProvider;
    public final SwitchingProvider<ThankYouViewModel> thankYouProvider;
    public final SwitchingProvider<ImageReuploadViewModel> imageReuploadProvider;
    public final SwitchingProvider<ChooseLanguageViewModel> chooseLanguageProvider;
    public final SwitchingProvider<ReturnRefundViewModel> returnRefundProvider;
    public final SwitchingProvider<app.returns2.ReturnOrderViewModel> returnSummaryProvider;
    public final SwitchingProvider<app.reco.ui.HomeViewModel> homeProvider;
    public final SwitchingProvider<BankDetailsViewModel> bankDetailsProvider;
    public final SwitchingProvider<AddressListingViewModel> addressListingProvider;
    public final SwitchingProvider<app.collections.ReturnJourneyViewModel> returnJourneyFlowProvider;
    public final SwitchingProvider<LocationViewModel> locationProvider;
    public final SwitchingProvider<TranslateViewModel> translateProvider;
    public final SwitchingProvider<app.flags.WidgetViewModel> widgetProvider;

    public ViewModelFactoryImpl(AppComponent appComponent, ViewModelComponent viewModelComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Ids run from 0 to 18 in constructor order, not in field declaration order, which places
        // returnSummaryProvider before homeProvider.
        freebieOffersProvider = new SwitchingProvider<>(this, 0);
        returnProductListProvider = new SwitchingProvider<>(this, 1);
        widgetHomeProvider = new SwitchingProvider<>(this, 2);
        cartHomeProvider = new SwitchingProvider<>(this, 3);
        returnJourneyProvider = new SwitchingProvider<>(this, 4);
        editProfileProvider = new SwitchingProvider<>(this, 5);
        gstValidationProvider = new SwitchingProvider<>(this, 6);
        thankYouProvider = new SwitchingProvider<>(this, 7);
        imageReuploadProvider = new SwitchingProvider<>(this, 8);
        chooseLanguageProvider = new SwitchingProvider<>(this, 9);
        returnRefundProvider = new SwitchingProvider<>(this, 10);
        homeProvider = new SwitchingProvider<>(this, 11);
        bankDetailsProvider = new SwitchingProvider<>(this, 12);
        addressListingProvider = new SwitchingProvider<>(this, 13);
        returnJourneyFlowProvider = new SwitchingProvider<>(this, 14);
        locationProvider = new SwitchingProvider<>(this, 15);
        translateProvider = new SwitchingProvider<>(this, 16);
        widgetProvider = new SwitchingProvider<>(this, 17);
        // Assigned last with id 18, which matches case 18 in SwitchingProvider.get.
        returnSummaryProvider = new SwitchingProvider<>(this, 18);
    }

    // Builds the view model registered under the given id on each request.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Read on every get, so the view model always draws on this component's handle and app
         * component.
         */
        public final ViewModelFactoryImpl component;
        /**
         * Selects the case in get; only the values 0 to 18 build anything.
         */
        public final int id;

        public SwitchingProvider(ViewModelFactoryImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // c, app and application are resolved once per call and shared by whichever case runs;
            // application() also runs for an unknown id, before the default case throws.
            ViewModelFactoryImpl c = component;
            AppComponent app = c.appComponent;
            Hilt_PurplleAndroidApplication application = c.application();
            // Each case casts to T without a check, so a field whose type argument disagrees with
            // its id would fail only with a ClassCastException where the caller uses the result.
            switch (id) {
                case 0:
                    // Takes the application, a new analytics tracker and two wrappers, each built
                    // on its own freebieRepositoryProvider.get call.
                    return (T) new FreebieOffersViewModel(application, c.analyticsTracker(),
                            new FreebieRepositoryHolder(app.freebieRepositoryProvider.get()),
                            new FreebieUseCase(app.freebieRepositoryProvider.get()));
                case 1:
                    // Six return use cases, each built around its own orderRepositoryProvider.get
                    // call, followed by a tracker and the shared handle.
                    return (T) new ReturnProductListViewModel(application,
                            new ReturnPickupUseCase(app.orderRepositoryProvider.get()),
                            new ReturnRefundUseCase(app.orderRepositoryProvider.get()),
                            new ReturnPolicyUseCase(app.orderRepositoryProvider.get()),
                            new ReturnHistoryUseCase(app.orderRepositoryProvider.get()),
                            new ReturnAddressUseCase(app.orderRepositoryProvider.get()),
                            new ValidateReturnImageUseCase(app.orderRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                case 2:
                    // The longest argument list: besides the shared helpers it takes a search
                    // holder, a catalog use case and local storage straight from its provider, but
                    // no SavedStateHandle.
                    return (T) new app.home.widget.HomeViewModel(application, c.locationParamsFetcher(),
                            c.asyncUrlFetcher(), c.repositoryHolder(), c.repositoryHolderAlt(),
                            c.searchRepositoryHolder(), c.catalogUseCase(), c.cartUseCase(),
                            app.localStorageProvider.get(), c.analyticsTracker());
                case 3:
                    // Same helpers as case 2, without search, catalog and local storage, but with
                    // the component's SavedStateHandle.
                    return (T) new app.cart.HomeViewModel(application, c.locationParamsFetcher(),
                            c.asyncUrlFetcher(), c.repositoryHolder(), c.repositoryHolderAlt(),
                            c.analyticsTracker(), c.cartUseCase(), c.savedStateHandle);
                case 4:
                    // Gets no application, only the reason use case, a tracker and the handle.
                    return (T) new returnorder.viewmodel.ReturnJourneyViewModel(
                            new ReturnReasonUseCase(app.orderRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                case 5:
                    // Built without any app component dependency; the RepositoryMarker is
                    // constructed directly.
                    return (T) new EditProfileViewModel(application, new RepositoryMarker());
                case 6:
                    // The GST repository is passed exactly as the provider returns it, with no use
                    // case around it.
                    return (T) new GstValidationViewModel(application,
                            app.gstValidationRepositoryProvider.get(), c.analyticsTracker());
                case 7:
                    // Four thank-you use cases, each on its own thankYouRepositoryProvider.get
                    // call, then data sources from the app component and this component's fetcher
                    // and holders, ending with the handle.
                    return (T) new ThankYouViewModel(application,
                            new ClearThankYouUseCase(app.thankYouRepositoryProvider.get()),
                            new LoadThankYouUseCase(app.thankYouRepositoryProvider.get()),
                            new ShareThankYouUseCase(app.thankYouRepositoryProvider.get()),
                            new GetThankYouUseCase(app.thankYouRepositoryProvider.get()),
                            app.contextDataSourceProvider.get(), c.analyticsTracker(), c.asyncUrlFetcher(),
                            c.repositoryHolder(), c.repositoryHolderAlt(), app.userDataSingletonProvider.get(),
                            c.savedStateHandle);
                case 8:
                    // Uses three of the use case types that case 1 uses (history, image validation
                    // and address), but creates new instances of them here.
                    return (T) new ImageReuploadViewModel(application,
                            new ReturnItemsUseCase(app.orderRepositoryProvider.get()),
                            new ReturnOrderUseCase(app.orderRepositoryProvider.get()),
                            new ReturnHistoryUseCase(app.orderRepositoryProvider.get()),
                            new ValidateReturnImageUseCase(app.orderRepositoryProvider.get()),
                            new ReturnAddressUseCase(app.orderRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                case 9:
                    // The UserPrefRepository is built from the application itself, not from a
                    // provider.
                    return (T) new ChooseLanguageViewModel(application, new UserPrefRepository(application));
                case 10:
                    // Same argument shape as case 4: one use case, a tracker and the handle.
                    return (T) new ReturnRefundViewModel(
                            new CreateReturnRequestUseCase(app.orderRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                case 11:
                    // Like case 2 without catalog, cart or local storage, and with the tracker
                    // earlier in the argument order.
                    return (T) new app.reco.ui.HomeViewModel(application, c.locationParamsFetcher(),
                            c.asyncUrlFetcher(), c.analyticsTracker(), c.repositoryHolder(),
                            c.repositoryHolderAlt(), c.searchRepositoryHolder());
                case 12:
                    // The add, update and delete wrappers each call
                    // bankDetailsRepositoryProvider.get separately.
                    return (T) new BankDetailsViewModel(application,
                            new AddBankDetailsRepository(app.bankDetailsRepositoryProvider.get()),
                            new UpdateBankDetailsRepository(app.bankDetailsRepositoryProvider.get()),
                            new DeleteBankDetailsRepository(app.bankDetailsRepositoryProvider.get()),
                            c.savedStateHandle);
                case 13:
                    // Needs only the application.
                    return (T) new AddressListingViewModel(application);
                case 14:
                    // Three wrappers on bankDetailsRepositoryProvider, one of the same
                    // DeleteBankDetailsRepository type as in case 12, followed by a tracker and
                    // the handle.
                    return (T) new app.collections.ReturnJourneyViewModel(application,
                            new JourneyUseCase(app.bankDetailsRepositoryProvider.get()),
                            new DeleteBankDetailsRepository(app.bankDetailsRepositoryProvider.get()),
                            new ResultRepository(app.bankDetailsRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                case 15:
                    // The ApplicationHolder wraps the same application that is passed as the first
                    // argument.
                    return (T) new LocationViewModel(application, new ApplicationHolder(application),
                            app.localDataRepositoryProvider.get());
                case 16:
                    return (T) new TranslateViewModel(application, new StabilityMarkerB());
                case 17:
                    // Uses repositoryHolder but not repositoryHolderAlt, unlike cases 2, 3, 7 and
                    // 11.
                    return (T) new app.flags.WidgetViewModel(application, c.locationParamsFetcher(), c.asyncUrlFetcher(),
                            c.repositoryHolder(), c.analyticsTracker(), c.cartUseCase());
                case 18:
                    // Reached through returnSummaryProvider. The three return use cases share no
                    // instance; each is built on its own provider call.
                    return (T) new app.returns2.ReturnOrderViewModel(
                            new CreateReturnRequestUseCase(app.orderRepositoryProvider.get()),
                            new ReturnReasonUseCase(app.orderRepositoryProvider.get()),
                            new ReturnStatusUseCase(app.orderRepositoryProvider.get()),
                            c.analyticsTracker(), c.savedStateHandle);
                default:
                    // Reached only when the id is outside 0 to 18. The error carries the id.
                    throw new AssertionError(id);
            }
        }
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so the assisted map is empty.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>of());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map getHiltViewModelMap() {
        // One entry per provider, keyed by the view model's class name. The keys must match
        // ShopBagComponent.getViewModelKeys.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(19);
        builder.put(FreebieOffersViewModel.class.getName(), freebieOffersProvider);
        builder.put(ReturnProductListViewModel.class.getName(), returnProductListProvider);
        builder.put(app.home.widget.HomeViewModel.class.getName(), widgetHomeProvider);
        builder.put(app.cart.HomeViewModel.class.getName(), cartHomeProvider);
        builder.put(returnorder.viewmodel.ReturnJourneyViewModel.class.getName(), returnJourneyProvider);
        builder.put(EditProfileViewModel.class.getName(), editProfileProvider);
        builder.put(GstValidationViewModel.class.getName(), gstValidationProvider);
        builder.put(ThankYouViewModel.class.getName(), thankYouProvider);
        builder.put(ImageReuploadViewModel.class.getName(), imageReuploadProvider);
        builder.put(ChooseLanguageViewModel.class.getName(), chooseLanguageProvider);
        builder.put(ReturnRefundViewModel.class.getName(), returnRefundProvider);
        builder.put(app.reco.ui.HomeViewModel.class.getName(), homeProvider);
        builder.put(BankDetailsViewModel.class.getName(), bankDetailsProvider);
        builder.put(AddressListingViewModel.class.getName(), addressListingProvider);
        builder.put(app.collections.ReturnJourneyViewModel.class.getName(), returnJourneyFlowProvider);
        builder.put(LocationViewModel.class.getName(), locationProvider);
        builder.put(TranslateViewModel.class.getName(), translateProvider);
        builder.put(app.flags.WidgetViewModel.class.getName(), widgetProvider);
        builder.put(app.returns2.ReturnOrderViewModel.class.getName(), returnSummaryProvider);
        // buildOrThrow throws IllegalArgumentException on a duplicate key. The three HomeViewModel
        // classes and the two ReturnJourneyViewModel classes stay distinct only because their full
        // class names differ. LazyClassKeyMap then looks up entries by Class through these names.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /** The application that the app component holds. */
    public final Hilt_PurplleAndroidApplication application() {
        // The cast throws ClassCastException if the module's application is not a
        // Hilt_PurplleAndroidApplication.
        return (Hilt_PurplleAndroidApplication) appComponent.applicationModule.getApplication();
    }

    /**
     * Built on appRepositoryProvider. It is new on every call.
     */
    public final AnalyticsTracker analyticsTracker() {
        return new AnalyticsTracker(appComponent.appRepositoryProvider.get());
    }

    /**
     * Each call wraps userRepositoryProvider in a new fetcher.
     */
    public final AsyncUrlFetcher asyncUrlFetcher() {
        return new AsyncUrlFetcher(appComponent.userRepositoryProvider.get());
    }

    public final LocationParamsFetcher locationParamsFetcher() {
        // Like asyncUrlFetcher, a new wrapper around userRepositoryProvider on each call; cases 2,
        // 3, 11 and 17 take both.
        return new LocationParamsFetcher(appComponent.userRepositoryProvider.get());
    }

    public final CatalogUseCase catalogUseCase() {
        // Only case 2 uses this; it wraps localDataRepositoryProvider, which case 15 also passes
        // in directly.
        return new CatalogUseCase(appComponent.localDataRepositoryProvider.get());
    }

    public final CartUseCase cartUseCase() {
        // Built on contextRepositoryProvider; cases 2, 3 and 17 each get a new one.
        return new CartUseCase(appComponent.contextRepositoryProvider.get());
    }

    public final SearchRepositoryHolder searchRepositoryHolder() {
        // Cases 2 and 11 take this holder around searchRepositoryProvider.
        return new SearchRepositoryHolder(appComponent.searchRepositoryProvider.get());
    }

    /**
     * repositoryHolder and repositoryHolderAlt are both built on cartRepositoryProvider.
     */
    public final RepositoryHolder repositoryHolder() {
        return new RepositoryHolder(appComponent.cartRepositoryProvider.get());
    }

    public final RepositoryHolderAlt repositoryHolderAlt() {
        // Same provider as repositoryHolder but a different wrapper type, so a case that needs
        // both makes two separate cartRepositoryProvider.get calls.
        return new RepositoryHolderAlt(appComponent.cartRepositoryProvider.get());
    }
}
