/*
 * Runs its body once per target when the context becomes available. The injected flag blocks
 * repeat runs, then the target's generated component is fetched.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    private final InjectedNavigationActivity target;

    public ContextAvailableListener(InjectedNavigationActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!target.injected) {
            target.injected = true;
            // The cast to MainActivity throws ClassCastException for any other
            // InjectedNavigationActivity subtype.
            ActivityMarker2 marker = (ActivityMarker2)((MainActivity)target).generatedComponent();
            marker.getClass();
        }
    }
}
