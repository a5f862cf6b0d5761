package app.di2;

/**
 * Keeps a reference back to the shop bag component that created it.
 */
public final class ShopBagModule {
    public final ShopBagComponent componentRef;

    public ShopBagModule(AppComponent appComponent, ViewModelComponent netComponent, ShopBagComponent componentRef) {
        this.componentRef = componentRef;
    }
}
