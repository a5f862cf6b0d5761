/*
 * Watches the shopping bag's upsell sheet lifecycle. When it is destroyed, the observer stores an
 * upsell preference flag, hides the sticky upsell bar, resets its progress, clears the
 * sheet-visible flag and refreshes the cart.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences2;

public final class ShopBagLifecycleObserver implements LifecycleEventObserver {
    public final ShopBagActivity activity;

    public ShopBagLifecycleObserver(ShopBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every event other than ON_DESTROY is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            AppPreferences2.getInstance(PurplleApplication.instance).store.putBoolean("upsell_gift_choice", true);
            activity.upsellStickyVersionB.setVisibility(View.GONE);
            activity.upsellProgressBar.setProgress(0);
            // The visible flag is cleared before the cart refresh, so the refresh runs with the
            // sheet already marked closed.
            activity.cartViewModel.isUpsellSheetVisible = false;
            activity.refreshCart();
        }
    }
}
