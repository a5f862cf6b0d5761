/*
 * Activity-level component that ComponentDependencies.build creates per activity. It injects
 * ShopBagActivity, hands out fragment builders and view-model builders, and lists the view models
 * the activity may request. Each call to getHiltInternalFactoryFactory or
 * getViewModelComponentBuilder makes a new ViewModelFactory from the same app and view-model
 * components, so every view-model component it leads to draws on those two.
 */
package app.di2;

import com.google.common.collect.ImmutableMap;
import com.zalvilix.purplle.activity.ShopBagActivity;

import app.talvavik.offers.FreebieUseCase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ShopBagComponent extends ActivityBaseComponent {
    public final AppComponent appComponent;
    public final ViewModelComponent netComponent;
    /**
     * Passed to ShopBagModule so that each fragment component it builds can reach this instance.
     */
    public final ShopBagComponent self = this;

    public ShopBagComponent(AppComponent appComponent, ViewModelComponent netComponent) {
        this.appComponent = appComponent;
        this.netComponent = netComponent;
    }

    @Override
    public final void applyToBag(ShopBagActivity activity) {
        // Each injection makes a new FreebieUseCase around one get call on the app's freebie
        // repository provider and stores it in the activity's trackingHelper field.
        activity.trackingHelper = new FreebieUseCase(appComponent.freebieRepositoryProvider.get());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the key set from getViewModelKeys with a new ViewModelFactory; both the keys and
        // the builder are created again on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelFactory(appComponent, netComponent));
    }

    @Override
    public final ShopBagModule fragmentComponentBuilder() {
        // ShopBagHolder later delegates its view-model factory back here through this reference,
        // so fragments use the same keys and components as the activity.
        return new ShopBagModule(appComponent, netComponent, self);
    }

    @Override
    public final ViewModelFactory getViewModelComponentBuilder() {
        // Built exactly like the factory in getHiltInternalFactoryFactory; each call returns a
        // distinct builder that has no SavedStateHandle yet.
        return new ViewModelFactory(appComponent, netComponent);
    }

    // Marks every view model key of this component as available.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size of 19 equals the number of keys added below. The keys must stay
        // identical to those in ViewModelFactoryImpl.getHiltViewModelMap, which also has 19.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(19);
        // Every value is TRUE, so only the presence of a key carries meaning.
        Boolean included = Boolean.TRUE;
        builder.put("ui.FreebieOffersViewModel", included);
        builder.put("app.returnorder4.ReturnProductListViewModel", included);
        builder.put("app.home.widget.HomeViewModel", included);
        builder.put("app.cart.HomeViewModel", included);
        builder.put("returnorder.viewmodel.ReturnJourneyViewModel", included);
        builder.put("app.viewmodels.EditProfileViewModel", included);
        builder.put("app.constants.GstValidationViewModel", included);
        builder.put("app.thankyou4.ThankYouViewModel", included);
        builder.put("app.returnorder3.ImageReuploadViewModel", included);
        builder.put("app.viewmodels.ChooseLanguageViewModel", included);
        builder.put("constants.ReturnRefundViewModel", included);
        builder.put("app.reco.ui.HomeViewModel", included);
        builder.put("app.bank.viewmodel.BankDetailsViewModel", included);
        builder.put("app.viewmodels.AddressListingViewModel", included);
        builder.put("app.collections.ReturnJourneyViewModel", included);
        builder.put("app.location2.LocationViewModel", included);
        builder.put("app.sizing.TranslateViewModel", included);
        builder.put("app.flags.WidgetViewModel", included);
        builder.put("app.returns2.ReturnOrderViewModel", included);
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }
}
