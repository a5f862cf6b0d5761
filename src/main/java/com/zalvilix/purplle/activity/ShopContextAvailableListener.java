/*
 * Runs the shop activity's member-injection step when its context becomes available, getting the
 * generated component and casting it to ShopActivityInjector.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the one-time member injection of the shop activity once a context is available.
 */
public final class ShopContextAvailableListener implements OnContextAvailableListener {
    public final InjectableActivity host;

    public ShopContextAvailableListener(InjectableActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity host = this.host;
        // injected is set before any other work, so later context callbacks on the same host skip
        // the body.
        if (!host.injected) {
            host.injected = true;
            ShopActivityInjector injector = (ShopActivityInjector) host.generatedComponent();
            ShopActivity shopActivity = (ShopActivity) host;
        }
    }
}
