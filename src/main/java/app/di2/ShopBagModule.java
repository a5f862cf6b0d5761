package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Keeps a reference back to the shop bag component that created it. Hilt's fragment component
 * manager builds each fragment's component through it.
 */
public final class ShopBagModule implements FragmentComponentBuilder {
    public final ShopBagComponent componentRef;

    public ShopBagModule(AppComponent appComponent, ViewModelComponent netComponent, ShopBagComponent componentRef) {
        this.componentRef = componentRef;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new ShopBagHolder(componentRef);
    }
}
