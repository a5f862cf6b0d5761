package app.di2;

import com.zalvilix.purplle.activity.AnimationSpecs;
import com.zalvilix.purplle.activity.EmptyMarkerListener;
import com.zalvilix.purplle.activity.ActivityMarker;
import com.zalvilix.purplle.activity.ActivityMarker2;
import com.zalvilix.purplle.activity.ActivityMarkerInterface;
import com.zalvilix.purplle.activity.ActivityMarkerInterface2;
import com.zalvilix.purplle.activity.ActivityMarkerInterfaceTwo;
import com.zalvilix.purplle.activity.ChooseLanguageActivity_GeneratedInjector;
import com.zalvilix.purplle.activity.ReviewImageSliderComponent;
import com.zalvilix.purplle.activity.SearchActivityInjector;
import com.zalvilix.purplle.activity.ResultCallback;
import com.zalvilix.purplle.activity.SecureBuyListener;
import com.zalvilix.purplle.activity.ItemActionCallback;
import com.zalvilix.purplle.activity.MarkerInterface;
import com.zalvilix.purplle.activity.ShopActivityCallback;
import com.zalvilix.purplle.activity.ShopBagCallback;
import com.zalvilix.purplle.activity.ShopEventListener;

import injection.LocationMapActivityInjector;
import com.zalvilix.purplle.activity.ShopActivityInjector;
import com.zalvilix.purplle.activity.ProductReviewsActivity_GeneratedInjector;
import app.main.ComposeActivity_GeneratedInjector;
import com.zalvilix.purplle.activity.ComposeHostActivity_GeneratedInjector;
import app.address.NewLatLongActivityInjector;
import com.zalvilix.purplle.activity.EditProfileComponent;
import app.query.HomeActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import bankdetails.ActiveEliteWidgetUpdater;
import bankaccount.BankDetailsListener;
import returnorder.AddressAdapter2;
import app.thankyou3.ThankYouComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Has no members of its own. Subclasses must implement every abstract method of these interfaces.
 * For example, ShopBagComponent overrides applyToBag, getHiltInternalFactoryFactory, fragmentComponentBuilder,
 * getViewModelComponentBuilder and getViewModelKeys. Adding an interface here adds its methods to every subclass.
 */
public abstract class ActivityBaseComponent implements ShopActivityCallback,
        ActivityMarker,
        ActivityMarkerInterface,
        ShopEventListener,
        ActivityMarkerInterface2,
        AnimationSpecs,
        ActivityMarker2,
        MarkerInterface,
        ResultCallback,
        ItemActionCallback,
        ActivityMarkerInterfaceTwo,
        EmptyMarkerListener,
        ShopBagCallback,
        SecureBuyListener,
        LocationMapActivityInjector,
        NewLatLongActivityInjector,
        EditProfileComponent,
        HomeActivityInjector,
        ActivityComponent,
        ActiveEliteWidgetUpdater,
        BankDetailsListener,
        AddressAdapter2,
        ThankYouComponent,
        SearchActivityInjector,
        ReviewImageSliderComponent,
        ChooseLanguageActivity_GeneratedInjector,
        ShopActivityInjector,
        ProductReviewsActivity_GeneratedInjector,
        ComposeActivity_GeneratedInjector,
        ComposeHostActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {

}
