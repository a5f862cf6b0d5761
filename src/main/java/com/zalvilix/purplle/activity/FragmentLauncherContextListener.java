/*
 * When the activity's context becomes available, this listener sets the activity's injected flag
 * and fetches its generated component.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FragmentLauncherContextListener implements OnContextAvailableListener {
    public final InjectableBaseActivity2 activity;

    public FragmentLauncherContextListener(InjectableBaseActivity2 injectableBaseActivity2) {
        this.activity = injectableBaseActivity2;
    }

    @Override
    public void onContextAvailable(Context context) {
        // runs the component lookup only once per activity
        if (!this.activity.injected) {
            // The flag is set before the lookup, so any later callback skips this block.
            this.activity.injected = true;
            AnimationSpecs animationSpecs = (AnimationSpecs) this.activity.generatedComponent();
            // This cast requires the activity to be a FragmentLauncherActivity.
            FragmentLauncherActivity fragmentLauncherActivity = (FragmentLauncherActivity) this.activity;
        }
    }
}
