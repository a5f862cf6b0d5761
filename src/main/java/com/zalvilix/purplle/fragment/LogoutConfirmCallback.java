package com.zalvilix.purplle.fragment;

import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class LogoutConfirmCallback implements ConfirmDialogListener {
    public final BlushMyAccountFragment fragment;
    public LogoutConfirmCallback(BlushMyAccountFragment fragment) { this.fragment = fragment; }

    /**
     * Only id 0 acts. The logout event is sent on id 0 even when the host is not an
     * MainActivity and no logout ran.
     */
    @Override public final void onResult(int id) {
        if (id == 0) {
            BlushMyAccountFragment fragment = this.fragment;
            // Logout user.
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).logout();
            }

            ProductDetails2 logoutEvent = AnalyticsTracker.newMetaTrackingEvent(null, null, "my_profile", null, null, "logout", null, null, null);
            AnalyticsTracker.dispatchEvent(PurplleApplication.T,logoutEvent, "CLICK_STREAM");
        }
    }
}
