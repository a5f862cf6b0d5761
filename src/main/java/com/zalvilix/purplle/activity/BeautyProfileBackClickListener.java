/*
 * Closes the beauty profile onboarding screen by finishing its activity whenever the view it is
 * attached to is clicked.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class BeautyProfileBackClickListener implements View.OnClickListener {
    public final BeautyProfileOnboardingActivity activity;

    public BeautyProfileBackClickListener(BeautyProfileOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
