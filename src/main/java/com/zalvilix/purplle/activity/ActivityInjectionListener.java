/*
 * Registered by InjectableBaseActivity's constructor, this listener does its work only on the
 * first context-available call, guarded by the activity's injected flag. It casts the generated
 * component to ShopActivityCallback and the activity to AuthenticationActivity.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Marks the activity as injected the first time its context becomes available.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {

    public final InjectableBaseActivity activity;

    public ActivityInjectionListener(InjectableBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the casts, so a failing cast still leaves the activity marked
            // as injected.
            activity.injected = true;
            ShopActivityCallback callback = (ShopActivityCallback) activity.generatedComponent();
            AuthenticationActivity authenticationActivity = (AuthenticationActivity) activity;
            callback.getClass();
        }
    }
}
