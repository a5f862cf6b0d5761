/*
 * Closes the registration form when the back view is clicked, by finishing the activity with no
 * save or confirmation step.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class RegistrationBackClickListener implements View.OnClickListener {

    public final RegistrationFormActivity activity;

    public RegistrationBackClickListener(RegistrationFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
