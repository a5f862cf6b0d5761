/*
 * Performs the one-time injection step when the activity's context becomes available. The injected
 * flag is checked and set first, so later context callbacks skip the step. The base activity must
 * be a ProductReviewsActivity whose generated component is the product-reviews injector, or the
 * casts throw.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProductReviewsContextListener implements OnContextAvailableListener {
    public final InjectedBaseActivity activity;

    public ProductReviewsContextListener(InjectedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // Set before the casts, so the step is marked done even if a cast throws.
            baseActivity.injected = true;
            ProductReviewsActivity_GeneratedInjector injector =
                    (ProductReviewsActivity_GeneratedInjector) baseActivity.generatedComponent();
            ProductReviewsActivity reviewsActivity = (ProductReviewsActivity) baseActivity;
            injector.getClass();
        }
    }
}
