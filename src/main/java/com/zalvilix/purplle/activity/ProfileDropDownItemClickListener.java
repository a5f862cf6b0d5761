/*
 * Handles taps on the profile drop-down menu. When the device is offline it only shows a
 * network-failure toast. When online, it closes the popup and checks the tapped entry's login
 * requirement. An entry that needs no login, or needs one while a user is logged in, is acted on
 * by its deep link: logout, the login link, or any other link through DeepLinkNavigator. That
 * action is then reported as a click-stream event. An entry that needs a login while the user is
 * logged out opens the login screen and carries the entry's link along.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences;

public final class ProfileDropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final AndroidBaseActivity activity;

    public ProfileDropDownItemClickListener(AndroidBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AndroidBaseActivity activity = this.activity;
        if (ApiUtils.isOnline(activity)) {
            activity.profileMenuPopup.dismiss();
            // A requirement value other than 0 or 1 fails both tests and goes to the login screen.
            // For example, a value of 2 behaves as if the user were logged out.
            if ((activity.profileMenuItems.get(position).getIsLoggedinRequired() == 1 && AppPreferences.isUserLoggedIn(activity))
                    || activity.profileMenuItems.get(position).getIsLoggedinRequired() == 0) {
                String deeplinkEvent = activity.profileMenuItems.get(position).getName();
                // The entry's deep link must be non-null here, because equalsIgnoreCase is called
                // on it directly.
                if (activity.profileMenuItems.get(position).getDeepLinkUrl().equalsIgnoreCase("logout")) {
                    activity.logout();
                } else if (activity.profileMenuItems.get(position).getDeepLinkUrl().equalsIgnoreCase("shop.example://login")) {
                    // The login link opens AuthenticationActivity directly and passes only the
                    // page type, not the link.
                    Intent loginIntent = new Intent(activity, AuthenticationActivity.class);
                    loginIntent.putExtra(activity.getString(R.string.page_type), activity.pageType);
                    activity.startActivity(loginIntent);
                } else {
                    DeepLinkNavigator.open(activity, activity.profileMenuItems.get(position).getDeepLinkUrl());
                }

                // Tracking runs after all three actions and names the entry by its display name,
                // not by its link.
                AnalyticsTracker.dispatchEvent(activity,
                        AnalyticsTracker.newMetaTrackingEvent(null, null, activity.pageType, activity.pageTypeValue, activity.pageSection,
                                "profile_drop_down_list_item", deeplinkEvent, null, null), "CLICK_STREAM");

            } else {
                Intent intent = new Intent(activity, AuthenticationActivity.class);
                // The entry's link travels under the deeplink_url key together with the page type.
                intent.putExtra(activity.getString(R.string.deeplink_url), activity.profileMenuItems.get(position).getDeepLinkUrl());
                intent.putExtra(activity.getString(R.string.page_type), activity.pageType);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
