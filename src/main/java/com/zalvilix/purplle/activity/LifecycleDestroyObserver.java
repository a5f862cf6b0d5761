/*
 * Watches a lifecycle and acts only on ON_DESTROY. It then stores the given tag as the cart view
 * model's elite message and refreshes the shopping bag's cart.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDestroyObserver implements LifecycleEventObserver {
    private final ShopBagActivity activity;
    /**
     * The value written to eliteMessage when the observed owner is destroyed.
     */
    private final String tag;

    public LifecycleDestroyObserver(ShopBagActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.cartViewModel.eliteMessage = tag;
            activity.refreshCart();
        }
    }
}
