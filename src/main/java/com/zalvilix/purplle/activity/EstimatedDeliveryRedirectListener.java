/*
 * When the estimated delivery confirm dialog reports a result, opens the delivery's redirect deep
 * link and then closes the estimated delivery activity.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;

import app.helpers.DeepLinkNavigator;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDelivery;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/** Listener for estimated delivery redirect dialog action. */
public final class EstimatedDeliveryRedirectListener implements ConfirmDialogListener {

    private final EstimatedDeliveryActivity activity;
    private final EstimatedDelivery estimatedDelivery;

    public EstimatedDeliveryRedirectListener(EstimatedDeliveryActivity activity, EstimatedDelivery estimatedDelivery) {
        this.activity = activity;
        this.estimatedDelivery = estimatedDelivery;
    }

    @Override
    public void onResult(int returnId) {
        // returnId is ignored, so every dialog result redirects. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing instance of the target activity forward and clears the activities above it.
        DeepLinkNavigator.openDeepLinkWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, activity, estimatedDelivery.getRedirectDeeplink(), true);
        activity.finish();
    }
}
