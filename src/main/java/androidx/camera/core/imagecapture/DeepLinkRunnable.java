/*
 * Runs one of three actions chosen by mode, and the target must have the type that mode expects.
 * Mode 0 issues the next capture request on a TakePictureManagerImpl. Mode 1 consumes a deferred
 * deep-link URL held on the application instance. It logs the fetch timing, marks onboarding and
 * the deep link as handled on the MainActivity, and then routes by URI scheme: a server-side
 * campaign post, in-app navigation, or tracking alone.
 */
package androidx.camera.core.imagecapture;

import android.net.Uri;

import app.api.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.playback.VideoPreview;
import app.prefs.AppPreferences2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.CampaignDeepLinkCallback;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.HashMap;

public final class DeepLinkRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeepLinkRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((TakePictureManagerImpl) obj).issueNextRequest();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                boolean handleDeeplink = MainActivity.Companion.getShouldHandleDeeplink();
                String pendingUrl = PurplleApplication.instance.deepLinkUrl;
                // A null or empty pending URL skips all of mode 1, including marking the tooltip
                // shown.
                if (pendingUrl != null && !pendingUrl.isEmpty()) {
                    PurplleApplication purplleApplication = PurplleApplication.instance;
                    String url = purplleApplication.deepLinkUrl;
                    String info = purplleApplication.deepLinkInfo;
                    try {
                        Long fetchStart = purplleApplication.deepLinkFetchStart;
                        Long fetchEnd = purplleApplication.deepLinkFetchEnd;
                        // Elapsed fetch time as text, or "0" when either timestamp is missing. For
                        // example, a start of 1000 and an end of 1350 give "350".
                        String elapsed = (fetchStart == null || fetchEnd == null) ? "0" : String.valueOf(Long.valueOf(fetchEnd.longValue() - fetchStart.longValue()));
                        AnalyticsTracker.trackShopHomeInteraction(mainActivity, mainActivity.getString(R.string.google_ddl), mainActivity.getString(R.string.fetched), url, info, elapsed);
                    } catch (Exception unused) {
                    }
                    if (url != null) {
                        // Marks onboarding finished and the deep link handled before routing, so
                        // both flags are set whatever the scheme turns out to be.
                        AppPreferences2.getInstance(mainActivity.getApplicationContext()).preferences.putBoolean("is_first_onboard_new", false);
                        MainActivity.Companion.setShouldHandleDeeplink(false);
                        mainActivity.setDeeplinkHandled(true);
                        Uri uriParse = Uri.parse(url);
                        // An https link is not opened here. Analytics is switched off, and the URL
                        // plus any referrer is posted to campaign_track_source, with
                        // CampaignDeepLinkCallback receiving the result.
                        if ("https".equalsIgnoreCase(uriParse.getScheme())) {
                            AnalyticsTracker.trackShopHomeInteraction(mainActivity, mainActivity.getString(R.string.google_ddl), mainActivity.getString(R.string.http), url, "", "0");
                            mainActivity.setAnalyticsEnabled(false);
                            HashMap map = new HashMap();
                            map.put(mainActivity.getString(R.string.url), url);
                            if (mainActivity.getReferrer() != null) {
                                map.put(mainActivity.getString(R.string.referrer), mainActivity.getReferrer().toString());
                            }
                            ApiUtils.sendPostRequest(mainActivity.getApplicationContext(), map, "campaign_track_source", new CampaignDeepLinkCallback(mainActivity, url));
                        } else if ("purplle".equalsIgnoreCase(uriParse.getScheme()) || "purplle.com".equalsIgnoreCase(uriParse.getScheme())) {
                            AnalyticsTracker.trackShopHomeInteraction(mainActivity, mainActivity.getString(R.string.google_ddl), mainActivity.getString(R.string.purplle), url, "", "0");
                            DeepLinkNavigator.navigate(mainActivity.getApplicationContext(), url);
                        } else {
                            AnalyticsTracker.trackShopHomeInteraction(mainActivity, mainActivity.getString(R.string.google_ddl), "other", url, uriParse.getScheme(), "0");
                        }
                    }
                    // Reached for every non-empty pending URL, even when no route opened anything.
                    mainActivity.setTooltipShown(true);
                    return;
                }
                return;
            default:
                long lastShownAt = ((VideoPreview) obj).lastShownAt;
                return;
        }
    }
}
