/*
 * Runs the one-time injection step when the activity's context becomes available, using the
 * activity's injected flag so that repeated callbacks do nothing.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener2 implements OnContextAvailableListener {
    public final ActivityComponentBase activity;

    public ContextAvailableListener2(ActivityComponentBase activityComponentBase) {
        this.activity = activityComponentBase;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        ActivityComponentBase activityComponentBase = this.activity;
        if (activityComponentBase.injected) {
            return;
        }
        // The flag is set before the component is fetched, so later context callbacks return at
        // the check above.
        activityComponentBase.injected = true;
        // Both casts require the activity to be a ReviewImageSliderActivity whose generated
        // component is a ReviewImageSliderComponent; any other type throws ClassCastException.
        ReviewImageSliderComponent component = (ReviewImageSliderComponent) activityComponentBase.generatedComponent();
        ReviewImageSliderActivity reviewImageSliderActivity = (ReviewImageSliderActivity) activityComponentBase;
        component.getClass();
    }
}
