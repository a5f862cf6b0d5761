/*
 * Receives GCM push messages and turns them into app notifications, choosing one of two payload
 * formats by key. Bundles with wzrk_pn take the CleverTap path and those with pp_wzrk_pn take the
 * app's own path, and nothing is shown while notifications are off in AppPreferences. Each path
 * reads its keys into a MyNotificationItem with defaults for missing ones, parses an optional
 * addAction JSON into AddActionItem buttons, and hands both to NotificationBuilder with an Intent
 * for SplashActivity. The two paths repeat the same addAction parsing and share no state.
 */
package com.zalvilix.purplle.notification;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.AddActionItem;
import com.zalvilix.purplle.model.MyNotificationItem;
import com.zalvilix.purplle.helper.NotificationBuilder;
import com.zalvilix.purpllebase.helper.Logger;

import java.util.ArrayList;

import app.conversion.EcommerceEvents;
import app.prefs.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCMListenerServicePurplle extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        super.onMessageReceived(from, bundle);
        if (bundle != null) {
            Logger.d("GCMListenerServicePurplle", "NotificationReceived From:" + from + " bundle:" + bundle.toString());

            String cleverTapKey = bundle.getString("wzrk_pn", null);
            String pushNotification = bundle.getString("pp_wzrk_pn", null);

            // The setting is read on every message, so a change to it applies from the next push
            // on.
            if (AppPreferences.isNotificationOn(getApplicationContext())) {
                if (cleverTapKey != null) {
                    showCleverTapNotification(bundle);
                } else if (pushNotification != null) {
                    showPurplleNotification(bundle);
                }
            }
        }
    }

    private void showCleverTapNotification(Bundle bundle) {
        // Silent pushes (no message, or carrying wzrk_d data) and full reset commands show no notification.
        String message = bundle.getString("nm", null);
        // Order matters: a reset command without nm text is already caught here as a silent push,
        // so the RST_FULL test below only sees bundles that carry text.
        if (message == null || message.isEmpty() || bundle.containsKey("wzrk_d")) {
            //We are not creating notification as we got a silent push.
        } else if (bundle.getString("CMD") != null && bundle.getString("CMD").equals("RST_FULL")) {
            // Full reset command: nothing to show.
        } else {
            // Defaults for absent keys: isSave is yes, source, campaign and medium are none, and
            // the other text fields are empty strings rather than null.
            String isSave = "yes";
            String alert = "";
            String imageUrl = "";
            String target = "";
            String title = "";
            String validTill = "";
            String id = "";
            String source = "none";
            String campaign = "none";
            String medium = "none";

            // Each value replaces its default only when its key is present; a key mapped to a
            // non-string value still yields null from Bundle.getString.
            if (bundle.containsKey("wzrk_id")) {
                id = bundle.getString("wzrk_id");
            }
            if (bundle.containsKey("nm")) {
                alert = bundle.getString("nm");
            }
            if (bundle.containsKey("wzrk_bp")) {
                imageUrl = bundle.getString("wzrk_bp");
            }
            if (bundle.containsKey("wzrk_dl")) {
                target = bundle.getString("wzrk_dl");
            }
            if (bundle.containsKey("nt")) {
                title = bundle.getString("nt");
            }
            if (bundle.containsKey("save")) {
                isSave = bundle.getString("save");
            }
            if (bundle.containsKey("expiry")) {
                validTill = bundle.getString("expiry");
            }
            if (bundle.containsKey("source")) {
                source = bundle.getString("source");
            }
            if (bundle.containsKey("campaign")) {
                campaign = bundle.getString("campaign");
            }
            if (bundle.containsKey("medium")) {
                medium = bundle.getString("medium");
            }

            // addAction has no wzrk prefix and is read the same way in both paths. It must be a
            // JSON object with parallel actionTitle and actionTarget arrays, and entry i of each
            // forms one button.
            String addAction = bundle.getString("addAction");
            // Stays null when addAction is absent, when either array is missing or is not an
            // array, or when the outer JSON fails to parse.
            ArrayList<AddActionItem> actionItemArrayList = null;
            if (addAction != null) {
                try {
                    JSONObject addActionJsonParentObject = new JSONObject(addAction);

                    if (addActionJsonParentObject.optJSONArray("actionTitle") != null && addActionJsonParentObject.optJSONArray("actionTarget") != null) {
                        // Created as soon as both arrays exist, before their lengths are compared,
                        // so empty or mismatched arrays give an empty list, not null. For example,
                        // two titles and one target pass an empty list to NotificationBuilder.
                        actionItemArrayList = new ArrayList<>();
                        JSONArray addActionTitleJsonArray = addActionJsonParentObject.optJSONArray("actionTitle");
                        JSONArray addActionTargetJsonArray = addActionJsonParentObject.optJSONArray("actionTarget");

                        if (addActionTitleJsonArray.length() > 0 && addActionTargetJsonArray.length() > 0 &&
                                addActionTitleJsonArray.length() == addActionTargetJsonArray.length()) {
                            for (int i = 0; i < addActionTitleJsonArray.length(); i++) {
                                AddActionItem addActionItem = new AddActionItem();
                                addActionItem.setTitle(addActionTitleJsonArray.getString(i));
                                addActionItem.setTarget(addActionTargetJsonArray.getString(i));
                                actionItemArrayList.add(addActionItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only reported and the notification is still shown. It
                    // gets no buttons if the outer JSON was malformed, or the items added so far
                    // if a read inside the loop threw.
                    EcommerceEvents.trackException(e, getApplicationContext());
                }
            }

            /*Creating the notification item and the intent that opens the app*/
            MyNotificationItem myNotificationItem = new MyNotificationItem();
            // alert comes from nm, which the check above guarantees is non-empty.
            myNotificationItem.setAlert(alert);
            myNotificationItem.setImageUrl(imageUrl);
            myNotificationItem.setTarget(target);
            myNotificationItem.setTitle(title);
            myNotificationItem.setIsSave(isSave);
            myNotificationItem.setExpiryDate(validTill);
            // The same id, image URL and deep link are stored twice, in the generic fields and in
            // the wzrk_ fields, and wzrk_pn is read from the bundle again.
            myNotificationItem.setId(id);
            myNotificationItem.setWzrk_pn(bundle.getString("wzrk_pn", null));
            myNotificationItem.setWzrk_id(id);
            myNotificationItem.setWzrk_bp(imageUrl);
            myNotificationItem.setWzrk_dl(target);
            myNotificationItem.setSource(source);
            myNotificationItem.setCampaign(campaign);
            myNotificationItem.setMedium(medium);
            myNotificationItem.setNotificationSource("CleverTap");

            // The deep link is not put in this intent; it travels only in the item's target
            // fields.
            Intent intentAction = new Intent(getApplicationContext(), SplashActivity.class);

            /*Sending the notification*/
            NotificationBuilder notificationBuilder = new NotificationBuilder(getApplicationContext());
            // A new builder is made per message, and actionItemArrayList may be null, empty or
            // filled, as described above.
            notificationBuilder.showNotification(getApplicationContext(), intentAction, myNotificationItem, actionItemArrayList);
        }
    }

    private void showPurplleNotification(Bundle bundle) {
        String message = bundle.getString("pp_nm", null);
        // Unlike the CleverTap path there is no CMD check here: pp_wzrk_d marks a silent push, and
        // pp_nm must hold text.
        if (!(message == null || message.isEmpty() || bundle.containsKey("pp_wzrk_d"))) {
            // Missing keys leave the id, image URL and target null rather than empty, and the
            // title falls back to Purplle.
            String notificationId = null, imageUrl = null, title = "Purplle", target = null, source = "none"
                    , campaign = "none", medium = "none", isSave = "yes";

            if (bundle.containsKey("pp_wzrk_id")) {
                notificationId = bundle.getString("pp_wzrk_id");
            }

            if (bundle.containsKey("pp_wzrk_bp")) {
                imageUrl = bundle.getString("pp_wzrk_bp");
            }

            if (bundle.containsKey("pp_nt")) {
                title = bundle.getString("pp_nt");
            }

            if (bundle.containsKey("pp_wzrk_dl")) {
                target = bundle.getString("pp_wzrk_dl");
            }

            if (bundle.containsKey("pp_source")) {
                source = bundle.getString("pp_source");
            }

            if (bundle.containsKey("pp_campaign")) {
                campaign = bundle.getString("pp_campaign");
            }

            if (bundle.containsKey("pp_medium")) {
                medium = bundle.getString("pp_medium");
            }

            if (bundle.containsKey("pp_save")) {
                isSave = bundle.getString("pp_save");
            }

            // Reads the same unprefixed addAction key under identical rules: null list on absence
            // or outer parse failure, empty list on empty or mismatched arrays.
            String addAction = bundle.getString("addAction");
            ArrayList<AddActionItem> actionItemArrayList = null;
            if (addAction != null) {
                try {
                    JSONObject addActionJsonParentObject = new JSONObject(addAction);

                    if (addActionJsonParentObject.optJSONArray("actionTitle") != null && addActionJsonParentObject.optJSONArray("actionTarget") != null) {
                        actionItemArrayList = new ArrayList<>();
                        JSONArray addActionTitleJsonArray = addActionJsonParentObject.optJSONArray("actionTitle");
                        JSONArray addActionTargetJsonArray = addActionJsonParentObject.optJSONArray("actionTarget");

                        if (addActionTitleJsonArray.length() > 0 && addActionTargetJsonArray.length() > 0 &&
                                addActionTitleJsonArray.length() == addActionTargetJsonArray.length()) {
                            for (int i = 0; i < addActionTitleJsonArray.length(); i++) {
                                AddActionItem addActionItem = new AddActionItem();
                                addActionItem.setTitle(addActionTitleJsonArray.getString(i));
                                addActionItem.setTarget(addActionTargetJsonArray.getString(i));
                                actionItemArrayList.add(addActionItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    EcommerceEvents.trackException(e, getApplicationContext());
                }
            }

            /*Creating the notification item and the intent that opens the app*/
            MyNotificationItem myNotificationItem = new MyNotificationItem();
            // No expiry or wzrk_ fields are set here, so they keep whatever MyNotificationItem
            // starts with. The Purplle label tells this item's origin apart from CleverTap.
            myNotificationItem.setAlert(message);
            myNotificationItem.setImageUrl(imageUrl);
            myNotificationItem.setTarget(target);
            myNotificationItem.setTitle(title);
            myNotificationItem.setIsSave(isSave);
            myNotificationItem.setId(notificationId);
            myNotificationItem.setSource(source);
            myNotificationItem.setCampaign(campaign);
            myNotificationItem.setMedium(medium);
            myNotificationItem.setNotificationSource("Purplle");

            Intent intentAction = new Intent(getApplicationContext(), SplashActivity.class);

            /*Sending the notification*/
            NotificationBuilder notificationBuilder = new NotificationBuilder(getApplicationContext());
            notificationBuilder.showNotification(getApplicationContext(), intentAction, myNotificationItem, actionItemArrayList);
        }
    }
}
