/*
 * Returns an add-item result to the caller when the elite page is destroyed. On the destroy
 * lifecycle event it builds an intent aimed at the shop bag screen that holds texts from the
 * add-item response. It sets that intent as a successful result and finishes the activity. Other
 * lifecycle events are ignored.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalvilix.purpllebase.model.common.AddItemResponse;

public final class ElitePageLifecycleObserver implements LifecycleEventObserver {
    public final ElitePageActivity activity;
    public final AddItemResponse response;
    public final Intent intent;

    public ElitePageLifecycleObserver(ElitePageActivity activity,
                               AddItemResponse response, Intent intent) {
        this.activity = activity;
        this.response = response;
        this.intent = intent;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Intent returnIntent = new Intent(activity, ShopBagActivity.class);
            // The elite-pro and popup-notification parts of the response must be non-null when the
            // destroy event arrives, or these calls throw. The "message" and "tertiaryText" extras
            // both carry the same free-gift text.
            returnIntent.putExtra("message", response.getElitePro().getFreegiftAddedText());
            returnIntent.putExtra("primaryText", response.getPopupNotification().getPrimaryText());
            returnIntent.putExtra("secondaryText", response.getPopupNotification().getSecondaryText());
            returnIntent.putExtra("tertiaryText", response.getElitePro().getFreegiftAddedText());
            // The result carries the return intent built above.
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
