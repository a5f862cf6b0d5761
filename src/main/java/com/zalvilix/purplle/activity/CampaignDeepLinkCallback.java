/*
 * Handles the response to a campaign deep link lookup. It parses the JSON into a CampaignTrack,
 * opens the deep link path it carries and records the open for analytics. A usable response yields
 * a success interaction, an optional campaign_click event, an app_open event and an APP_OPEN
 * dispatch built from the link's source, medium, campaign and referrer. A missing link path, a
 * thrown exception or a null response records an error interaction tagged with the entity id
 * instead. reportEvent sends an empty JSON object to the branch-open tracker and logs a deep link
 * error under the given category.
 */
package com.zalvilix.purplle.activity;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.CampaignTrack;
import com.zalvilix.purplle.model.common.UrlWidget;

import analytics2.EventDataBuilder;
import app.callbacks.ResultCallback;
import app.conversion.EcommerceEvents;
import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Network callback for campaign deep link tracking and deep link handling.
 */
public final class CampaignDeepLinkCallback implements ResultCallback<String> {

    private final MainActivity activity;
    /**
     * Tags the interaction and error logs, and the campaign_click event.
     */
    private final String entityId;

    public CampaignDeepLinkCallback(MainActivity activity, String entityId) {
        this.activity = activity;
        this.entityId = entityId;
    }

    @Override
    public void onResponse(JSONObject obj, String targetDeepLink) {
        if (obj != null) {
            try {
                // Gson maps the raw JSON onto CampaignTrack. The track, its url widget and the
                // widget's deep link path must all be non-null to proceed; otherwise the else
                // branch logs an invalid link.
                CampaignTrack campaignTrack = new Gson().fromJson(obj.toString(), CampaignTrack.class);
                if (campaignTrack != null && campaignTrack.getUrlWidget() != null
                        && campaignTrack.getUrlWidget().getDeepLinkPath() != null) {
                    String url = campaignTrack.getUrlWidget().getDeepLinkPath();
                    // The event data is read from the same response under a resource-named key. If
                    // that key is absent, JSONObject.get throws JSONException, which the catch
                    // block below records as an error.
                    String eventDataToSend = obj.get(activity.getString(R.string.event_data)).toString();
                    HashMap<String, Object> eventMap = new HashMap<>();
                    // eventMap is used only for its class, so Gson deserializes the event data
                    // into a map that the later puts add to.
                    Map<String, Object> finalEvent = new Gson().fromJson(eventDataToSend, eventMap.getClass());

                    // The success interaction is recorded before navigation. The resolved url is
                    // its value and "0" is the last argument.
                    AnalyticsTracker.trackShopHomeInteraction(activity.getApplicationContext(),
                            activity.getString(R.string.google_ddl),
                            activity.getString(R.string.track_source_success),
                            entityId,
                            url, "0");
                    DeepLinkNavigator.openDeepLink(activity, url);

                    UrlWidget urlWidget = campaignTrack.getUrlWidget();
                    // Each attribution field falls back to "none" when it is null or empty. For
                    // example, source "google" with an empty medium gives source "google" and
                    // medium "none".
                    String source = (urlWidget.getSource() != null && !urlWidget.getSource().isEmpty()) ? urlWidget.getSource() : "none";
                    String medium = (urlWidget.getMedium() != null && !urlWidget.getMedium().isEmpty()) ? urlWidget.getMedium() : "none";
                    String campaign = (urlWidget.getCampaign() != null && !urlWidget.getCampaign().isEmpty()) ? urlWidget.getCampaign() : "none";
                    String refer = (urlWidget.getReferrer() != null && !urlWidget.getReferrer().isEmpty()) ? urlWidget.getReferrer() : "none";

                    // campaign_click fires only if at least one of source, medium or campaign
                    // differs from "none". The comparison ignores case, so a server value of
                    // "NONE" counts as absent. The referrer plays no part in this test.
                    if (!source.equalsIgnoreCase("none") || !medium.equalsIgnoreCase("none") || !campaign.equalsIgnoreCase("none")) {
                        finalEvent.put(activity.getString(R.string.target_entity_id), entityId);
                        EventDataBuilder.trackMapEvent(activity.getApplicationContext(), "campaign_click", finalEvent, url);
                    }

                    // These flags and the optional experiment id are put into the same map after
                    // the campaign_click call, then sent with app_open.
                    finalEvent.put(activity.getString(R.string.clicked_branch_link), false);
                    finalEvent.put(activity.getString(R.string.is_first_session), false);
                    // The experiment id is added only when preferences hold a non-null one.
                    if (AppPreferences.getInitXid() != null) {
                        finalEvent.put(activity.getString(R.string.experimental_id), AppPreferences.getInitXid());
                    }
                    EventDataBuilder.trackMapEvent(activity.getApplicationContext(), "app_open", finalEvent, url);

                    // A separate map carries attribution for the APP_OPEN dispatch. The referrer
                    // is stored under both the referrer and visitor keys, and gclid is sent as an
                    // empty string.
                    Map<String, Object> result = new HashMap<>();
                    result.put(activity.getString(R.string.source), source);
                    result.put(activity.getString(R.string.medium), medium);
                    result.put(activity.getString(R.string.campaign), campaign);
                    result.put("isFirstSession", Boolean.TRUE);
                    result.put(activity.getString(R.string.referrer), refer);
                    result.put("clickedBranchLink", Boolean.FALSE);
                    result.put(activity.getString(R.string.visitor_ppl), refer);
                    result.put(activity.getString(R.string.gclid), "");
                    result.put(activity.getString(R.string.target), url);

                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), result, "APP_OPEN");
                } else {
                    // A response without a usable deep link path is logged with category -1 and
                    // reported as an invalid-link error interaction.
                    AnalyticsTracker.logDeepLinkError(activity, -1, entityId, activity.getString(R.string.invalid_link));
                    String inputAsNoOBJFound = activity.getString(R.string.invalid_link);
                    AnalyticsTracker.trackShopHomeInteraction(activity.getApplicationContext(),
                            activity.getString(R.string.google_ddl),
                            activity.getString(R.string.track_source_error),
                            entityId,
                            inputAsNoOBJFound, "0");
                }
            } catch (Exception e) {
                e.getMessage();
                // The try wraps the whole success path, so an exception raised after openDeepLink
                // still records an error although navigation has already started. The message goes
                // to four places: the exception tracker, the branch error reporter, the deep link
                // error log and an error interaction prefixed with "obj: ".
                EcommerceEvents.trackException(e, activity);
                MainActivity.reportBranchError(activity, e.getMessage());
                AnalyticsTracker.logDeepLinkError(activity, -1, entityId, e.getMessage());
                AnalyticsTracker.trackShopHomeInteraction(activity.getApplicationContext(),
                        activity.getString(R.string.google_ddl),
                        activity.getString(R.string.track_source_error),
                        entityId,
                        "obj: " + e.getMessage(), "0");
            }
        } else {
            // A null response records an error interaction with the fixed value "obj is null" and
            // opens nothing.
            AnalyticsTracker.trackShopHomeInteraction(activity.getApplicationContext(),
                    activity.getString(R.string.google_ddl),
                    activity.getString(R.string.track_source_error),
                    entityId,
                    "obj is null", "0");
        }
    }

    @Override
    public void reportEvent(String code, String message, String method, int category, String url, String reqId) {
        // code, method, url and reqId are ignored here. The branch-open tracker always receives an
        // empty JSONObject.
        JSONObject json = new JSONObject();
        AnalyticsTracker.trackBranchOpen(activity.getApplicationContext(), json);
        AnalyticsTracker.logDeepLinkError(activity, category, entityId, message);
    }
}
