/*
 * Click handler for the login entry on the account screen. It opens the authentication screen with
 * page type my_profile, plays a slide-up transition when an activity is attached, and then sends a
 * click-stream analytics event.
 */
package com.zalvilix.purplle.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.model2.ProductDetails2;

public final class MyProfileLoginClickListener implements View.OnClickListener {
    public final BlushMyAccountFragment fragment;

    public MyProfileLoginClickListener(BlushMyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent loginIntent = new Intent(fragment.getContext(), AuthenticationActivity.class);
        loginIntent.putExtra(PurplleApplication.appContext.getString(R.string.page_type), "my_profile");
        fragment.startActivity(loginIntent);
        // getActivity() returns null while the fragment is detached, so the transition override is
        // skipped then.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
        // The event carries page my_profile, target login and position top. Every other field is
        // null.
        ProductDetails2 productDetails = AnalyticsTracker.newMetaTrackingEvent(null, null, "my_profile", null, null, "login", null, "top", null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails, "CLICK_STREAM");
    }
}
