/*
 * Runs the activity's component injection step when its context becomes available, guarded by the
 * activity's injected flag.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComposeHostContextListener implements OnContextAvailableListener {
    public final Hilt_ComposeHostActivity hostActivity;

    public ComposeHostContextListener(Hilt_ComposeHostActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ComposeHostActivity hostActivity = this.hostActivity;
        // Runs the injection setup only once per activity instance.
        if (!hostActivity.injected) {
            // The flag is raised before the component lookup, so the step is not retried even if
            // that lookup throws.
            hostActivity.injected = true;
            ComposeHostActivity_GeneratedInjector injector = (ComposeHostActivity_GeneratedInjector) hostActivity.generatedComponent();
            ComposeHostActivity activity = (ComposeHostActivity) hostActivity;
        }
    }
}
