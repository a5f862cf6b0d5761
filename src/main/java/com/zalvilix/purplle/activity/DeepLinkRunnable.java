/*
 * Carries out a deep link for the activity when run, choosing between handling it in place,
 * opening it as a campaign page, or closing the activity.
 */
package com.zalvilix.purplle.activity;

import app.helpers.DeepLinkNavigator;

public final class DeepLinkRunnable implements Runnable {
    public final boolean resumeFlag;
    public final String uri;
    public final DeepLinkActivity activity;

    public DeepLinkRunnable(DeepLinkActivity activity, boolean resumeFlag, String uri) {
        this.activity = activity;
        this.resumeFlag = resumeFlag;
        this.uri = uri;
    }

    @Override
    public void run() {
        String uri = this.uri;
        boolean resumeFlag = this.resumeFlag;
        DeepLinkActivity activity = this.activity;
        // With resumeFlag set, the uri is stored in deepLinkUrl first and the navigator's result
        // is not used.
        if (resumeFlag) {
            activity.deepLinkUrl = uri;
            DeepLinkNavigator.handleDeepLink(activity, uri);
        } else if (!DeepLinkNavigator.handleDeepLink(activity, uri)) {
            DeepLinkActivity.openCampaignUrl(activity, uri, false, false);
        } else if (uri.contains("campaign")) {
            DeepLinkActivity.openCampaignUrl(activity, uri, true, false);
        } else {
            activity.finish();
        }
    }
}
