/*
 * Fragment component that forwards view-model factory requests to the activity's ShopBagComponent,
 * so fragments see the same 19 view-model keys as their activity.
 */
package app.di2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ShopBagHolder extends FragmentComponentBase {
    public final ShopBagComponent componentRef;

    public ShopBagHolder(ShopBagComponent componentRef) {
        this.componentRef = componentRef;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return componentRef.getHiltInternalFactoryFactory();
    }
}
