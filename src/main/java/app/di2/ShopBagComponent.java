package app.di2;

import com.google.common.collect.r;
import com.zalvilix.purplle.activity.ShopBagActivity;

import checks.CollectionChecks;

import app.talvavik.offers.FreebieUseCase;

import hiltlifecycle.HiltViewModelFactory;

import inject.MapFactory;

/**
 * Component for the shop bag screen. It shares the app and view-model components that are passed
 * in, and it implements the callbacks its base class requires.
 */
public final class ShopBagComponent extends ActivityBaseComponent {
    public final AppComponent appComponent;
    public final ViewModelComponent netComponent;
    public final ShopBagComponent self = this;

    public ShopBagComponent(AppComponent appComponent, ViewModelComponent netComponent) {
        this.appComponent = appComponent;
        this.netComponent = netComponent;
    }

    @Override
    public final void applyToBag(ShopBagActivity activity) {
        // Every injection builds a new FreebieUseCase on the repository that the app component
        // provides.
        activity.trackingHelper = new FreebieUseCase(appComponent.productRepositoryProvider.get());
    }

    @Override
    public final HiltViewModelFactory.Builder createBuilder() {
        // Each call creates a new ViewModelFactory and a new key map, so nothing is cached between
        // builders.
        return new HiltViewModelFactory.Builder(createViewModels(), new ViewModelFactory(appComponent, netComponent));
    }

    @Override
    public final ShopBagModule createFactory() {
        // Gives the module a reference back to this component.
        return new ShopBagModule(appComponent, netComponent, self);
    }

    @Override
    public final ViewModelFactory createHelper() {
        return new ViewModelFactory(appComponent, netComponent);
    }

    // Marks every view model key of this component as available.
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final MapFactory createViewModels() {
        // The expected size of 20 equals the number of keys added below. The keys must stay
        // identical to those in ViewModelFactoryImpl.createMap, which also has 20.
        CollectionChecks.checkNonnegative(20, "expectedSize");
        com.google.common.collect.j.a_2 builder = new com.google.common.collect.j.a_2<>(20);
        // Every key gets the same TRUE value, so only the set of keys matters.
        Boolean included = Boolean.TRUE;
        builder.b("ei.d", included);
        builder.b("kk.a", included);
        builder.b("hi.g", included);
        builder.b("ki.f", included);
        builder.b("kk.n", included);
        builder.b("kk.q", included);
        builder.b("kk.t", included);
        builder.b("ni.c", included);
        builder.b("pi.a", included);
        builder.b("si.d", included);
        builder.b("gf.j", included);
        builder.b("ui.f", included);
        builder.b("aj.f", included);
        builder.b("ej.j", included);
        builder.b("ij.d", included);
        builder.b("mj.h", included);
        builder.b("qj.d", included);
        builder.b("rj.z", included);
        builder.b("vj.j", included);
        builder.b("hk.g", included);
        r map = builder.a();
        return new MapFactory<>(map);
    }
}
