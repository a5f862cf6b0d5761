/*
 * Runs dependency injection for the bag screen once the activity's context becomes available. The
 * generated component is cast to ShopBagCallback and applied to the activity, which must be a
 * ShopBagActivity.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShopBagContextListener implements OnContextAvailableListener {
    public final InjectableBaseActivity3 activity;

    public ShopBagContextListener(InjectableBaseActivity3 injectableBaseActivity3) {
        this.activity = injectableBaseActivity3;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableBaseActivity3 injectableBaseActivity3 = this.activity;
        // Inject only once per activity instance
        if (!injectableBaseActivity3.injected) {
            // The flag is set before injecting, so a repeated callback skips the work.
            injectableBaseActivity3.injected = true;
            ((ShopBagCallback) injectableBaseActivity3.generatedComponent()).applyToBag((ShopBagActivity) injectableBaseActivity3);
        }
    }
}
