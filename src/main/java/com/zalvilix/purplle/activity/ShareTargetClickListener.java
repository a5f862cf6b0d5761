/*
 * Handles a click in a share chooser. The clicked ResolveInfo names the target app, and a
 * plain-text ACTION_SEND intent is aimed at that exact activity. When the package is in the
 * share_actions array, the text, and a subject for some apps, is built from the share response's
 * title and a per-channel URL, and a click-stream event records the channel. The intent is then
 * started and the share dialog dismissed in every case.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.share.ShareResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.Arrays;

public final class ShareTargetClickListener implements ItemClickListener {
    public final AndroidBaseActivity activity;
    public final ShareResponse shareResponse;

    public ShareTargetClickListener(AndroidBaseActivity activity, ShareResponse shareResponse) {
        this.activity = activity;
        this.shareResponse = shareResponse;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        ResolveInfo info = (ResolveInfo) item;

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // Setting the class name makes the intent explicit, so it goes straight to the chosen app
        // without a system chooser.
        sendIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        sendIntent.setType("text/plain");

        String packageName = info.activityInfo.packageName;
        String shareChannel = null;
        // Packages outside share_actions are launched with no text extras and no tracking.
        if (Arrays.asList(activity.getResources().getStringArray(R.array.share_actions)).contains(packageName)) {
            // Some packages are compared case-sensitively and some ignoring case. A listed package
            // that matches none of these branches leaves shareChannel null, and the event is still
            // sent with that null channel.
            if (activity.getString(R.string.twitter_package).equals(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getTwitterShareUrl());
                shareChannel = "twitter";
            } else if (activity.getString(R.string.google_plus_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                // Subject-taking targets get the title as subject and the title and URL joined by
                // a newline; the other targets join them with a space.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                shareChannel = "google_plus";
            } else if (activity.getString(R.string.gmail_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                shareChannel = "gmail";
            } else if (activity.getString(R.string.facebook_package).equals(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getFbShareUrl());
                shareChannel = "facebook";
            } else if (activity.getString(R.string.watsapp_package).equals(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                shareChannel = "whatsapp";
            } else if (activity.getString(R.string.pinterest_package).equals(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                shareChannel = "pinterest";
            } else if (activity.getString(R.string.hangout_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getGplusShareUrl());
                shareChannel = "hangout";
            }
            ProductDetails2 productDetails = AnalyticsTracker.createClickStreamEvent(activity.pageType, activity.pageTypeValue, "product_detail", activity.pageType, activity.pageTypeValue, "share", shareChannel, null, null);
            AnalyticsTracker.dispatchEvent(activity.getBaseContext(), productDetails, "CLICK_STREAM");
        }
        // The activity is started before the dialog is dismissed; both happen on every click,
        // whether or not the package is listed.
        activity.startActivity(sendIntent);
        activity.shareDialog.dismiss();
    }
}
