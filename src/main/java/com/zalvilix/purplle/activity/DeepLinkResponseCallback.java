/*
 * Handles the server reply for a deep link opened in DeepLinkActivity, turning it into navigation
 * and campaign analytics and then closing the activity. onResponse removes the loading dialog and
 * parses the reply into a campaign record. It merges click identifiers from the link's query into
 * the reply's event data, navigates unless told not to, and sends campaign_click, app_open and
 * APP_OPEN events. For Branch links it stops after the campaign event. reportEvent is the failure
 * path: it removes the same dialog, records a Branch open with an empty payload and closes the
 * activity. Both paths end with finish().
 */
package com.zalvilix.purplle.activity;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.CampaignTrack;
import com.zalvilix.purplle.model.common.UrlWidget;
import com.zalvilix.purpllebase.PurplleApplication;

import app.callbacks.ResultCallback;
import app.conversion.EcommerceEvents;
import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences;
import analytics2.EventDataBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DeepLinkResponseCallback implements ResultCallback<String> {
    public final DeepLinkActivity activity;
    /**
     * True for Branch links. The activity's own deepLinkUrl then becomes the tracked target,
     * navigation is skipped, and only the campaign event can be sent.
     */
    public final boolean fromBranchLink;
    /**
     * The incoming link: its query supplies gclid, pclid and utm_content, and it is reported as
     * target_entity_id.
     */
    public final String deepLinkUrl;
    /**
     * When true, tracking still runs but no navigation happens.
     */
    public final boolean skipNavigation;

    public DeepLinkResponseCallback(DeepLinkActivity activity, String deepLinkUrl, boolean fromBranchLink, boolean skipNavigation) {
        this.activity = activity;
        this.fromBranchLink = fromBranchLink;
        this.deepLinkUrl = deepLinkUrl;
        this.skipNavigation = skipNavigation;
    }

    @Override
    public final void onResponse(JSONObject response, String result) {
        String deepLinkUrl = this.deepLinkUrl;
        DeepLinkActivity deepLinkActivity = this.activity;
        FragmentTransaction transaction = deepLinkActivity.getSupportFragmentManager().beginTransaction();
        // The dialog is removed with commitAllowingStateLoss so this still works after the
        // activity's state has been saved; without a dialog nothing is committed.
        Fragment loadingDialog = deepLinkActivity.getSupportFragmentManager().findFragmentByTag("LOADING_DIALOG_TAG");
        if (loadingDialog != null) {
            transaction.remove(loadingDialog);
            transaction.commitAllowingStateLoss();
        }
        // A null reply ends the activity before parsing; this return is outside the try, so finish
        // runs only once here.
        if (response == null) {
            deepLinkActivity.finish();
            return;
        }
        try {
            CampaignTrack campaignTrack = new Gson().fromJson(response.toString(), CampaignTrack.class);
            // A reply without a url widget tracks nothing; the finally block still closes the
            // activity.
            if (campaignTrack == null || campaignTrack.getUrlWidget() == null) {
                return;
            }
            // Tracking needs a target: either the widget's deep link path, or, for a Branch link,
            // the activity's stored URL. Without either, nothing is sent.
            if (campaignTrack.getUrlWidget().getDeepLinkPath() != null || (this.fromBranchLink && deepLinkActivity.deepLinkUrl != null)) {
                Uri uri = Uri.parse(deepLinkUrl);
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                // Each identifier is read only if the query has that parameter name; otherwise it
                // is the empty string, which later counts as absent.
                String gclid = queryParameterNames.contains(PurplleApplication.appContext.getString(R.string.gclid)) ? uri.getQueryParameter(PurplleApplication.appContext.getString(R.string.gclid)) : "";
                String pclid = queryParameterNames.contains(PurplleApplication.appContext.getString(R.string.pclid)) ? uri.getQueryParameter(PurplleApplication.appContext.getString(R.string.pclid)) : "";
                String utmContent = queryParameterNames.contains(PurplleApplication.appContext.getString(R.string.utm_content)) ? uri.getQueryParameter(PurplleApplication.appContext.getString(R.string.utm_content)) : "";
                String deepLinkPath = this.fromBranchLink ? deepLinkActivity.deepLinkUrl : campaignTrack.getUrlWidget().getDeepLinkPath();
                // A missing event_data key makes JSONObject.get throw, which the catch block
                // records before finishing.
                String eventData = response.get("event_data").toString();
                Map map = (Map) new Gson().fromJson(eventData, (Class) new HashMap().getClass());
                // Values already in event_data win: a link with gclid=abc and event data holding
                // gclid xyz keeps xyz. An empty query value adds nothing.
                if (!gclid.isEmpty() && !map.containsKey(PurplleApplication.appContext.getString(R.string.gclid))) {
                    map.put(PurplleApplication.appContext.getString(R.string.gclid), gclid);
                }
                if (!pclid.isEmpty() && !map.containsKey(PurplleApplication.appContext.getString(R.string.pclid))) {
                    map.put(PurplleApplication.appContext.getString(R.string.pclid), pclid);
                }
                if (!utmContent.isEmpty() && !map.containsKey(PurplleApplication.appContext.getString(R.string.utm_content))) {
                    map.put(PurplleApplication.appContext.getString(R.string.utm_content), utmContent);
                }
                if (!this.skipNavigation && !this.fromBranchLink) {
                    // Navigation starts before the events are built, so any exception in the
                    // tracking below comes after it.
                    DeepLinkNavigator.navigate(deepLinkActivity, deepLinkPath);
                }
                UrlWidget urlWidget = campaignTrack.getUrlWidget();
                // Null or empty campaign fields become none. For example, source email, medium
                // null and campaign empty give email, none, none.
                String source = (urlWidget.getSource() == null || urlWidget.getSource().isEmpty()) ? "none" : urlWidget.getSource();
                String medium = (urlWidget.getMedium() == null || urlWidget.getMedium().isEmpty()) ? "none" : urlWidget.getMedium();
                String campaign = (urlWidget.getCampaign() == null || urlWidget.getCampaign().isEmpty()) ? "none" : urlWidget.getCampaign();
                String referrer = (urlWidget.getReferrer() == null || urlWidget.getReferrer().isEmpty()) ? "none" : urlWidget.getReferrer();
                // Widget identifiers override the query ones only for the APP_OPEN payload, since
                // map was already filled. A query gclid abc with widget gclid w1 sends w1 in
                // APP_OPEN.
                if (urlWidget.getGclid() != null && !urlWidget.getGclid().isEmpty()) {
                    gclid = urlWidget.getGclid();
                }
                if (urlWidget.getPclid() != null && !urlWidget.getPclid().isEmpty()) {
                    pclid = urlWidget.getPclid();
                }
                if (urlWidget.getUtmContent() != null && !urlWidget.getUtmContent().isEmpty()) {
                    utmContent = urlWidget.getUtmContent();
                }
                // campaign_click is sent when at least one of source, medium or campaign differs
                // from none ignoring case; in the example above, source email is enough. A widget
                // value spelled NONE counts as missing.
                if (!source.equalsIgnoreCase("none") || !medium.equalsIgnoreCase("none") || !campaign.equalsIgnoreCase("none")) {
                    map.put("target_entity_id", deepLinkUrl);
                    EventDataBuilder.trackMapEvent(deepLinkActivity.getApplicationContext(), "campaign_click", map, deepLinkPath);
                }
                // Branch links stop here, so app_open and APP_OPEN are only sent for non-Branch
                // links.
                if (this.fromBranchLink) {
                    deepLinkActivity.finish();
                    return;
                }
                // The map used for campaign_click is extended and reused, so app_open also carries
                // target_entity_id whenever the campaign event was sent.
                Boolean falseFlag = Boolean.FALSE;
                map.put("clicked_branch_link", falseFlag);
                map.put("is_first_session", falseFlag);
                if (AppPreferences.getInitXid() != null) {
                    map.put(deepLinkActivity.getString(R.string.experimental_id), AppPreferences.getInitXid());
                }
                EventDataBuilder.trackMapEvent(deepLinkActivity.getApplicationContext(), "app_open", map, deepLinkPath);
                HashMap appOpenData = new HashMap();
                appOpenData.put("source", source);
                appOpenData.put("medium", medium);
                appOpenData.put("campaign", campaign);
                appOpenData.put("isFirstSession", falseFlag);
                appOpenData.put("referrer", referrer);
                appOpenData.put("clickedBranchLink", falseFlag);
                // visitorPpl carries the same value as referrer.
                appOpenData.put("visitorPpl", referrer);
                appOpenData.put(PurplleApplication.appContext.getString(R.string.gclid), gclid);
                appOpenData.put(PurplleApplication.appContext.getString(R.string.pclid), pclid);
                appOpenData.put(PurplleApplication.appContext.getString(R.string.utm_content), utmContent);
                appOpenData.put("target", deepLinkPath);
                AnalyticsTracker.dispatchEvent(deepLinkActivity.getApplicationContext(), appOpenData, "APP_OPEN");
            }
        } catch (Exception e) {
            // Any failure while parsing or tracking is recorded as an exception and in the
            // activity's Branch error log before closing.
            e.getMessage();
            EcommerceEvents.trackException(e, deepLinkActivity);
            deepLinkActivity.logBranchError(e.getMessage());
            deepLinkActivity.finish();
        } finally {
            // Runs on every path through the try, including the return when there is no url
            // widget, so the activity always closes after a reply.
            deepLinkActivity.finish();
        }
    }

    @Override
    public final void reportEvent(String message, String detail, String tag, int code, String data, String extra) {
        DeepLinkActivity deepLinkActivity = this.activity;
        FragmentTransaction transaction = deepLinkActivity.getSupportFragmentManager().beginTransaction();
        Fragment loadingDialog = deepLinkActivity.getSupportFragmentManager().findFragmentByTag("LOADING_DIALOG_TAG");
        if (loadingDialog != null) {
            transaction.remove(loadingDialog);
            transaction.commitAllowingStateLoss();
        }
        // The failure path still records a Branch open, with an empty JSON payload.
        AnalyticsTracker.trackBranchOpen(deepLinkActivity.getApplicationContext(), new JSONObject());
        deepLinkActivity.finish();
    }
}
