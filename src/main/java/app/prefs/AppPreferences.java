/*
 * Static accessors over the stores of AppPreferences2: appStore holds app-wide flags, A/B variants
 * and cached responses, userStore holds the signed-in user's details, sessionStore holds the
 * session token, and the plain preferences are keyed by URL. Methods without a Context parameter
 * mostly reach the singleton through PurplleApplication.appContext, while many methods that take a
 * Context return a fixed fallback when it is null. Some getters move a value from an older key
 * into a new one as they read it, and every A/B setter stores "a" for null or empty input. Gson
 * turns the saved slot and pincode answers to and from JSON.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Pair;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.R;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

public final class AppPreferences {

    /**
     * Defaults to true until something stores false under "is_first_onboard_new".
     */
    public static boolean isFirstOnboard(Context context) {
        return AppPreferences2.getInstance(context).appStore.getBoolean("is_first_onboard_new", true);
    }


    /**
     * While the new flag is true, moves the older "is_show_notification" value into
     * "isNotificationOn". An older false is copied and then wins on later calls, because they skip
     * this block; with no older key the default true is stored, so the block runs again on each
     * call.
     */
    public static boolean isNotificationOn(Context context) {
        boolean notificationOn = AppPreferences2.getInstance(context).appStore.getBoolean("isNotificationOn", true);
        if (notificationOn) {
            // migrate the old pref into the new flag
            notificationOn = AppPreferences2.getInstance(context).appStore.getBoolean("is_show_notification", true);
            AppPreferences2.getInstance(context).appStore.putBoolean("isNotificationOn", notificationOn);
            // delete old pref
            AppPreferences2.getInstance(context).appStore.remove("is_show_notification");
        }
        return notificationOn;
    }


    public static String getPdpVideoAb(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("pdp_video_ab_testing", "a");
    }

    /**
     * Null or empty input stores the control variant "a", so getPdpReviewsAb never sees an empty
     * value from this setter.
     */
    public static void setPdpReviewsAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_reviews_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_reviews_ab", "a");
        }
    }

    public static String getPdpReviewsAb() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("pdp_reviews_ab", "a");
    }

    /**
     * Variant "b" enables slots outright, while "b_quick" follows the cached pincode answer's
     * quick eligibility, so a false eligibility returns false without clearing the slot. Any other
     * variant, or "b_quick" with no cached answer or no eligibility, clears the saved slot before
     * returning false. Example: "B_QUICK" matches too, since the comparison ignores case.
     */
    public static boolean isSlottedDeliveryEnabled() {
        String slottedDeliveryAb = getSlottedDeliveryAb();
        if (slottedDeliveryAb.equalsIgnoreCase("b")) {
            return true;
        } else if (slottedDeliveryAb.equalsIgnoreCase("b_quick")) {
            PostalCodeResponse postalCodeResponse = getPinCodeResponse();
            if (postalCodeResponse != null && postalCodeResponse.getQuickEligibility() != null) {
                return postalCodeResponse.getQuickEligibility();
            }
        }
        clearSelectedSlot();
        return false;
    }


    /**
     * Same null-or-empty rule as the other variant setters; the stored value is what
     * isSlottedDeliveryEnabled compares against.
     */
    public static void setSlottedDeliveryAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("slotted_delivery_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("slotted_delivery_ab", "a");
        }
    }

    public static String getSlottedDeliveryAb() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("slotted_delivery_ab", "a");
    }

    /**
     * Pairs the saved button index (1 when never stored) with the slot parsed from JSON. Returns
     * null when no JSON is stored, when Gson yields null, or when parsing throws.
     */
    public static Pair<Integer, Slot> getSelectedSlot() {
        Gson gson = new Gson();
        String slotJson = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("slot_json_data", null);
        int selectedSlotBtn = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getInt("selected_slot_btn", 1);
        if (slotJson != null) {
            try {
                Slot selectedSlot = gson.fromJson(slotJson, Slot.class);
                if (selectedSlot != null) {
                    return new Pair<>(selectedSlotBtn, selectedSlot);
                }
            } catch (Exception e) {
                //Do nothing
            }
        }
        return null;
    }

    /** Stores the button index and the slot (as JSON) that getSelectedSlot reads back. */
    public static void saveSelectedSlot(int selectedSlotBtn, Slot slot) {
        // Fetches the store once and writes both keys. A null slot is serialized by Gson as
        // "null", which getSelectedSlot then parses back to null.
        AppPreferences2.Store store = AppPreferences2.getInstance(PurplleApplication.appContext).appStore;
        store.putInt("selected_slot_btn", selectedSlotBtn);
        store.putString("slot_json_data", new Gson().toJson(slot));
    }

    /**
     * Called by isSlottedDeliveryEnabled and clearPincodeData when slots no longer apply;
     * afterwards getSelectedSlot returns null.
     */
    public static void clearSelectedSlot() {
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.remove("selected_slot_btn");
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.remove("slot_json_data");
    }



    /**
     * Parses the pincode answer cached as JSON under "pin_code_json_data". Returns null when
     * nothing is cached, the parse yields null, or Gson throws. Each call parses afresh, so
     * callers get a new object every time.
     */
    public static PostalCodeResponse getPinCodeResponse() {
        Gson gson = new Gson();
        String pinCodeResponseJson = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("pin_code_json_data", null);
        if (pinCodeResponseJson != null) {
            try {
                PostalCodeResponse pinCodeResponse = gson.fromJson(pinCodeResponseJson, PostalCodeResponse.class);
                if (pinCodeResponse != null) {
                    return pinCodeResponse;
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
        return null;
    }

    /**
     * Empty string when no tooltip message has been stored.
     */
    public static String getTooltipMessage(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("tooltip_message_object", "");
    }
    public static String getAppInstanceId() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("APP_INSTANCE_ID", "");
    }

    /**
     * Prefers the user store; when its value is blank after trimming, the older app-store value is
     * copied over and the app-store key is removed. If both are empty, "" is written to the user
     * store and the migration repeats on the next call.
     */
    public static String getAuthCode(Context context) {
        if (context == null) {
            return "";
        }
        String authCode = AppPreferences2.getInstance(context).userStore.getString("auth_code", "");
        if (authCode.trim().isEmpty()) {
            authCode = AppPreferences2.getInstance(context).appStore.getString("auth_code", "");
            AppPreferences2.getInstance(context).userStore.putString("auth_code", authCode);
            // delete old pref
            AppPreferences2.getInstance(context).appStore.remove("auth_code");
        }
        return authCode;
    }

    /**
     * Only non-control lat-long variants can be eligible, and the flag defaults to "quick". Flag
     * "all" is eligible regardless of pincode, "quick" needs a cached answer with quick
     * eligibility true, and "nonquick" needs one with it false. Example: flag "nonquick" with
     * eligibility false gives true, while no cached answer with flag "quick" gives false.
     */
    public static boolean isQuickDeliveryEligible() {
        if (!getLatLongAb().equalsIgnoreCase("a")) {
            String flag = AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("lat_long_firebase_flag", "quick");
            PostalCodeResponse pinCodeResponse = getPinCodeResponse();
            if (flag != null && (flag.equalsIgnoreCase("all") ||
                    (pinCodeResponse != null && pinCodeResponse.getQuickEligibility() != null &&
                            ((pinCodeResponse.getQuickEligibility() && flag.equalsIgnoreCase("quick")) ||
                                    (!pinCodeResponse.getQuickEligibility() && flag.equalsIgnoreCase("nonquick")))))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True for variant "a" in any case, including when no variant was ever stored.
     */
    public static boolean isLatLongAbControl() {
        String latLongAb = getLatLongAb();
        if (latLongAb.equalsIgnoreCase("a")) {
            return true;
        }
        return false;
    }

    /**
     * The key is "llc:" plus the raw value that setLatLongAb last received, e.g. "llc:c_quick";
     * before any call it is just "llc:".
     */
    public static String getLatLongCacheKey() {
        return "llc:" + AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("lat_long_x_id", "");
    }

    /**
     * Null or empty ids are ignored, keeping any earlier id.
     */
    public static void setInitXid(String xId) {
        if (xId != null && !xId.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("init_xid", xId);
        }
    }

    public static String getInitXid() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("init_xid", "");
    }

    /**
     * Splits a variant into the stored A/B value and the firebase flag that
     * isQuickDeliveryEligible reads. Null, empty or "a" store "a", and "b" stores "b" with flag
     * "all". Otherwise the part before the first underscore becomes the variant and, only when
     * there are exactly two parts, the second becomes the flag. Examples: "c_quick" gives "c" and
     * "quick"; "c" or "c_x_y" give "c" and leave the old flag in place.
     */
    public static void setLatLongAb(String value) {
        if (value != null && !value.isEmpty()) {
            if (!value.equalsIgnoreCase("a")) {
                if (value.equalsIgnoreCase("b")) {
                    AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_ab", value);
                    AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_firebase_flag", "all");
                } else {
                    // value has the form "<ab>_<flag>"
                    String[] strings = value.split("_");
                    if (strings.length > 0) {
                        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_ab", strings[0]);
                        if (strings.length == 2) {
                            String x_id_flag = strings[1] == null ? "" : strings[1];
                            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_firebase_flag", x_id_flag);
                        }
                    } else {
                        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_ab", "a");
                    }
                }
            } else {
                AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_ab", "a");
            }
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_ab", "a");
        }
        // The raw input is always kept (null as ""), so getLatLongCacheKey changes with every
        // distinct variant string.
        String xId = value == null ? "" : value;
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("lat_long_x_id", xId);
    }

    /**
     * sets the eta on pdp ab test value, "a" when none is given
     *
     * @param value - ab test variant
     */
    public static void setEtaOnPdpAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("eta_on_pdp_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("eta_on_pdp_ab", "a");
        }
    }


    /**
     * Defaults to "a", which isLatLongAbControl treats as control.
     */
    public static String getLatLongAb() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("lat_long_ab", "a");
    }

    /**
     * A null context gives "", while a missing stored value gives "female".
     */
    public static String getSex(Context context) {
        if (context == null) {
            return "";
        }
        return AppPreferences2.getInstance(context).userStore.getString("sex", "female");
    }

    /**
     * Delegates to sessionStore.saveToken; getSessionToken and getJwtToken read from that store's
     * preferences.
     */
    public static void setSessionToken(Context context, String authCode) {
        AppPreferences2.getInstance(context).sessionStore.saveToken(authCode);
    }

    /**
     * Reads "JwtToken" from the session store's preferences and falls back to the app store's copy
     * only when those preferences are null. Either way, a missing token gives "".
     */
    public static String getSessionToken(Context context) {
        SharedPreferences sessionPreferences = AppPreferences2.getInstance(context).sessionStore.preferences;
        if (sessionPreferences != null) {
            return sessionPreferences.getString("JwtToken", "");
        }
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("JwtToken", "");
    }

    /**
     * Same null-or-empty-to-"a" rule as setPdpRangeWidgetAb and setPdpPdaAb below.
     */
    public static void setPdpRoutineWidgetAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_routine_widget_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_routine_widget_ab", "a");
        }
    }

    public static void setPdpRangeWidgetAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_range_widget_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_range_widget_ab", "a");
        }
    }


    public static void setPdpPdaAb(String value) {
        if (value != null && !value.isEmpty()) {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_pda_ab", value);
        } else {
            AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("pdp_pda_ab", "a");
        }
    }


    /**
     * When no link is stored, the default deep link string resource is returned instead.
     */
    public static String getGratificationLink() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("gratification_link", PurplleApplication.appContext.getString(R.string.skin_analyzer_deeplink_default));
    }

    /**
     * returns user email address
     */
    public static String getEmail(Context context) {
        if (context == null) {
            return "";
        }
        return AppPreferences2.getInstance(context).userStore.getString("email", "");
    }

    /**
     * returns user id
     */
    public static String getUserId(Context context) {
        // Unlike the other user getters, a null context or a missing id gives null, which
        // isUserLoggedIn relies on.
        if (context == null) {
            return null;
        }
        return AppPreferences2.getInstance(context).userStore.getString("user_id", null);
    }

    /**
     * Logged in means a user id is stored; a null context counts as logged out.
     */
    public static boolean isUserLoggedIn(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserName(Context context) {
        if (context == null) {
            return "";
        }
        return AppPreferences2.getInstance(context).userStore.getString("user_name", "");
    }

    public static String getUserLastName(Context context) {
        if (context == null) {
            return ""; }
        return AppPreferences2.getInstance(context).userStore.getString("user_last_name_key", "");
    }

    /**
     * returns user phone number
     */
    public static String getUserPhone(Context context) {
        if (context == null) {
            return "";
        }
        return AppPreferences2.getInstance(context).userStore.getString("user_phone", "");
    }

    /**
     * returns user logged in profile image
     */
    public static String getProfileImage(Context context) {
        if (context == null) {
            return "";
        }
        return AppPreferences2.getInstance(context).userStore.getString("profile_image", "");
    }

    /**
     * returns device id
     *
     * @return device id
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        // Resolves in order: the cached "device_id" unless blank, then "ANDROID_ID", then the
        // platform's Settings.Secure.ANDROID_ID, which is also cached under "ANDROID_ID". Whatever
        // is found is written back as "device_id", so later calls stop at the first lookup unless
        // that value is itself blank.
        String deviceId = AppPreferences2.getInstance(context).appStore.getString("device_id", null);
        if (deviceId == null || deviceId.trim().isEmpty()) {
            deviceId = AppPreferences2.getInstance(context).appStore.getString("ANDROID_ID", null);
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                AppPreferences2.getInstance(context).appStore.putString("ANDROID_ID", deviceId);
            }
            // cache as device id
            AppPreferences2.getInstance(context).appStore.putString("device_id", deviceId);
        }
        return deviceId;
    }


    /**
     * Returned as a string; "0" when no count is stored.
     */
    public static String getCartCount(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("cart_count", "0");
    }

    public static String getBottomNavXid() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("bottom_nav_xid", PurplleApplication.appContext.getString(R.string.default_string));
    }

    public static String getBottomNavScreenDeeplinks() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("bottom_nav_screen_deeplinks", "");
    }

    public static void setUserVernacularEligible(Boolean eligible) {
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putBoolean("user_vernacular_eligible", eligible);
    }

    /**
     * False when never stored.
     */
    public static Boolean getUserVernacularEligible() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getBoolean("user_vernacular_eligible", false);
    }

    /**
     * Reads any app-store string key directly; "" when missing.
     */
    public static String getPreferenceValue(String key) {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString(key, "");
    }


    /**
     * A null context gives null; a missing value gives "debug".
     */
    public static String getBuildVariant(Context context) {
        if (context == null) {
            return null;
        }
        return AppPreferences2.getInstance(context).appStore.getString("build-variant", "debug");
    }

    public static String getForYouTooltipDuration() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("for_you_tooltip_duration", "0");
    }

    public static String getShopHomePageType(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("SHOP_HOME_PAGE_TYPE", "shop_home");
    }

    public static String getShopHomePageTypeValue(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("SHOP_HOME_PAGE_TYPE_VALUE", "default");
    }

    /**
     * A null context yields 2, distinct from the stored default of 1.
     */
    public static int getBuildSwitchState(Context context) {
        if (context == null) {
            return 2;
        }
        int buildSwitchState = AppPreferences2.getInstance(context).appStore.getInt("build_switch_state", 1);
        return buildSwitchState;
    }


    /**
     * 0 when the user store holds no elite value; setEliteStatus writes the same key.
     */
    public static int getEliteStatus(Context context) {
        int eliteStatus = AppPreferences2.getInstance(context).userStore.getInt("is_elite", 0);
        return eliteStatus;
    }


    /**
     * Migrates from "sample_order_qty" to "sample order qty" whenever the new key reads 0: the old
     * value is copied over and the old key removed. A genuine stored 0 therefore reruns the
     * migration on each call, now reading the removed key's default of 0.
     */
    public static int getSampleOrderQty(Context applicationContext) {
        int sampleOrderQty = AppPreferences2.getInstance(applicationContext).appStore.getInt("sample order qty", 0);
        if (sampleOrderQty == 0) {
            sampleOrderQty = AppPreferences2.getInstance(applicationContext).appStore.getInt("sample_order_qty", 0);
            AppPreferences2.getInstance(applicationContext).appStore.putInt("sample order qty", sampleOrderQty);
            // delete old pref
            AppPreferences2.getInstance(applicationContext).appStore.remove("sample_order_qty");
        }
        return sampleOrderQty;
    }

    public static void setEliteStatus(int isElite, Context context) {
        AppPreferences2.getInstance(context).userStore.putInt("is_elite", isElite);
    }

    /**
     * False for a null context or when the flag was never stored.
     */
    public static boolean isUserVerified(Context context) {
        return context != null && AppPreferences2.getInstance(context).userStore.getBoolean("is_verified", false);
    }

    public static void setBeautyProfilePercent(int totalPercent, Context context) {
        AppPreferences2.getInstance(context).appStore.putInt("beauty_profile_percent", totalPercent);
    }

    /** How complete the beauty profile is (0 to 100), as setBeautyProfilePercent stored it; 0 before. */
    public static int getBeautyProfilePercent(Context context) {
        return AppPreferences2.getInstance(context).appStore.getInt("beauty_profile_percent", 0);
    }

    /** The session token that setSessionToken stored; requests send it as the "token" header. */
    public static String getJwtToken(Context context) {
        // Alias of getSessionToken, so it shares its fallback to the app store.
        return getSessionToken(context);
    }

    /** The local file that ResourceCache downloaded for a web resource url (stored under the url), empty when none. */
    public static String getCachedFilePath(String url) {
        // Reads the AppPreferences2 preferences directly rather than appStore, using the URL
        // itself as the key.
        return AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString(url, "");
    }

    /** The x_id that the preliminary state or aboutme answer gives the user. */
    public static void setXId(String xId) {
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("x_id", xId);
    }

    /** The x_id that setXId stored last, null when none. */
    public static String getXId() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).appStore.getString("x_id", null);
    }

    /** Records when the app was last started (SplashActivity.onStart). */
    public static void onAppStart(Context context) {
        // Stored as epoch milliseconds in decimal text, not as a number.
        AppPreferences2.getInstance(context).appStore.putString("app_start_time", String.valueOf(System.currentTimeMillis()));
    }

    /** Drops the cached pincode answer and, with it, the delivery slot chosen for it. */
    public static void clearPincodeData() {
        // The slot is cleared along with the pincode because getSelectedSlot would otherwise still
        // return it.
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.remove("pin_code_json_data");
        clearSelectedSlot();
    }

    /**
     * The file that ResourceCache stored for a web resource URL (the URL is the key), or "" while it
     * is not cached.
     */
    public static String getJSPath(String url) {
        // Same lookup as getCachedFilePath, but through PurplleApplication.T.
        return AppPreferences2.getInstance(PurplleApplication.T).preferences.getString(url, "");
    }

    /** The screen name stored for tracking ("screen_name"), or "" when none is stored. */
    public static String getScreenName() {
        return AppPreferences2.getInstance(PurplleApplication.T).appStore.getString("screen_name", "");
    }
}
