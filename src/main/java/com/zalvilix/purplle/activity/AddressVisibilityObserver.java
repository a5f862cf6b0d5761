/*
 * Toggles NewAddressActivity's loaderView on each observed value: true makes it VISIBLE, false
 * makes it GONE, so it takes no layout space.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows or hides a view in {@link NewAddressActivity} according to the observed flag.
 */
public final class AddressVisibilityObserver implements Observer {
    public AddressVisibilityObserver(NewAddressActivity activity) {
        this.activity = activity;
    }

    public final NewAddressActivity activity;

    @Override
    public void onChanged(Object isVisibleObj) {
        // The observed value must be a non-null Boolean, since the cast unboxes it directly.
        boolean isVisible = (Boolean) isVisibleObj;
        if (isVisible) {
            activity.binding.loaderView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.loaderView.setVisibility(View.GONE);
        }
    }
}
