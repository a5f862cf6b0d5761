/*
 * Handles a tap on the beauty quiz entry of the onboarding screen. It builds a shop-home
 * interaction event from the activity's user type and string resources and passes it to
 * EventDataBuilder.trackEvent. It then opens FragmentLauncherActivity on the beauty profile and
 * finishes the onboarding activity.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;

/**
 * Tracks the beauty quiz click, opens the beauty profile in {@link FragmentLauncherActivity}
 * and finishes the onboarding screen.
 */
public final class BeautyProfileClickListener implements View.OnClickListener {

    public final BeautyProfileOnboardingActivity activity;

    public BeautyProfileClickListener(BeautyProfileOnboardingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BeautyProfileOnboardingActivity activity = this.activity;
        // The event carries the fixed screen name registration_beautyprofile and the user type
        // read from the activity at click time, so it reflects the value held when the tap
        // happens.
        ProductDetails2 eventDetails = AnalyticsTracker.newShopHomeEvent(
                "registration_beautyprofile",
                activity.userType,
                "",
                "b",
                activity.getString(R.string.click),
                activity.getString(R.string.beauty_quiz),
                activity.getString(R.string.beauty_quiz),
                activity.getString(R.string.beauty_quiz),
                activity.getString(R.string.default_str),
                activity.getString(R.string.page));

        EventDataBuilder.trackEvent(activity.getApplicationContext(),
                "interaction",
                eventDetails);

        Intent intent = new Intent(activity, FragmentLauncherActivity.class);
        intent.putExtra(PurplleApplication.T.getString(R.string.start_activity), "Beauty Profile");
        intent.putExtra(activity.getString(R.string.header_title),
                activity.getString(R.string.beauty_profile));
        activity.startActivity(intent);
        // finish() runs right after startActivity, so pressing Back from the beauty profile does
        // not return to onboarding.
        activity.finish();
    }
}
