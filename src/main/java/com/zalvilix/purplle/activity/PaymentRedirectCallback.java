/*
 * Confirm-dialog callback for the payment redirect alert. Whatever button index it receives, it
 * opens the response's redirect deeplink with FLAG_ACTIVITY_CLEAR_TOP and then finishes the
 * estimated-delivery activity.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import app.helpers.DeepLinkNavigator;

public final class PaymentRedirectCallback implements ConfirmDialogListener {
    public final EstimatedDeliveryActivity activity;
    public final Resource resource;

    public PaymentRedirectCallback(EstimatedDeliveryActivity activity, Resource resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public final void onResult(int which) {
        // The observer creates this callback only after checking that resource.data is non-null,
        // so the cast reads the response stored at that time.
        String redirectDeeplink = ((PaymentOptionsResponse) this.resource.data).getRedirectDeeplink();
        Activity activity = this.activity;
        DeepLinkNavigator.openDeepLink(Intent.FLAG_ACTIVITY_CLEAR_TOP, activity, redirectDeeplink, true);
        // Finishing after the deeplink opens keeps the user from returning to the stale delivery
        // screen.
        activity.finish();
    }
}
