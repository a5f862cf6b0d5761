package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import app.model2.ProductDetails2;

public final class LogoutCallback implements ConfirmDialogListener {
    public final AndroidBaseActivity activity;

    public LogoutCallback(AndroidBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int option) {
        // Only option 0 logs out; any other option does nothing. The click is tracked after
        // logoutUser returns.
        if (option == 0) {
            activity.logoutUser();
            ProductDetails2 productDetails = AnalyticsTracker.buildClickEvent(null, null, activity.pageType, activity.pageTitle, activity.pageId, "logout",
                    null, null, null);
            AnalyticsTracker.trackEvent(activity.getApplicationContext(), productDetails, "CLICK_STREAM");
        }
    }
}
