/*
 * Runs the activity's one-time setup when its context becomes available. On the first callback it
 * sets the activity's injected flag and fetches the generated component, casting the component and
 * the activity to their concrete types.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditProfileContextListener implements OnContextAvailableListener {
    public final Hilt_EditProfileActivity activity;

    public EditProfileContextListener(Hilt_EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EditProfileActivity activity = this.activity;
        // The flag keeps the setup to the first callback, and later callbacks on the same activity
        // skip it.
        if (!activity.injected) {
            activity.injected = true;
            // The cast throws ClassCastException if the generated component is not an
            // EditProfileComponent.
            EditProfileComponent component = (EditProfileComponent) activity.generatedComponent();
            EditProfileActivity activity1 = (EditProfileActivity) activity;
            component.getClass();
        }
    }
}
