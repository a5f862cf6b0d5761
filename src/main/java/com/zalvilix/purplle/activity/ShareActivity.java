/*
 * Builds a "refer and earn" screen that lists the device's plain-text share targets in a
 * horizontal row and sends the user's referral text to whichever app is tapped. onCreate queries
 * the package manager for ACTION_SEND handlers, reorders them, hands them to ShareAppsAdapter,
 * starts a Branch short-link request and fires the "refer" API call tagged with requestId. The
 * referral field is read by both click handlers to build share extras, and each path checks it for
 * null. onDestroy cancels the tagged request, so a reply cannot arrive after the screen is gone.
 */
package com.zalvilix.purplle.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.wallet.Refer;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.ui.ShareAppsAdapter;
import app.api.ApiUtils;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.http.VolleyClient;
import app.prefs.AppPreferences2;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.PrefHelper;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Activity class for handling share Fragment Event, List of Shared App Icon Position
 */
public class ShareActivity extends AndroidBaseActivity implements ItemClickListener, View.OnClickListener {

    /**
     * knowMoreView opens the terms page, and loadMoreView opens the system chooser; both route
     * their clicks to onClick.
     */
    public TextView knowMoreView, referralCodeView, loadMoreView;
    public LinearLayout progressBar;
    /**
     * Holds the share and terms texts used by both click paths; it stays null until set outside
     * onCreate, and every reader checks it first.
     */
    public Refer referral;
    public CardView referralCardView;
    public RecyclerView shareRecyclerview;
    public int screenWidth;
    public FrameLayout container;
    public RelativeLayout mainLayout;
    public ImageView referEarnImage;
    /**
     * Cached in onCreate and used when labels are loaded for the analytics event in onItemClick.
     */
    public PackageManager packageManager;

    /**
     * Random value in 0..999 that tags the refer request sent in onCreate so onDestroy can cancel
     * exactly that request in the shared Volley queue.
     */
    public final int requestId = new Random().nextInt(1000);

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Slides this screen out to the right while the screen beneath stays put.
        overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.knowMore) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // A missing referral or terms URL shows the same toast as having no network, so
                // the user gets no separate message for missing data.
                if (referral != null && referral.getTncUrl() != null) {
                    Intent termsIntent = new Intent(this, WebViewActivity.class);
                    termsIntent.putExtra(getString(R.string.weburl), referral.getTncUrl());
                    startActivity(termsIntent);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.newMetaTrackingEvent(null, null,
                            "refer_earn", null, null, "to_know_more", null, null, "default"), "CLICK_STREAM");
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvLoadmore) {
            // Generic share path offered when five or more apps are listed: it hands title and
            // text to the system chooser, using empty strings when the referral or its fields are
            // missing.
            Intent sIntent = new Intent(Intent.ACTION_SEND, null);
            sIntent.setType("text/plain");
            sIntent.putExtra(Intent.EXTRA_SUBJECT, referral != null && referral.getShareTitle() != null ? referral.getShareTitle() : "");
            sIntent.putExtra(Intent.EXTRA_TEXT, referral != null && referral.getShareText() != null ? referral.getShareText() : "");
            startActivity(Intent.createChooser(sIntent, getString(R.string.select_app_to_share)));
        }
        // The base activity also gets every click, after the local handling.
        super.onClick(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_grid_fragment);

        mainLayout = findViewById(R.id.mainLayout);
        container = findViewById(R.id.container);
        referralCardView = findViewById(R.id.referralCodeCardview);
        knowMoreView = findViewById(R.id.knowMore);
        knowMoreView.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        referralCodeView = findViewById(R.id.referral_code);
        shareRecyclerview = findViewById(R.id.shareRecyclerview);
        // Horizontal layout so the app icons scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shareRecyclerview.setLayoutManager(layoutManager);
        referEarnImage = findViewById(R.id.ivReferEarn);

        loadMoreView = findViewById(R.id.tvLoadmore);
        loadMoreView.setOnClickListener(this);

        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Screen width is captured before setupScreen runs.
        setupScreen(true, true, true, false);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            StringUtils2.setToolbarTitle(this, getString(R.string.refer_earn));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        List<ResolveInfo> resInfo;
        // A text/plain ACTION_SEND intent is used only as a query, to find every activity that can
        // receive shared text.
        Intent waIntent = new Intent(Intent.ACTION_SEND, null);
        waIntent.setType("text/plain");
        packageManager = getPackageManager();
        resInfo = packageManager.queryIntentActivities(waIntent, 0);

        // Preferred apps first, WhatsApp at the very front, everything else appended
        ArrayList<ResolveInfo> appList = new ArrayList<>();
        // fbInt is the next slot for the preferred apps. For example, labels Drive, Gmail,
        // WhatsApp, Messenger give [Drive], then [Gmail, Drive] (fbInt becomes 1), then [WhatsApp,
        // Gmail, Drive], then Messenger goes in at index 1, giving [WhatsApp, Messenger, Gmail,
        // Drive]. Labels are compared ignoring case.
        int fbInt = 0;
        for (int i = 0; i < resInfo.size(); i++) {
            resInfo.get(i).loadLabel(packageManager).toString();
            String appName = resInfo.get(i).loadLabel(packageManager).toString();
            if (appName.equalsIgnoreCase("facebook")
                    || appName.equalsIgnoreCase("Tweet") || appName.equalsIgnoreCase("Gmail")
                    || appName.equalsIgnoreCase("Messaging") || appName.equalsIgnoreCase("Messenger")) {
                appList.add(fbInt++, resInfo.get(i));
            } else if (appName.equalsIgnoreCase("whatsApp")) {
                appList.add(0, resInfo.get(i));
            } else {
                appList.add(resInfo.get(i));
            }
        }

        // With four or fewer targets the row already shows everything, so the chooser link is
        // hidden; five or more show it.
        if (appList.size() < 5) {
            loadMoreView.setVisibility(View.GONE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        ShareAppsAdapter mShareAppsAdapter = new ShareAppsAdapter();
        // The adapter's fields are set directly, and shareActivity lets it send icon taps back to
        // onItemClick.
        mShareAppsAdapter.context = this;
        mShareAppsAdapter.packageManager = getPackageManager();
        mShareAppsAdapter.apps = appList;
        mShareAppsAdapter.shareActivity = ShareActivity.this;
        shareRecyclerview.setAdapter(mShareAppsAdapter);

        // Describes the shared content for Branch; the custom metadata keys mark the link as a
        // referral.
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("purplle/12345")
                .setTitle("My Content Title")
                .setContentDescription("My Content Description")
                .setContentImageUrl("https://example.com/mycontent-12345.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("refer", "refer").addCustomMetadata("user", "user"));

        // The desktop and iOS fallbacks both point at the website, and the channel is set to
        // facebook.
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .addControlParameter("$desktop_url", "https://purplle.com")
                .addControlParameter("$ios_url", "https://purplle.com");

        BranchInitListener branchInitialisedListener = new BranchInitListener();
        // With tracking disabled the link is built without a listener; otherwise it is created
        // asynchronously and reported to branchInitialisedListener.
        if (PrefHelper.getInstance(this).getBool("bnc_tracking_state")) {
            // When the stored bnc_tracking_state flag reads true, getShortUrl is called with no
            // listener; otherwise generateShortUrl delivers its result to BranchInitListener.
            branchUniversalObject.getShortUrl(this, linkProperties);
        } else {
            branchUniversalObject.generateShortUrl(this, linkProperties, branchInitialisedListener);
        }
        setPageInfo("refer_earn", "default", null);
        AnalyticsTracker.trackPageView(getApplicationContext(), "refer_earn", "default", "", "page", "");

        HashMap<String, String> headerMap = new HashMap<>();
        // The progress bar is shown before the refer request goes out, so the user sees loading
        // until the callback answers.
        progressBar.setVisibility(View.VISIBLE);
        // The user id header falls back to an empty string when no id is stored.
        headerMap.put(getString(R.string.user_id), AppPreferences2.getInstance(getApplicationContext()).preferences.getString("user_id", ""));
        ApiUtils.sendRequest(this, headerMap, "refer", requestId, new ShareReferCallback(this));
    }

    @Override
    public final void onDestroy() {
        // Cancelling before super.onDestroy stops ShareReferCallback from touching views of a
        // destroyed activity.
        VolleyClient.getInstance(this).getRequestQueue().cancelAll(requestId);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // Press Back Icon
            onBackPressed();
        }
        // super is still called after the home press has been handled, so the base class sees
        // every menu item.
        return super.onOptionsItemSelected(item); // Call super after specific handling
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        int id = view.getId();
        // Only taps on the app icon start a share; other views passed to this listener are
        // ignored.
        if (id == R.id.iv_logo) {
            ResolveInfo tmpAppInfo = (ResolveInfo) o;
            Intent sendIntent;
            // Without a network or before the referral has loaded, nothing is shared and a toast
            // appears, but the analytics event below still fires.
            if (NetworkUtils.isNetworkAvailable(this) && referral != null) {
                sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                Objects.toString(tmpAppInfo.loadLabel(getPackageManager()));
                // Extras depend on the tapped app's label, compared ignoring case: Tweet gets the
                // short text; Gmail gets a subject plus an HTML body parsed with Html.fromHtml,
                // but only when that HTML is non-empty; facebook gets the web share URL; any other
                // app gets the plain share text.
                if (tmpAppInfo.loadLabel(getPackageManager()).toString().equalsIgnoreCase("Tweet")) {
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, referral.getShareShortText());
                } else {
                    if (tmpAppInfo.loadLabel(getPackageManager()).toString().equalsIgnoreCase("gmail")) {
                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, referral.getShareTitle());
                        if (referral.getShareTextHtml() != null && !referral.getShareTextHtml().isEmpty()) {
                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(referral.getShareTextHtml()));
                        }
                    } else if (tmpAppInfo.loadLabel(getPackageManager()).toString().equalsIgnoreCase("facebook")) {
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, referral.getWeb_share_url());
                    } else {
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, referral.getShareText());
                    }
                }
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tmpAppInfo.loadLabel(getPackageManager()).toString();
                // The MIME type is set only on the facebook and Hangouts paths.
                if (tmpAppInfo.loadLabel(getPackageManager()).toString().equalsIgnoreCase("Hangouts")) {
                    sendIntent.setType("text/plain");
                }
                // Pointing the intent at the tapped app's exact activity sends the share straight
                // to it instead of to every text handler.
                sendIntent.setComponent(new ComponentName(tmpAppInfo.activityInfo.packageName, tmpAppInfo.activityInfo.name));
                startActivity(Intent.createChooser(sendIntent, getString(R.string.select_app_to_share)));

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
            // Records which app label was tapped, whether or not the share went out.
            AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.newMetaTrackingEvent(null, null,
                    "refer_earn", null, null, "share_icon",
                    tmpAppInfo.loadLabel(packageManager).toString(), null, "default"), "CLICK_STREAM");
        }
    }
}
