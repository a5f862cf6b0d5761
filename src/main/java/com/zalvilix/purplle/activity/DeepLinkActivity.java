/*
 * Receives an incoming link, records where it came from, and sends the user on to the right
 * screen. Opening gets an auth token first when none is stored; otherwise it loads user or guest
 * state, config and the header menu. A link is handled in one of three ways: as a notification
 * link whose query parameters are read here, as a Branch link whose session result arrives in a
 * listener, or passed on to a delayed runnable. The `deepLinkHandled` flag is shared by a delayed
 * runnable and the state callbacks, so that only the first of them to reach
 * `handleInitialDeepLink` handles the link. When no link data is present, the activity opens
 * `MainActivity` and closes itself.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.MyNotificationItem;
import com.zalvilix.purplle.model.config.Config;
import com.zalvilix.purplle.model.config.ConfigItem;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.user.AboutMeDetail;
import com.zalvilix.purplle.model.user.PreliminaryState;
import com.zalvilix.purplle.model.user.TooltipMessage;
import com.zalvilix.purplle.model.user.UserAction;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.ProgressDialogFragment;
import com.zalvilix.purpllebase.util.BaseUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;
import app.helpers.DeepLinkNavigator;
import app.helpers.UtilsHolder;
import helpers.NetworkUtils;
import device.DeviceInfo;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import app.callbacks.ResultCallback;
import app.api.ApiUtils;
import logging.ErrorLogger;
import listeners.AppInstanceIdListener;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Entry activity for link launches. It keeps the link URL and its handled flag in public fields so
 * that the runnable and callback classes given this instance can read and change them.
 */
public class DeepLinkActivity extends AppCompatActivity {
    /**
     * Used both as the zero numeric default in analytics events and as the index of the first
     * tooltip in a message list.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in `onCreate` before any request is sent; the config and user-state callbacks write
     * through it, so they need `onCreate` to have run first.
     */
    public AppPreferences2 preferences;
    /**
     * Sent as the for-you flag in the bottom-navigation request. The user-state responses
     * overwrite it before that request is built, so "default" is only sent when the response
     * carries no value.
     */
    public String forYouAbExperiment = "default";
    /**
     * Taken from the notification link's "source" parameter and passed to `MainActivity` as an
     * extra by `openMainActivityIfRoot`.
     */
    public String notificationSource;
    /**
     * Set to true at the start of `handleDeepLink` and reset in `onCreate` and `onNewIntent`.
     * `handleInitialDeepLink` checks it, so a link is handled only once even when the splash
     * runnable and the state callbacks both reach it.
     */
    public Boolean deepLinkHandled = Boolean.FALSE;
    /**
     * The launch intent's data string. It stays null when the intent carries no data, and
     * `onCreate` then routes straight to `MainActivity`.
     */
    public String deepLinkUrl;

    /**
     * Turns a failed request into an API error event tagged "deeplink_activity" and tracks it
     * under "activity_response". The request body and status code are kept so the event shows what
     * was sent.
     */
    public static void sendActivityResponse(DeepLinkActivity activity, String name, String response, String method, String log, int statusCode, HashMap<String, String> requestBody) {
        ProductDetails2 attributes = AnalyticsTracker.newApiErrorEvent("deeplink_activity",
                activity.getString(R.string.default_str), "", DEFAULT_VALUE, activity.getString(R.string.page), name, response, method, requestBody, log, statusCode);
        EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", attributes);
    }

    /**
     * Reports a campaign URL to the "campaign_track_source" endpoint while a cancelable loading
     * dialog is shown. The result goes to `DeepLinkResponseCallback` together with the URL and
     * both flags.
     */
    public static void openCampaignUrl(DeepLinkActivity activity, String campaignUlr, boolean isDeepLinknavigation,
                                       boolean isTrackReferral) {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("url", campaignUlr);
        // The referrer is added only when the platform reports one, so the body may hold just the
        // "url" key.
        if (activity.getReferrer() != null) {
            requestBody.put("referrer", activity.getReferrer().toString());
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removing any dialog already shown under the same tag in this transaction keeps repeated
        // calls from stacking loading dialogs.
        Fragment prev = fm.findFragmentByTag("LOADING_DIALOG_TAG");
        if (prev != null) {
            ft.remove(prev);
        }
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelable(true);
        ft.add(progressDialog, "LOADING_DIALOG_TAG");
        ft.addToBackStack("progress");
        // Allowing state loss lets the dialog be added even when this runs from an asynchronous
        // callback after the activity's state has been saved.
        ft.commitAllowingStateLoss();

        ApiUtils.sendPostRequest(activity.getApplicationContext(), requestBody, "campaign_track_source", new DeepLinkResponseCallback(activity, campaignUlr, isTrackReferral, isDeepLinknavigation));
    }

    /**
     * Picks the next tooltip to store, taking one message per day in turn. Example with messages
     * [A, B, C] and B saved today: B matches at index 1, so C is saved. With C saved today, index
     * 2 has no successor, so it wraps to A. A saved tooltip from another day, a saved tooltip
     * matching no message, or no saved tooltip at all each store A. A null or empty list stores
     * nothing.
     */
    public final void showTooltipMessage(ArrayList<TooltipMessage> msg, TooltipMessage saveTooltip) {
        TooltipMessage tooltipMessage;
        Date dateNow = new Date();
        // Dates are compared as "dd/MM/yyyy" strings in the default locale, so only an exact text
        // match counts as today.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayDate = formatter.format(dateNow);
        if (msg != null && msg.size() > 0) {
            if (saveTooltip != null) {
                // A different date means the day has changed, and the rotation restarts at the
                // first message.
                if (saveTooltip.getTime().compareTo(todayDate) != 0) {
                    tooltipMessage = saveTooltip;
                    saveTooltipMessage(tooltipMessage, msg.get(0).getPriority(), msg.get(0).getMessage(), todayDate);
                } else {
                    for (int count = 0; count < msg.size(); count++) {
                        // A saved entry matches only when its priority and its message text are
                        // both equal to those of the list entry.
                        if (msg.get(count).getPriority() == saveTooltip.getPriority()
                                && msg.get(count).getMessage().compareTo(saveTooltip.getMessage()) == 0) {
                            if (count + 1 < msg.size()) {
                                saveTooltipMessage(saveTooltip, msg.get(count + 1).getPriority(), msg.get(count + 1).getMessage(), todayDate);
                            } else {
                                saveTooltipMessage(saveTooltip, msg.get(DEFAULT_VALUE).getPriority(), msg.get(DEFAULT_VALUE).getMessage(), todayDate);
                            }
                            // Returns right after saving, so the fallback below runs only when the
                            // saved tooltip matched no entry.
                            return;
                        }
                    }

                    // No entry matched the saved tooltip, so the list has changed since it was
                    // saved, and the rotation starts again at the first message.
                    tooltipMessage = saveTooltip;
                    if (msg.size() > 0) {
                        saveTooltipMessage(tooltipMessage, msg.get(DEFAULT_VALUE).getPriority(), msg.get(DEFAULT_VALUE).getMessage(), todayDate);
                    }
                }
            } else {
                tooltipMessage = new TooltipMessage();
                saveTooltipMessage(tooltipMessage, msg.get(DEFAULT_VALUE).getPriority(), msg.get(DEFAULT_VALUE).getMessage(), todayDate);
            }
        }
    }

    /**
     * Writes the priority, message and date into the given object, which it changes in place. It
     * stores the object as JSON under "tooltip_message_object" and returns the message. Calling it
     * with an existing saved tooltip overwrites that preference entry.
     */
    public final String saveTooltipMessage(TooltipMessage tooltip, long priority, String message,
                                           String createdDate) {
        tooltip.setPriority(priority);
        tooltip.setMessage(message);
        tooltip.setTime(createdDate);
        Gson gsonTooltip = new Gson();
        AppPreferences2.getInstance(getApplicationContext()).general.putString("tooltip_message_object", gsonTooltip.toJson(tooltip));
        return tooltip.getMessage();
    }

    /**
     * The common exit of the splash runnable and every user-state callback. Whichever reaches it
     * first handles the launch link, and the flag then makes every later call do nothing.
     */
    public final void handleInitialDeepLink() {
        if (!TextUtils.isEmpty(deepLinkUrl) && !deepLinkHandled) {
            handleDeepLink(deepLinkUrl);
        }
    }

    /**
     * Dispatches a link in one of two ways. Links containing "clevertap" are parsed, tracked and
     * navigated here, and the activity finishes. All other links mark the launch as coming from a
     * link, may start a Branch session when "link_click_id" is present, and are passed to
     * `DeepLinkRunnable` after 600 ms.
     */
    public final void handleDeepLink(String path) {
        // Set before any work so that a call to `handleInitialDeepLink` arriving while this link
        // is processed does not handle it a second time.
        deepLinkHandled = true;
        boolean idBranchDeeplink = false;
        // Tested as a plain substring match anywhere in the link, not as a query parameter lookup.
        if (path.contains("link_click_id")) {
            idBranchDeeplink = true;
        }
        if (path.contains("clevertap")) {
            MyNotificationItem item = new MyNotificationItem();
            try {
                Uri uri = Uri.parse(path);
                Set<String> querys = uri.getQueryParameterNames();
                // Only four parameter names are read. Any other name, and any parameter with an
                // empty value, is ignored, so the matching item field stays null.
                for (String key : querys) {
                    String value = uri.getQueryParameter(key);
                    if (value != null && !value.isEmpty()) {
                        switch (key) {
                            case "source":
                                item.setSource(value);
                                item.setNotificationSource(value);
                                break;
                            case "medium":
                                item.setMedium(value);
                                break;
                            case "campaign":
                                item.setCampaign(value);
                                break;
                            case "deeplink":
                                item.setTarget(value);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // An unparsable link ends the activity with no
                // tracking and no navigation.
                finish();
                return;
            }

            // The notification source is set only by a non-empty "source" parameter. Without one,
            // no campaign or app-open events are sent, but navigation below still runs.
            if (item.getNotificationSource() != null) {
                String source = "none";
                String medium = "none";
                String campaign = "none";
                // Each field that is missing or blank is reported as "none". Example: source
                // "push", no medium, campaign "sale" gives push/none/sale.
                if (item.getSource() != null && !item.getSource().trim().isEmpty()) {
                    source = item.getSource();
                }
                if (item.getMedium() != null && !item.getMedium().trim().isEmpty()) {
                    medium = item.getMedium();
                }
                if (item.getCampaign() != null && !item.getCampaign().trim().isEmpty()) {
                    campaign = item.getCampaign();
                }
                ProductDetails2 attributes = AnalyticsTracker.buildCampaignClickEvent(source, medium, campaign, item.getTarget(),
                        AppPreferences.getDeviceId(getApplicationContext()));
                EventDataBuilder.trackEvent(getApplicationContext(), "campaign_click", attributes);


                // The same app-open data is sent twice: once as a tracked event, and once as a
                // property map through `dispatchEvent`. In both, first-session, Branch-click,
                // referrer, visitor and gclid values are fixed to their not-applicable defaults.
                ProductDetails2 appOpenField = AnalyticsTracker.newSessionEvent(source, medium, campaign, "",
                        false, false, "", item.getTarget());

                EventDataBuilder.trackEvent(getApplicationContext(), "app_open", appOpenField);

                HashMap<String, Object> appOpenProperties = new HashMap<>();
                appOpenProperties.put("source", source);
                appOpenProperties.put("medium", medium);
                appOpenProperties.put("campaign", campaign);
                appOpenProperties.put("isFirstSession", Boolean.FALSE);
                appOpenProperties.put("referrer", "");
                appOpenProperties.put("clickedBranchLink", Boolean.FALSE);
                appOpenProperties.put("visitorPpl", "");
                appOpenProperties.put("gclid", "");
                appOpenProperties.put("target", item.getTarget());
                AnalyticsTracker.dispatchEvent(getApplicationContext(), appOpenProperties, "APP_OPEN");
            }
            // Assigned before `openMainActivityIfRoot` so the started `MainActivity` receives the
            // source as an extra.
            notificationSource = item.getNotificationSource();
            AppPreferences2 preferences = AppPreferences2.getInstance(getApplicationContext());
            openMainActivityIfRoot();

            // A target made only of spaces is still stored under "target", but it is neither
            // navigated to nor removed, because the inner check trims it.
            if (item.getTarget() != null && !item.getTarget().isEmpty()) {
                preferences.general.putString("target", item.getTarget());
                if (!item.getTarget().trim().isEmpty()) {
                    preferences.general.putBoolean("landed_by_deeplink", true);
                    DeepLinkNavigator.navigate(this, item.getTarget());
                    // Both target keys are cleared after navigation, so a later launch does not
                    // reuse this link's target.
                    preferences.general.remove("target");
                    preferences.general.remove("deeplink_target");
                }
            }

            finish();
            return;
        } else {
            // Every non-notification link is flagged as a link landing, even when it later turns
            // out to carry nothing usable.
            AppPreferences2.getInstance(getApplicationContext()).general.putBoolean("landed_by_deeplink", true);
            openMainActivityIfRoot();
            if (idBranchDeeplink) {
                Branch branch = Branch.getInstance();
                // `getAutoInstance` is called only to create the shared instance, and its return
                // value is ignored; the check below reads the singleton again to confirm it now
                // exists.
                if (branch == null) {
                    // Create the Branch instance when none exists yet
                    Branch.getAutoInstance(getApplicationContext());
                }

                if (null != Branch.getInstance()) {
                    // The session result arrives asynchronously in `branchInitListener`, which may
                    // finish the activity or open a campaign URL.
                    Branch.InitSessionBuilder builder = Branch.sessionBuilder(this);
                    builder.withCallback(branchInitListener);
                    builder.init();
                } else {
                    logBranchError("Branch instance is null");
                }
            }

            Handler splashHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new DeepLinkRunnable(this, idBranchDeeplink, path);
            // The delayed runnable receives the link and whether it is a Branch link. It is posted
            // whether or not the Branch session was started.
            splashHandler.postDelayed(runnable, 600);
            return;
        }
    }

    /**
     * Requests a fixed set of config keys, separated by pipes, and stores each returned value
     * under its own preference key. It does nothing when offline, and any exception raised while
     * sending is logged instead of thrown.
     */
    public final void fetchConfig() {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put(getString(R.string.config_key), "APP_T_AND_C_URL|APP_ABOUT_URL|CONTACT_US_NUMBER_BOOKINGS|CONTACT_US_NUMBER_SHOP|VALID_ANDROIDAPP_VERSION|CURRENT_APP_VERSION_DROID|APP_UPDATE_MESSAGE_DROID|LUXURY_URL|CUSTOMER_SUPPORT_URL|CART_IDEAL_TIMEOUT|BOT_URL");
                ApiUtils.sendRequest(getApplicationContext(), requestBody, "config",
                        "DeepLinkActivity", new ResultCallback() {
                            @Override
                            public void onResponse(JSONObject response, Object statusCode) {
                                if (response != null) {
                                    Gson gsonConfig = new Gson();
                                    Config config = gsonConfig.fromJson(response.toString(), Config.class);
                                    if (config != null && config.getList() != null) {
                                        for (ConfigItem item : config.getList()) {
                                            // Only keys with a case here are stored. Any other
                                            // returned key is skipped, and a missing key leaves
                                            // its earlier preference value unchanged.
                                            switch (item.getKey()) {
                                                case "APP_T_AND_C_URL":
                                                    preferences.general.putString("tnc_url_key", item.getValue());
                                                    break;
                                                case "APP_ABOUT_URL":
                                                    preferences.general.putString("about_url_key", item.getValue());
                                                    break;
                                                case "CONTACT_US_NUMBER_BOOKINGS":
                                                    preferences.general.putString("salon_contact_no_key", item.getValue());
                                                    break;
                                                case "CONTACT_US_NUMBER_SHOP":
                                                    preferences.general.putString("shop_contact_no_key", item.getValue());
                                                    break;
                                                case "LUXURY_URL":
                                                    preferences.general.putString("luxury_url", item.getValue());
                                                    break;
                                                case "CUSTOMER_SUPPORT_URL":
                                                    preferences.general.putString("CUSTOMER_SUPPORT_URL", item.getValue());
                                                    break;
                                                case "CART_IDEAL_TIMEOUT":
                                                    preferences.general.putString("cart_idle_timeout", item.getValue());
                                                    break;
                                                case "BOT_URL":
                                                    preferences.general.putString("chat_bot_url", item.getValue());
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Failures on this request send no event, so config simply stays as it
                            // was.
                            @Override
                            public void reportEvent(String log, String method, String msg, int statusCode, Object request, String response) {
                            }
                        });
            }
        } catch (Exception ex) {
            ErrorLogger.logErrors(ex, getApplicationContext());
        }
    }

    /**
     * Asks for the "menus" field for the Android app, including the build number and the
     * vernacular-eligibility flag. `DeepLinkDrawerCallback` handles the response. No network check
     * is made here, unlike in the other fetch methods.
     */
    public final void fetchHeaderMenu() {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put(getString(R.string.fields), "menus");
        requestBody.put(getString(R.string.mode_device), "AndroidApp");
        requestBody.put(getString(R.string.build_number), DeviceInfo.getInstance(this.getApplicationContext()).versionCode);
        requestBody.put(getString(R.string.vernacular_enable), AppPreferences.getUserVernacularEligible().toString());
        ApiUtils.sendRequest(getApplicationContext(), requestBody, "header_menu",
                "DeepLinkActivity", new DeepLinkDrawerCallback(DeepLinkActivity.this));
    }

    /**
     * Loads the account state from "aboutme" for a logged-in user, or the guest state from
     * "preliminarystate" otherwise, and stores it in preferences. It then requests the bottom
     * navigation and handles the launch link. When offline, only a toast is shown, so this method
     * never reaches `handleInitialDeepLink`. The flag tells whether the call came from a new
     * intent.
     */
    public final void fetchUserState(final boolean isOnNewIntent) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            // Handle initial deep link if present
            if (!TextUtils.isEmpty(deepLinkUrl) && !isOnNewIntent) {
                Handler splashHandler = new Handler(Looper.getMainLooper());
                Runnable runnable = new DeepLinkRunnable2(this);
                splashHandler.postDelayed(runnable, PurplleApplication.config.splashDelay);
            }

            final HashMap<String, String> requestBody = new HashMap<>();
            if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
                requestBody.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));
                ApiUtils.sendRequest(getApplicationContext(), requestBody, "aboutme",
                        "DeepLinkActivity", new ResultCallback() {
                            @Override
                            public void onResponse(JSONObject response, Object statusCode) {

                                Gson gsonAboutMe = new Gson();
                                AboutMe aboutMe = gsonAboutMe.fromJson(response.toString(), AboutMe.class);
                                // The application-wide tooltip text is taken from the first
                                // message only, and only when the list, that entry and its text
                                // are all present.
                                if (aboutMe.getTooltipMessage() != null && !aboutMe.getTooltipMessage().isEmpty() && aboutMe.getTooltipMessage().get(DEFAULT_VALUE) != null
                                        && aboutMe.getTooltipMessage().get(DEFAULT_VALUE).getMessage() != null) {
                                    PurplleApplication.config.tooltipText = aboutMe.getTooltipMessage().get(DEFAULT_VALUE).getMessage();
                                }
                                BaseUtils.saveProps(getApplicationContext(), aboutMe.getProps());
                                StringUtils2.saveAboutMeData(gsonAboutMe, aboutMe);
                                // All A/B flags, cart and wishlist ids and profile fields below
                                // are stored only when the response has a detail block. Without
                                // one, the method goes straight to the bottom-navigation request.
                                if (aboutMe.getDetail() != null) {
                                    if (aboutMe.getXId() != null) {
                                        AppPreferences.setXId(aboutMe.getXId());
                                    }
                                    // Each A/B value overwrites its stored preference only when
                                    // present, so a flag absent from the response keeps its
                                    // earlier value.
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getForYouAbExperiment() != null) {
                                        forYouAbExperiment = aboutMe.getAbTesting().getForYouAbExperiment();
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getVernacularAbTesting() != null) {
                                        AppPreferences2.getInstance(PurplleApplication.instance).general.putString("vernacular_ab_testing", aboutMe.getAbTesting().getVernacularAbTesting());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPricePerUnitAbTesting() != null) {
                                        AppPreferences2.getInstance(PurplleApplication.instance).general.putString("price_per_unit_ab", aboutMe.getAbTesting().getPricePerUnitAbTesting());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getLatLongCollectionAB() != null) {
                                        AppPreferences.setLatLongAb(aboutMe.getAbTesting().getLatLongCollectionAB());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getAbSuggestionExpFlag() != null) {
                                        AppPreferences2.getInstance(PurplleApplication.instance).general.putString("ab_experiment_suggestion", aboutMe.getAbTesting().getAbSuggestionExpFlag());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getSlottedDeliveryABTesting() != null) {
                                        AppPreferences.setSlottedDeliveryAb(aboutMe.getAbTesting().getSlottedDeliveryABTesting());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getEtaOnPdpFlag() != null) {
                                        AppPreferences.setEtaOnPdpAb(aboutMe.getAbTesting().getEtaOnPdpFlag());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpRangeWidgetAbFlag() != null) {
                                        AppPreferences.setPdpRangeWidgetAb(aboutMe.getAbTesting().getPdpRangeWidgetAbFlag());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpRoutineWidgetAbFlag() != null) {
                                        AppPreferences.setPdpRoutineWidgetAb(aboutMe.getAbTesting().getPdpRoutineWidgetAbFlag());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpPdaAbFlag() != null) {
                                        AppPreferences.setPdpPdaAb(aboutMe.getAbTesting().getPdpPdaAbFlag());
                                    }
                                    if (aboutMe.getAbTesting() != null && aboutMe.getAbTesting().getPdpReviewsAbFlag() != null) {
                                        AppPreferences.setPdpReviewsAb(aboutMe.getAbTesting().getPdpReviewsAbFlag());
                                    }
                                    UtilsHolder.saveVideoAbTestingFlag(aboutMe.getAbTesting());
                                    final CartManager cartManager = CartManager.getInstance();
                                    String tooltipMsgFromPref = AppPreferences.getTooltipMessage(getApplicationContext());
                                    // The stored JSON tooltip is turned back into an object.
                                    // Together with the fresh list, it decides which tooltip is
                                    // saved next in `showTooltipMessage`.
                                    TooltipMessage tooltipMessage = new Gson().fromJson(tooltipMsgFromPref, TooltipMessage.class);
                                    showTooltipMessage(aboutMe.getTooltipMessage(), tooltipMessage);
                                    if (aboutMe.getCart() != null) {
                                        cartManager.cartIds = aboutMe.getCart().getProductIds();
                                    }
                                    if (aboutMe.getWishList() != null) {
                                        cartManager.savedIds = aboutMe.getWishList().getProductIds();
                                    }
                                    final AboutMeDetail detail = aboutMe.getDetail();
                                    String name = detail.getName();
                                    // The full name adds the last name after a space only when one
                                    // exists. Example: first "Jane", last "Doe" gives "Jane Doe".
                                    // With no last name, only the first name is stored as the user
                                    // name.
                                    if (detail.getLastName() != null) {
                                        name = name + " " + detail.getLastName();
                                        preferences.userStore.putString("user_last_name_key", detail.getLastName());
                                    }
                                    if (detail.getSex() != null) {
                                        preferences.userStore.putString("sex", detail.getSex());
                                    }
                                    preferences.userStore.putString("user_first_name_key", detail.getName());
                                    preferences.userStore.putString("user_name", name);
                                    preferences.userStore.putString("email", detail.getEmail());
                                    preferences.userStore.putString("user_dob", detail.getDob());
                                    preferences.userStore.putBoolean("edit_dob_flag", detail.getIsDobEditable());
                                    preferences.userStore.putInt("notificationCount", detail.getNotificationCount());
                                    preferences.userStore.putInt("is_elite", detail.getIsElite());
                                    if (aboutMe.getLogo() != null) {
                                        preferences.general.putString("is_elite_deeplink", aboutMe.getLogo().getDeepLinkElite());
                                        preferences.general.putString("is_elite_additional_deeplink", aboutMe.getLogo().getDeepLinkAdditional());
                                        preferences.general.putString("purplle_logo", aboutMe.getLogo().getPurplleLogo());
                                        preferences.general.putString("purplle_elite_logo", aboutMe.getLogo().getPurplleEliteLogo());
                                        preferences.general.putString("purplle_additional_logo", aboutMe.getLogo().getPurplleAdditionalLogo());
                                        preferences.general.putString("join_elite_light_theme", aboutMe.getLogo().getJoinEliteLightTheme());
                                        preferences.general.putString("join_elite_dark_theme", aboutMe.getLogo().getJoinEliteDarkTheme());
                                        preferences.general.putString("elite_light_theme", aboutMe.getLogo().getEliteLightTheme());
                                        preferences.general.putString("elite_dark_theme", aboutMe.getLogo().getEliteDarkTheme());
                                    }
                                    String phone = detail.getMobile();
                                    preferences.userStore.putString("user_phone", phone);
                                    // Only the value 1 counts as verified; any other value stores
                                    // false.
                                    if (detail.getIsPhoneVerified() == 1) {
                                        preferences.userStore.putBoolean("is_verified", true);
                                    } else {
                                        preferences.userStore.putBoolean("is_verified", false);
                                    }
                                    if (detail.getImage() != null) {
                                        preferences.userStore.putString("profile_image", detail.getImage());
                                    }
                                    if (detail.getActivityCount() != null) {
                                        preferences.userStore.putString("userActivityCount", detail.getActivityCount());
                                    }
                                    if (detail.getCartCount() != null) {
                                        preferences.general.putString("cart_count", String.valueOf(detail.getCartCount()));
                                    }
                                    if (detail.getWalletBalance() != null) {
                                        preferences.userStore.putString("wallet_balance", String.valueOf(detail.getWalletBalance()));
                                    }
                                    Context context = getApplicationContext();
                                    AppPreferences.setBeautyProfilePercent(detail.getProfilePercent(), context);
                                    preferences.userStore.putInt("is_default_user_image", detail.getIsDefaultImage());
                                }

                                // Read after the A/B block, so the request carries the value from
                                // this response when one was given.
                                String abTestingFlag = forYouAbExperiment;
                                HashMap<String, String> requestBodyOptionBottomNav = new HashMap<>();
                                requestBodyOptionBottomNav.put(getString(R.string.ab_exp_foryou_flag), abTestingFlag);
                                ApiUtils.sendRequest(getApplicationContext(), requestBodyOptionBottomNav, "/api/v2/shop/bottom_navigation_v2", null, new BottomNavCallback());
                                // Handle initial deep link if present
                                handleInitialDeepLink();
                            }

                            @Override
                            public void reportEvent(String log, String method, String msg, int statusCode, Object request, String response) {
                                // On a failed "aboutme" call, the error is tracked with the sent
                                // body, and the link is still handled so the user is not left on
                                // this screen.
                                sendActivityResponse(DeepLinkActivity.this, "aboutme", response, method, log, statusCode, requestBody);
                                // Handle initial deep link if present
                                handleInitialDeepLink();
                            }
                        });
            } else {
                final HashMap<String, String> requestBody1 = new HashMap<>();
                // The first-session marker "1" is sent only for a first onboarding. Otherwise the
                // request body is empty.
                if (AppPreferences.isFirstOnboard(getApplicationContext())) {
                    requestBody1.put(getString(R.string.is_first_session), "1");
                }
                ApiUtils.sendRequest(getApplicationContext(), requestBody1, "preliminarystate",
                        "DeepLinkActivity", new ResultCallback() {
                            @Override
                            public void onResponse(JSONObject response, Object statusCode) {
                                Gson gsonPreliminaryState = new Gson();
                                PreliminaryState preliminaryState = gsonPreliminaryState.fromJson(response.toString(), PreliminaryState.class);
                                String status = preliminaryState.getStatus();
                                BaseUtils.saveProps(getApplicationContext(), preliminaryState.getProps());
                                // State, logos, flags and cart are applied only when the status
                                // equals the success string, ignoring case. The props above are
                                // saved in either case.
                                if (status != null && status.equalsIgnoreCase(getString(R.string.success))) {
                                    if (preliminaryState.getXId() != null) {
                                        AppPreferences.setXId(preliminaryState.getXId());
                                    }
                                    if (preliminaryState.getLogo() != null) {
                                        // A guest is stored as not elite whenever logos are
                                        // returned.
                                        preferences.userStore.putInt("is_elite", 0);
                                        preferences.general.putString("is_elite_deeplink", preliminaryState.getLogo().getDeepLinkElite());
                                        preferences.general.putString("is_elite_additional_deeplink", preliminaryState.getLogo().getDeepLinkAdditional());
                                        preferences.general.putString("purplle_logo", preliminaryState.getLogo().getPurplleLogo());
                                        preferences.general.putString("purplle_elite_logo", preliminaryState.getLogo().getPurplleEliteLogo());
                                        preferences.general.putString("purplle_additional_logo", preliminaryState.getLogo().getPurplleAdditionalLogo());
                                        preferences.general.putString("join_elite_light_theme", preliminaryState.getLogo().getJoinEliteLightTheme());
                                        preferences.general.putString("join_elite_dark_theme", preliminaryState.getLogo().getJoinEliteDarkTheme());
                                        preferences.general.putString("elite_light_theme", preliminaryState.getLogo().getEliteLightTheme());
                                        preferences.general.putString("elite_dark_theme", preliminaryState.getLogo().getEliteDarkTheme());
                                    }

                                    Context context = getApplicationContext();
                                    AppPreferences.setBeautyProfilePercent(preliminaryState.getBeautyPercent(), context);

                                    UserAction cart = preliminaryState.getCart();
                                    final CartManager cartManager = CartManager.getInstance();

                                    String tooltipMsgFromPref = AppPreferences.getTooltipMessage(getApplicationContext());
                                    TooltipMessage tooltipMessage = new Gson().fromJson(tooltipMsgFromPref, TooltipMessage.class);
                                    showTooltipMessage(preliminaryState.getTooltipMessage(), tooltipMessage);
                                    // For a guest, both the cart ids and the cart count come from
                                    // the cart block. Without one, neither is updated.
                                    if (cart != null) {
                                        cartManager.cartIds = cart.getProductIds();
                                        preferences.general.putString("cart_count", String.valueOf(cart.getCount()));
                                    }

                                    if (preliminaryState.getAbTesting() != null) {
                                        if (preliminaryState.getAbTesting().getAbExperiment() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("pdp_ab_experiment", preliminaryState.getAbTesting().getAbExperiment());
                                        }

                                        if (preliminaryState.getAbTesting().getPdpAbListingPage() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("listing_variant_ab_testing", preliminaryState.getAbTesting().getPdpAbListingPage());
                                        }

                                        if (preliminaryState.getAbTesting().getPricePerUnitAbTesting() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("price_per_unit_ab", preliminaryState.getAbTesting().getPricePerUnitAbTesting());
                                        }

                                        // Unlike in the "aboutme" path, the for-you value here is
                                        // also stored in preferences and must be non-blank to
                                        // replace the field.
                                        if (preliminaryState.getAbTesting().getForYouAbExperiment() != null && !preliminaryState.getAbTesting().getForYouAbExperiment().trim().isEmpty()) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("foryou_ab_testing", preliminaryState.getAbTesting().getForYouAbExperiment());
                                            forYouAbExperiment = preliminaryState.getAbTesting().getForYouAbExperiment();
                                        }
                                        if (preliminaryState.getAbTesting().getChooseFreebieAbTesting() != null && !preliminaryState.getAbTesting().getChooseFreebieAbTesting().isEmpty()) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("ab_testing_choose_freebie", preliminaryState.getAbTesting().getChooseFreebieAbTesting());
                                        }
                                        if (preliminaryState.getAbTesting().getAtcPopupRecosExpFlag() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("atc_popup_recos_experiment", preliminaryState.getAbTesting().getAtcPopupRecosExpFlag());
                                        }
                                        if (preliminaryState.getAbTesting().getBogoAbTesting() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("bogo_ab_testing", preliminaryState.getAbTesting().getBogoAbTesting());
                                        }
                                        if (preliminaryState.getAbTesting().getLatLongCollectionAB() != null) {
                                            AppPreferences.setLatLongAb(preliminaryState.getAbTesting().getLatLongCollectionAB());
                                        }
                                        if (preliminaryState.getAbTesting().getAbSuggestionExpFlag() != null) {
                                            AppPreferences2.getInstance(PurplleApplication.instance).general.putString("ab_experiment_suggestion", preliminaryState.getAbTesting().getAbSuggestionExpFlag());
                                        }
                                        if (preliminaryState.getAbTesting().getSlottedDeliveryABTesting() != null) {
                                            AppPreferences.setSlottedDeliveryAb(preliminaryState.getAbTesting().getSlottedDeliveryABTesting());
                                        }
                                        if (preliminaryState.getAbTesting().getEtaOnPdpFlag() != null) {
                                            AppPreferences.setEtaOnPdpAb(preliminaryState.getAbTesting().getEtaOnPdpFlag());
                                        }
                                        if (preliminaryState.getAbTesting().getPdpRangeWidgetAbFlag() != null) {
                                            AppPreferences.setPdpRangeWidgetAb(preliminaryState.getAbTesting().getPdpRangeWidgetAbFlag());
                                        }
                                        if (preliminaryState.getAbTesting().getPdpRoutineWidgetAbFlag() != null) {
                                            AppPreferences.setPdpRoutineWidgetAb(preliminaryState.getAbTesting().getPdpRoutineWidgetAbFlag());
                                        }
                                        if (preliminaryState.getAbTesting().getPdpPdaAbFlag() != null) {
                                            AppPreferences.setPdpPdaAb(preliminaryState.getAbTesting().getPdpPdaAbFlag());
                                        }
                                        UtilsHolder.saveVideoAbTestingFlag(preliminaryState.getAbTesting());
                                        if (preliminaryState.getAbTesting().getPdpReviewsAbFlag() != null) {
                                            AppPreferences.setPdpReviewsAb(preliminaryState.getAbTesting().getPdpReviewsAbFlag());
                                        }
                                    }
                                    StringUtils2.saveScreenAbTesting(new Gson(), preliminaryState.getScreenABTesting());
                                    // A guest's saved-item ids are emptied whatever the response
                                    // contains.
                                    cartManager.savedIds.clear();

                                    String abTestingFlag = forYouAbExperiment;
                                    HashMap<String, String> requestBodyOptionBottomNav = new HashMap<>();
                                    requestBodyOptionBottomNav.put(getString(R.string.ab_exp_foryou_flag), abTestingFlag);
                                    ApiUtils.sendRequest(getApplicationContext(), requestBodyOptionBottomNav, "/api/v2/shop/bottom_navigation_v2", null, new BottomNavCallback());
                                    // Handle initial deep link if present
                                    handleInitialDeepLink();
                                } else {
                                    // Handle initial deep link if present
                                    handleInitialDeepLink();
                                }
                            }

                            @Override
                            public void reportEvent(String log, String method, String msg, int statusCode, Object request, @Nullable String response) {
                                // The failure path tracks the guest request body and, like the
                                // success and non-success paths, still handles the launch link.
                                sendActivityResponse(DeepLinkActivity.this, "preliminarystate", response, method, log, statusCode, requestBody1);
                                // Handle initial deep link if present
                                handleInitialDeepLink();
                            }
                        });
            }
        } else {
            // Offline, only this toast is shown. No link is handled from this method, although a
            // fallback runnable may already be scheduled elsewhere.
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a Branch failure in two ways: a Branch-open event with empty parameters, and an
     * "application_errors" event tagged "splash_screen" that carries the error text.
     */
    public final void logBranchError(String error) {
        JSONObject refParams = new JSONObject();
        AnalyticsTracker.trackBranchOpen(getApplicationContext(), refParams);
        String pageName = getString(R.string.branch_init_exception);
        ProductDetails2 attrs = AnalyticsTracker.newApiErrorEvent("splash_screen", getString(R.string.default_str), "", DEFAULT_VALUE,
                getString(R.string.page), null, pageName, error, new HashMap<>(), null, 0);
        EventDataBuilder.trackEvent(getApplicationContext(), "application_errors", attrs);
    }

    /**
     * Opens the main screen only when this activity is the root of its task, meaning the app was
     * launched by the link itself. If the app was already open, the existing screens stay beneath
     * this one instead.
     */
    public final void openMainActivityIfRoot() {
        if (isTaskRoot()) {
            Intent mainIntent = new Intent(DeepLinkActivity.this, MainActivity.class);
            // Tells `MainActivity` that Branch setup is not needed, since this activity has
            // already configured it.
            mainIntent.putExtra(getString(R.string.is_branch_init_required), false);
            mainIntent.putExtra(getString(R.string.notification_source), notificationSource);
            startActivity(mainIntent);
        }
    }

    /**
     * Receives the result of the Branch session. Each outcome except a campaign-only one finishes
     * the activity: a full campaign (campaign, channel and feature all present) is tracked and
     * finished; a campaign alone is sent to `openCampaignUrl`; errors and empty results are logged
     * and finished. When nothing at all is present, the activity is left open.
     */
    public final Branch.BranchReferralInitListener branchInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public final void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error) {
            if (error == null && referringParams != null) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.referring_params), referringParams.toString());
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(getString(R.string.branch_init_event), bundle);
                    AnalyticsTracker.trackAppOpen(getApplicationContext(), referringParams, deepLinkUrl);

                    String campaign = referringParams.optString(PurplleApplication.instance.getString(R.string.campaign_tilde));
                    String medium = referringParams.optString(PurplleApplication.instance.getString(R.string.channel));
                    String source = referringParams.optString(PurplleApplication.instance.getString(R.string.feature));
                    // Blank values become "none". Example: campaign "diwali", channel "", feature
                    // "sms" gives medium "none", so the full-campaign check fails and only the
                    // campaign URL is opened.
                    campaign = campaign.trim().isEmpty() ? "none" : campaign;
                    medium = medium.trim().isEmpty() ? "none" : medium;
                    source = source.trim().isEmpty() ? "none" : source;

                    if (!campaign.equalsIgnoreCase("none") && !medium.equalsIgnoreCase("none") && !source.equalsIgnoreCase("none")) {
                        AnalyticsTracker.trackCampaignClick(referringParams, deepLinkUrl, medium, source, campaign);
                        finish();
                    } else {
                        if (!campaign.equalsIgnoreCase("none")) {
                            // The campaign name is URI-encoded so that spaces or ampersands in it
                            // cannot break the query string. "dpl=1" is appended after it.
                            String campaignUrl = "https://www.beautystore.example/track?campaign=" + Uri.encode(campaign) + "&dpl=1";
                            openCampaignUrl(DeepLinkActivity.this, campaignUrl, false, true);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.logErrors(e, DeepLinkActivity.this);
                    logBranchError(e.getMessage());
                    finish();
                }
            } else {
                if (error != null) {
                    logBranchError(error.getMessage());
                    finish();
                } else {
                    // Both values can be null at once, and this case is also tracked and closes
                    // the activity.
                    String errorlog = "Branch error: params and error both null";
                    logBranchError(errorlog);
                    finish();
                }
            }
        }
    };

    /**
     * Sets up Branch and analytics, records the link, and starts the network work. Without a
     * stored token, it only requests a token through `TokenCallback`. With a token, it loads user
     * state, config and the header menu directly. Last, an activity launched without link data
     * opens `MainActivity` and finishes, although requests already sent keep running.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeConfig.branchHandled = true;
        StringUtils2.configureBranch(false, this.getIntent());
        String buildVariant = getResources().getString(R.string.BUILD_TYPE);
        AppPreferences2.getInstance(this).general.putString("build-variant", buildVariant);
        // Reset so that the link of this new instance can be handled even if an earlier instance
        // set the flag.
        deepLinkHandled = false;
        String appInstanceId = AppPreferences.getAppInstanceId();
        if (appInstanceId == null || appInstanceId.isEmpty()) {
            // The Firebase app instance id is fetched only when none is stored yet.
            // `AppInstanceIdListener` receives it.
            FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnSuccessListener(new AppInstanceIdListener());
        }
        preferences = AppPreferences2.getInstance(DeepLinkActivity.this.getApplicationContext());

        if (getIntent() != null && getIntent().getDataString() != null) {
            deepLinkUrl = getIntent().getDataString();
        }

        // An empty token means the session is not authenticated. The state requests are left to
        // `TokenCallback`, which receives this activity.
        if (AppPreferences.getJwtToken(getApplicationContext()).isEmpty()) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                final HashMap<String, String> params = new HashMap<>();
                params.put(getString(R.string.device_id), AppPreferences.getDeviceId(getApplicationContext()));
                params.put(getString(R.string.mac_id), DeviceInfo.getInstance(this.getApplicationContext()).macAddress);
                params.put(getString(R.string.version), DeviceInfo.getInstance(this.getApplicationContext()).versionName);
                // Email and user id are sent only for a logged-in user. Otherwise the token
                // request carries only device id, MAC address and version.
                if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
                    params.put(getString(R.string.email), AppPreferences.getEmail(getApplicationContext()));
                    params.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));
                }
                ApiUtils.sendRequest(getApplicationContext(), params, "/neo/auth/get/v1", "DeepLinkActivity", new TokenCallback(this));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Called with false, so a fallback runnable is scheduled for the launch link.
            fetchUserState(false);
            fetchConfig();
            fetchHeaderMenu();
        }
        if (TextUtils.isEmpty(deepLinkUrl)) {
            Intent mainIntent = new Intent(DeepLinkActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Handles a link delivered to an activity that is already running. The flag is reset first so
     * the new link is not blocked by the previous one. `handleDeepLink` is then called directly,
     * without the splash fallback or any state reload.
     */
    @Override
    public final void onNewIntent(Intent route) {
        super.onNewIntent(route);
        if (route != null && route.getDataString() != null) {
            deepLinkHandled = false;
            String path = null;
            // The path and encoded query are joined with "?" only when both exist, and that result
            // is replaced by the full data string when it parses without a scheme. Intents missing
            // a path or query always use the full data string.
            if (route.getData() != null && route.getData().getPath() != null && route.getData().getEncodedQuery() != null) {
                path = route.getData().getPath() + '?' + route.getData().getEncodedQuery();
                Uri uri = Uri.parse(path);
                if (uri.getScheme() == null) {
                    path = route.getDataString();
                }
            } else {
                path = route.getDataString();
            }
            handleDeepLink(path);
        }
    }
}
