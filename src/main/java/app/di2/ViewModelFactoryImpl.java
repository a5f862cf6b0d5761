package app.di2;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.r;
import com.zalvilix.purplle.repository.RepositoryMarker;

import accounts.AccountDetailsUseCase;
import accounts.AccountStatusUseCase;
import accounts.AddAccountUseCase;
import accounts.FetchAccountUseCase;
import accounts.ListAccountsUseCase;
import accounts.RefundModeUseCase;
import accounts.RefundSummaryUseCase;
import accounts.RemoveAccountUseCase;
import accounts.SaveAccountUseCase;
import accounts.UpdateAccountUseCase;
import accounts.VerifyAccountUseCase;

import app.viewmodels.AddressListingViewModel;

import analytics4.AnalyticsTracker;
import app.store.RepositoryHolder;

import appinfo.AppInfoProvider;

import bankadd.DetailsValidator;
import bankadd.PreferenceHelper;
import bankadd.ReturnBankDetailsAddViewModel;

import bankform.AddBankDetailsViewModel;

import app.bank.viewmodel.BankDetailsViewModel;

import checks.CollectionChecks;

import collection.CollectionViewModel;

import app.talvavik.offers.FreebieUseCase;

import ui.FreebieOffersViewModel;

import freebieusecases.ApplyTalvavikUseCase;
import freebieusecases.ClearTalvavikUseCase;
import freebieusecases.GetTalvavikUseCase;
import freebieusecases.LoadTalvavikUseCase;
import freebieusecases.UpdateTalvavikUseCase;

import imageupload.ImageUploadUseCase;

import inject.Factory;
import inject.MapFactory;

import app.viewmodels.ChooseLanguageViewModel;

import app.location2.LocationViewModel;

import app.query.CatalogUseCase;
import query.OfferUseCase;
import app.store.RepositoryHolderAlt;
import query.SearchUseCase;

import constants.ReturnRefundViewModel;

import resources.ResourceProvider;

import app.returnorder3.ImageReuploadViewModel;

import app.thankyou4.ThankYouViewModel;

import app.thankyou.usecase.ClearThankYouUseCase;
import app.thankyou.usecase.GetThankYouUseCase;
import app.thankyou.usecase.LoadThankYouUseCase;
import app.thankyou.usecase.ShareThankYouUseCase;

import app.sizing.TranslateViewModel;

import app.query.AsyncUrlFetcher;

import app.viewmodels.EditProfileViewModel;
import app.constants.GstValidationViewModel;
import app.returnorder4.ReturnProductListViewModel;

import wishlist.WishlistUseCase;

/**
 * Component for one SavedStateHandle. It has one SwitchingProvider per view model, with ids 0 to
 * 19, and every provider resolves through this instance.
 */
public final class ViewModelFactoryImpl extends ViewModelBaseComponent {
    public final AppComponent appComponent;
    /**
     * This one handle goes to the view models with ids 0, 2, 7, 12, 13, 14, 15, 16 and 18. Every
     * instance they build shares it.
     */
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider<FreebieOffersViewModel> freebieOffersProvider;
    public final SwitchingProvider<ReturnProductListViewModel> returnProductListProvider;
    public final SwitchingProvider<homewidget.HomeViewModel> widgetHomeProvider;
    public final SwitchingProvider<cart.HomeViewModel> cartHomeProvider;
    public final SwitchingProvider<viewmodels.ReturnJourneyViewModel> returnJourneyProvider;
    public final SwitchingProvider<EditProfileViewModel> editProfileProvider;
    public final SwitchingProvider<GstValidationViewModel> gstValidationProvider;
    public final SwitchingProvider<ThankYouViewModel> thankYouProvider;
    public final SwitchingProvider<ImageReuploadViewModel> imageReuploadProvider;
    public final SwitchingProvider<ChooseLanguageViewModel> chooseLanguageProvider;
    public final SwitchingProvider<ReturnRefundViewModel> returnRefundProvider;
    public final SwitchingProvider<home.HomeViewModel> homeProvider;
    public final SwitchingProvider<BankDetailsViewModel> bankDetailsProvider;
    public final SwitchingProvider<AddBankDetailsViewModel> addBankDetailsProvider;
    public final SwitchingProvider<AddressListingViewModel> addressListingProvider;
    public final SwitchingProvider<returnjourney.ReturnJourneyViewModel> returnJourneyFlowProvider;
    public final SwitchingProvider<CollectionViewModel> collectionProvider;
    public final SwitchingProvider<LocationViewModel> locationProvider;
    public final SwitchingProvider<TranslateViewModel> translateProvider;
    public final SwitchingProvider<ReturnBankDetailsAddViewModel> returnBankDetailsAddProvider;

    public ViewModelFactoryImpl(AppComponent appComponent, ViewModelComponent viewModelComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Each id must equal the switch case that builds the field's type. An id that has no case
        // is accepted here and fails only when get is called.
        freebieOffersProvider = new SwitchingProvider<>(appComponent, this, 0);
        returnProductListProvider = new SwitchingProvider<>(appComponent, this, 1);
        widgetHomeProvider = new SwitchingProvider<>(appComponent, this, 2);
        cartHomeProvider = new SwitchingProvider<>(appComponent, this, 3);
        returnJourneyProvider = new SwitchingProvider<>(appComponent, this, 4);
        editProfileProvider = new SwitchingProvider<>(appComponent, this, 5);
        gstValidationProvider = new SwitchingProvider<>(appComponent, this, 6);
        thankYouProvider = new SwitchingProvider<>(appComponent, this, 7);
        imageReuploadProvider = new SwitchingProvider<>(appComponent, this, 8);
        chooseLanguageProvider = new SwitchingProvider<>(appComponent, this, 9);
        returnRefundProvider = new SwitchingProvider<>(appComponent, this, 10);
        homeProvider = new SwitchingProvider<>(appComponent, this, 11);
        bankDetailsProvider = new SwitchingProvider<>(appComponent, this, 12);
        addBankDetailsProvider = new SwitchingProvider<>(appComponent, this, 13);
        addressListingProvider = new SwitchingProvider<>(appComponent, this, 14);
        returnJourneyFlowProvider = new SwitchingProvider<>(appComponent, this, 15);
        collectionProvider = new SwitchingProvider<>(appComponent, this, 16);
        locationProvider = new SwitchingProvider<>(appComponent, this, 17);
        translateProvider = new SwitchingProvider<>(appComponent, this, 18);
        returnBankDetailsAddProvider = new SwitchingProvider<>(appComponent, this, 19);
    }

    // Builds the view model registered under the given id on each request.
    public static final class SwitchingProvider<T> implements Factory<T> {
        public final AppComponent appComponent;
        public final ViewModelFactoryImpl component;
        /**
         * Picks the switch branch. The cast in get is unchecked, so an id that does not match T
         * fails only where the result is used.
         */
        public final int id;

        public SwitchingProvider(AppComponent appComponent, ViewModelFactoryImpl component, int id) {
            this.appComponent = appComponent;
            this.component = component;
            this.id = id;
        }

        @Override
        public final T get() {
            // Nothing is cached. Every get builds a new view model, and new use cases and helper
            // objects with it.
            switch (id) {
                case 0:
                    // Each use case calls get on freebieRepositoryProvider separately. Whether
                    // they share one repository depends on that provider.
                    return (T) new FreebieOffersViewModel(appComponent.applicationContextModule.application,
                            new GetTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            new ApplyTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            new UpdateTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            component.savedStateHandle);
                case 1:
                    // Needs only the application.
                    return (T) new ReturnProductListViewModel(appComponent.applicationContextModule.application);
                case 2:
                    // Uses LoadTalvavik and ClearTalvavik here, where case 0 uses GetTalvavik and
                    // ApplyTalvavik. Both cases use UpdateTalvavik.
                    return (T) new homewidget.HomeViewModel(appComponent.applicationContextModule.application,
                            new LoadTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            new UpdateTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            new ClearTalvavikUseCase(component.appComponent.freebieRepositoryProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 3:
                    return (T) new cart.HomeViewModel(appComponent.applicationContextModule.application,
                            component.repositoryHolderAlt(), component.catalogUseCase(), component.analyticsTracker(),
                            component.asyncUrlFetcher(),
                            new SearchUseCase(component.appComponent.searchRepositoryProvider.get()));
                case 4:
                    // The only view model that is built with no arguments.
                    return (T) new viewmodels.ReturnJourneyViewModel();
                case 5:
                    return (T) new EditProfileViewModel(appComponent.applicationContextModule.application,
                            new PreferenceHelper(appComponent.applicationContextModule.application));
                case 6:
                    // Each view model gets its own new RepositoryMarker.
                    return (T) new GstValidationViewModel(appComponent.applicationContextModule.application,
                            new RepositoryMarker());
                case 7:
                    return (T) new ThankYouViewModel(appComponent.applicationContextModule.application,
                            component.repositoryHolderAlt(), component.catalogUseCase(), component.analyticsTracker(),
                            component.repositoryHolder(), component.asyncUrlFetcher(),
                            new SearchUseCase(component.appComponent.searchRepositoryProvider.get()),
                            component.savedStateHandle);
                case 8:
                    return (T) new ImageReuploadViewModel(appComponent.applicationContextModule.application,
                            new ImageUploadUseCase(component.appComponent.ratingRepositoryProvider.get()),
                            component.asyncUrlFetcher());
                case 9:
                    // This case has the longest list of repository-backed use cases. The argument
                    // order must follow the constructor.
                    return (T) new ChooseLanguageViewModel(appComponent.applicationContextModule.application,
                            component.repositoryHolderAlt(), component.catalogUseCase(), component.analyticsTracker(),
                            component.repositoryHolder(),
                            new WishlistUseCase(component.appComponent.wishlistRepositoryProvider.get()),
                            new OfferUseCase(component.appComponent.offerRepositoryProvider.get()),
                            new SearchUseCase(component.appComponent.searchRepositoryProvider.get()),
                            appComponent.userDataProvider.get(), component.asyncUrlFetcher());
                case 10:
                    return (T) new ReturnRefundViewModel(appComponent.applicationContextModule.application,
                            new AppInfoProvider(appComponent.applicationContextModule.application),
                            new ResourceProvider(appComponent.applicationContextModule.application));
                case 11:
                    // Takes its holder from freebieRepositoryHolderProvider, which is a different
                    // provider from the freebieRepositoryProvider used in cases 0 and 2.
                    return (T) new home.HomeViewModel(appComponent.applicationContextModule.application,
                            component.asyncUrlFetcher(), appComponent.freebieRepositoryHolderProvider.get(),
                            new FreebieUseCase(component.appComponent.productRepositoryProvider.get()));
                case 12:
                    // Cases 12 to 16 build all their account use cases from paymentSourceProvider,
                    // each with its own get call.
                    return (T) new BankDetailsViewModel(
                            new AccountStatusUseCase(component.appComponent.paymentSourceProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 13:
                    // Case 15 builds the same RefundSummary, RefundMode and Verify trio as this
                    // case.
                    return (T) new AddBankDetailsViewModel(appComponent.applicationContextModule.application,
                            new FetchAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            new AddAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            new RefundSummaryUseCase(component.appComponent.paymentSourceProvider.get()),
                            new RefundModeUseCase(component.appComponent.paymentSourceProvider.get()),
                            new VerifyAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 14:
                    return (T) new AddressListingViewModel(
                            new AccountDetailsUseCase(component.appComponent.paymentSourceProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 15:
                    return (T) new returnjourney.ReturnJourneyViewModel(appComponent.applicationContextModule.application,
                            new SaveAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            new UpdateAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            new ListAccountsUseCase(component.appComponent.paymentSourceProvider.get()),
                            new RefundSummaryUseCase(component.appComponent.paymentSourceProvider.get()),
                            new RefundModeUseCase(component.appComponent.paymentSourceProvider.get()),
                            new VerifyAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 16:
                    // Combines the status and details use cases, which cases 12 and 14 use
                    // separately, with RemoveAccountUseCase.
                    return (T) new CollectionViewModel(
                            new AccountStatusUseCase(component.appComponent.paymentSourceProvider.get()),
                            new AccountDetailsUseCase(component.appComponent.paymentSourceProvider.get()),
                            new RemoveAccountUseCase(component.appComponent.paymentSourceProvider.get()),
                            component.asyncUrlFetcher(), component.savedStateHandle);
                case 17:
                    return (T) new LocationViewModel(appComponent.applicationContextModule.application,
                            component.repositoryHolderAlt(), component.catalogUseCase(), component.asyncUrlFetcher(),
                            component.analyticsTracker(), component.repositoryHolder(),
                            new WishlistUseCase(component.appComponent.wishlistRepositoryProvider.get()));
                case 18:
                    // Takes four use cases on thankYouApiProvider together with the shared
                    // helpers. Its argument order must follow the TranslateViewModel constructor.
                    return (T) new TranslateViewModel(appComponent.applicationContextModule.application,
                            new LoadThankYouUseCase(component.appComponent.thankYouApiProvider.get()),
                            new GetThankYouUseCase(component.appComponent.thankYouApiProvider.get()),
                            new ShareThankYouUseCase(component.appComponent.thankYouApiProvider.get()),
                            new ClearThankYouUseCase(component.appComponent.thankYouApiProvider.get()),
                            appComponent.sharedPreferencesProvider.get(), component.asyncUrlFetcher(),
                            component.catalogUseCase(), component.analyticsTracker(), component.repositoryHolder(),
                            appComponent.cartManagerProvider.get(), component.savedStateHandle);
                case 19:
                    return (T) new ReturnBankDetailsAddViewModel(appComponent.applicationContextModule.application,
                            new DetailsValidator());
                default:
                    // Reached only when the id is outside 0 to 19. The error carries the id.
                    throw new AssertionError(id);
            }
        }
    }

    @Override
    public final r keySet() {
        return r.u;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final MapFactory createMap() {
        // There are 20 entries, one per provider. The first key, ei.d, goes to id 0 and the last
        // key, hk.g, goes to id 19. The keys must match ShopBagComponent.createViewModels.
        CollectionChecks.checkNonnegative(20, "expectedSize");
        com.google.common.collect.j.a_2 builder = new com.google.common.collect.j.a_2<>(20);
        builder.b("ei.d", freebieOffersProvider);
        builder.b("kk.a", returnProductListProvider);
        builder.b("hi.g", widgetHomeProvider);
        builder.b("ki.f", cartHomeProvider);
        builder.b("kk.n", returnJourneyProvider);
        builder.b("kk.q", editProfileProvider);
        builder.b("kk.t", gstValidationProvider);
        builder.b("ni.c", thankYouProvider);
        builder.b("pi.a", imageReuploadProvider);
        builder.b("si.d", chooseLanguageProvider);
        builder.b("gf.j", returnRefundProvider);
        builder.b("ui.f", homeProvider);
        builder.b("aj.f", bankDetailsProvider);
        builder.b("ej.j", addBankDetailsProvider);
        builder.b("ij.d", addressListingProvider);
        builder.b("mj.h", returnJourneyFlowProvider);
        builder.b("qj.d", collectionProvider);
        builder.b("rj.z", locationProvider);
        builder.b("vj.j", translateProvider);
        builder.b("hk.g", returnBankDetailsAddProvider);
        r map = builder.a();
        return new MapFactory<>(map);
    }

    /**
     * Built on addressRepositoryProvider, the same source that repositoryHolder uses. It is new on
     * every call.
     */
    public final AnalyticsTracker analyticsTracker() {
        return new AnalyticsTracker(appComponent.addressRepositoryProvider.get());
    }

    /**
     * Each call wraps profileRepositoryProvider in a new fetcher.
     */
    public final AsyncUrlFetcher asyncUrlFetcher() {
        return new AsyncUrlFetcher(appComponent.profileRepositoryProvider.get());
    }

    /**
     * catalogUseCase and repositoryHolderAlt are both built on cartRepositoryProvider.
     */
    public final CatalogUseCase catalogUseCase() {
        return new CatalogUseCase(appComponent.cartRepositoryProvider.get());
    }

    public final RepositoryHolder repositoryHolder() {
        return new RepositoryHolder(appComponent.addressRepositoryProvider.get());
    }

    public final RepositoryHolderAlt repositoryHolderAlt() {
        return new RepositoryHolderAlt(appComponent.cartRepositoryProvider.get());
    }
}
