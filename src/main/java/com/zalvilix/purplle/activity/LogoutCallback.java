/*
 * Acts on the answer from a logout confirmation dialog. On confirm it logs the user out through
 * the activity and then sends a click-stream event named "logout".
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.PurplleApplication;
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
        // the logout.
        if (option == 0) {
            activity.performLogout();
            PurplleApplication app = PurplleApplication.instance;
            // The page type, value and extra are read from the shared application instance, so the
            // event is credited to whichever page last stored them.
            ProductDetails2 productDetails = AnalyticsTracker.buildClickStreamEvent(null, null, app.currentPageType, app.currentPageTypeValue, app.currentPageExtra, "logout",
                    null, null, null);
            AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), productDetails, "CLICK_STREAM");
        }
    }
}
