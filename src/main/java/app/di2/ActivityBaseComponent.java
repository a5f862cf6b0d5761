package app.di2;

import com.zalvilix.purplle.activity.AnimationSpecs;
import com.zalvilix.purplle.activity.EmptyMarkerListener;
import com.zalvilix.purplle.activity.ActivityMarker;
import com.zalvilix.purplle.activity.ActivityMarker2;
import com.zalvilix.purplle.activity.ActivityMarkerInterface;
import com.zalvilix.purplle.activity.ActivityMarkerInterface2;
import com.zalvilix.purplle.activity.ActivityMarkerInterfaceTwo;
import com.zalvilix.purplle.activity.ResultCallback;
import com.zalvilix.purplle.activity.ItemActionCallback;
import com.zalvilix.purplle.activity.MarkerInterface;
import com.zalvilix.purplle.activity.ShopActivityCallback;
import com.zalvilix.purplle.activity.ShopBagCallback;
import com.zalvilix.purplle.activity.ShopEventListener;

import injection.LocationMapActivityInjector;
import app.address.NewLatLongActivityInjector;
import app.query.HomeHiltComponent;
import main.ActivityComponent;
import bankdetails.BankDetailsCallback;
import bankaccount.BankDetailsListener;
import returnorder.ReturnOrderListener;
import app.thankyou3.ThankYouComponent;
import hiltlifecycle.HiltViewModelFactory;
import hiltlifecycle.ViewModelFactories;
import managers.GeneratedComponent;
import generated.GeneratedMarker;

/**
 * Has no members of its own. Subclasses must implement every abstract method of these interfaces.
 * For example, ShopBagComponent overrides applyToBag, createBuilder, createFactory, createHelper
 * and createViewModels. Adding an interface here adds its methods to every subclass.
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
        LocationMapActivityInjector,
        NewLatLongActivityInjector,
        HomeHiltComponent,
        ActivityComponent,
        BankDetailsCallback,
        BankDetailsListener,
        ReturnOrderListener,
        ThankYouComponent,
        HiltViewModelFactory.ActivityEntryPoint,
        ViewModelFactories,
        GeneratedComponent.ActivityEntry,
        GeneratedMarker {

}
