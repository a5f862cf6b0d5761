package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.zalvilix.purpllebase.util.UrlConfig;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.user.AboutMeDetail;
import com.zalvilix.purplle.model.user.ScreenABTesting;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipPlacement;
import app.tooltip.TooltipPresenter;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.callbacks.MessageCallback;
import app.prefs.AppPreferences2;
import language.LanguagePrefs;

/** Shared helpers of the screens: the error view with its retry button, and saving the user state answers. */
public final class StringUtils2 {

    /** Ids that NavigationBaseActivity reads when it builds the bundled fallback bar. */
    public static ArrayList<Integer> idList = new ArrayList<>();

    /** Request codes that MainActivity reads when it asks for the startup permissions. */
    public static ArrayList<Integer> requestCodes = new ArrayList<>();

    private StringUtils2() {
    }

    /** Gives the screen the app's white status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
    }

    /** Status bar icons that read on the screen's bar: dark on the white bar, light in dark mode. */
    public static void setupTheme(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(!ThemeConfig.isDarkMode);
    }

    /** Makes the screen's toolbar (R.id.tool_bar_generic) its action bar, when the layout has one. */
    public static void setupToolbar(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar_generic);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

    /** Shows the title in the toolbar's title view (R.id.toolbar_title), else as the window title. */
    public static void setToolbarTitle(Activity activity, CharSequence title) {
        TextView titleView = activity.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            activity.setTitle(title);
        }
    }

    /** True when the text is non-null and has at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** True when the list is non-null and holds at least one item. */
    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /** Whether the revamped (blush) look is switched on: the is_blush_enabled preference, off unless set. */
    public static boolean isBlushEnabled() {
        return AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getBoolean("is_blush_enabled", false);
    }

    /** Whether the app's own typefaces are used: with English only, as they hold Latin letters alone. */
    public static boolean isCustomFontEnabled() {
        return "en".equalsIgnoreCase(LanguagePrefs.getLanguageCode(PurplleApplication.appContext));
    }

    /** The whole number the text holds, or null when it holds none. */
    public static Integer parseInteger(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Branch's session set-up for a screen that opens links: whether Branch waits for the screen's own later
     * init call (SplashActivity delays it, DeepLinkActivity starts the session itself), and a new session for a
     * link that the intent carries.
     */
    public static void configureBranch(boolean delayInit, Intent intent) {
        io.branch.referral.Branch.expectDelayedSessionInitialization(delayInit);
        if (intent != null && intent.getData() != null) {
            intent.putExtra("branch_force_new_session", true);
        }
    }

    /** The error view in the container: Util.showErrorView, the app's one form of it (no container, no view). */
    public static void showErrorView(Context context, final LinearLayout container, String message, final String pageType,
                                     final MessageCallback callback) {
        if (container == null) {
            return;
        }
        com.zalvilix.purplle.utils.Util.showErrorView(context, container, message, pageType, callback);
    }

    /** The error view's retry button, labelled to retry and shown (a network failure can be retried). */
    public static void showRetryButton(TextView retryButton, Context context) {
        retryButton.setText(context.getString(R.string.retry));
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * The current time as the app stores times it compares later (prompt times, resource use
     * times): "MM dd yyyy hh:mm:ss aaa", e.g. "03 10 2020 01:30:00 PM".
     */
    /**
     * Forgets the signed-in user on logout: the user store, where AppPreferences keeps the user's
     * id, name, email and the like, is emptied. pageType is the page the logout came from.
     */
    public static void clearUserData(Context context, String pageType) {
        AppPreferences2.getInstance(context).userStore.sharedPreferences.edit().clear().apply();
    }

    /** Logs a named event with no properties through the app's analytics tracker. */
    public static void trackEvent(Context context, String eventName) {
        com.zalvilix.analytics.AnalyticsTracker2.getInstance(context).logEvent(new java.util.HashMap<String, Object>(), eventName);
    }

    public static String currentTimeString() {
        return new SimpleDateFormat("MM dd yyyy hh:mm:ss aaa").format(new Date());
    }

    public static String now() {
        return currentTimeString();
    }

    /** Stores the listing experiments of the screen A/B answer as JSON (listing_ab_testing). */
    public static void saveScreenAbTesting(Gson gson, ScreenABTesting screenABTesting) {
        if (screenABTesting == null || screenABTesting.getListingABTestingList() == null
                || screenABTesting.getListingABTestingList().isEmpty()) {
            return;
        }
        AppPreferences2.getInstance(com.zalvilix.purpllebase.PurplleApplication.appContext).appStore
                .putString("listing_ab_testing", gson.toJson(screenABTesting.getListingABTestingList()));
    }

    /**
     * Stores the signed-in user's details of an aboutme answer in the user store, where AppPreferences reads them, and
     * its enable_beautyquiz_onboarding in the app store, where RegistrationFormActivity reads it.
     */
    public static void saveAboutMeData(Gson gson, AboutMe aboutMe) {
        if (aboutMe == null || aboutMe.getDetail() == null) {
            return;
        }
        AboutMeDetail detail = aboutMe.getDetail();
        AppPreferences2.Store user = AppPreferences2.getInstance(com.zalvilix.purpllebase.PurplleApplication.appContext).userStore;
        user.putString("user_name", detail.getName());
        user.putString("user_last_name_key", detail.getLastName());
        user.putString("email", detail.getEmail());
        user.putString("user_phone", detail.getMobile());
        user.putString("sex", detail.getSex());
        user.putString("profile_image", detail.getImage());
        user.putInt("is_elite", detail.getIsElite());
        user.putBoolean("is_verified", detail.getIsPhoneVerified() == 1);
        AppPreferences2.getInstance(com.zalvilix.purpllebase.PurplleApplication.appContext).prefs
                .putInt("enable_beautyquiz_onboarding", "1".equals(aboutMe.getEnableBeautyQuizOnBoarding()) ? 1 : 0);
    }

    /**
     * What an image loader is given for a stored image path: the file when the path names one on this
     * device, else the path itself (a URL).
     */
    public static Object getImageSource(Context context, String path) {
        File file = new File(path);
        return file.isFile() ? file : path;
    }

    /** Stores the chosen pincode's details where AppPreferences.getPinCodeResponse reads them. */
    public static void savePostalCode(PostalCodeResponse response) {
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore
                .putString("pin_code_json_data", new Gson().toJson(response));
    }

    /** The same store under the name that the pincode observers use. */
    public static void savePostalCodeResponse(PostalCodeResponse response) {
        savePostalCode(response);
    }

    /** The full address of an image: a URL is kept, a bare path is served under the backend's /img/. */
    public static String buildImageUrl(Context context, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return UrlConfig.getBaseUrl(context) + "/img/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Whether the text is null or has no characters. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The address on one line as the address sheets show it: house number and street2 only when they
     * are not blank; "" for no address.
     */
    public static String formatAddress(Address address) {
        if (address == null) return "";
        StringBuilder line = new StringBuilder();
        if (!TextUtils.isEmpty(address.getHouse_no() == null ? null : address.getHouse_no().trim())) {
            line.append(address.getHouse_no()).append(", ");
        }
        line.append(address.getStreet1());
        if (!TextUtils.isEmpty(address.getStreet2() == null ? null : address.getStreet2().trim())) {
            line.append(", ").append(address.getStreet2());
        }
        return line.append(", ").append(address.getCity()).append(", ").append(address.getStateName())
                .append(", ").append(address.getPostalCode()).toString();
    }

    /** The text with the first occurrence of highlight set in the typeface style given (Typeface.BOLD...). */
    public static SpannableString formatHighlighted(TextView view, String text, String highlight, Context context,
            int style) {
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(highlight) ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(style), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Whether an app with this package name is installed on the device (UPI apps on the payment page). */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    /** An amount as the payment screens print it after the currency sign: at most two decimals, none for whole amounts. */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.##").format(amount);
    }

    /** The colour resource shown while a payment logo loads; the same light colour at every position. */
    public static int getPlaceholderColor(int position) {
        return R.color.smokey_white;
    }

    /** True when the text holds at least one character that is not white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * url, then "&" and the stored user params named in the comma separated keys, as key=value
     * joined by "&"; url alone when none is stored. Example: keys "a, b" with params {a=1} give url + "&a=1".
     */
    public static String buildApiUrl(String keys, String url) {
        Map<String, ?> params = com.zalvilix.purpllebase.util.KeyboardUtils.getUserParams(PurplleApplication.appContext);
        StringBuilder query = new StringBuilder();
        for (String key : keys.split(",")) {
            Object value = params == null ? null : params.get(key.trim());
            if (value != null) {
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(key.trim()).append("=").append(value);
            }
        }
        return query.length() == 0 ? url : url + "&" + query;
    }

    /** Paints the activity's status bar in color. */
    public static void setStatusBarColor(android.app.Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** The places the device's geocoder names at this point, nearest first; null when it knows none or fails. */
    public static List<android.location.Address> getAddressFromLatLng(double latitude, double longitude) {
        try {
            List<android.location.Address> found =
                    new Geocoder(PurplleApplication.appContext).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found;
        } catch (java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** True for a value that is there: text that is not blank, a collection or map with an entry, any other non-null object. */
    public static boolean isValid(Object value) {
        if (value instanceof CharSequence) return value.toString().trim().length() > 0;
        if (value instanceof Collection) return !((Collection<?>) value).isEmpty();
        if (value instanceof java.util.Map) return !((java.util.Map<?, ?>) value).isEmpty();
        return value != null;
    }

    /** True for an email address as the app checks one (Patterns.EMAIL_ADDRESS); false for null. */
    public static boolean isValidEmail(String text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** True when text begins with prefix; false when either is null. */
    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    /** True once the tooltip stored under key was dismissed (the product page records that in dismissTooltip). */
    public static boolean wasShown(Context context, String key) {
        return AppPreferences2.getInstance(context).preferences.getBoolean(key, false);
    }

    /**
     * The product page's tooltips (try-on, similar products): placed at placement of anchor, shown after
     * delayMillis and closed after durationMillis; a tap on it goes to onClick (when given) with key as its payload.
     */
    public static TooltipPresenter showTooltip(Context context, View anchor, CharSequence text, int maxWidth, String key, TooltipPlacement placement, int styleResId, com.zalvilix.purpllebase.util.ItemClickListener onClick, long delayMillis, long durationMillis, boolean showArrow) {
        TooltipBuilder builder = new TooltipBuilder();
        builder.attachTo(anchor, placement);
        builder.content = text;
        builder.maxWidth = maxWidth;
        builder.styleResId = styleResId;
        builder.startDelay = delayMillis;
        builder.durationMillis = durationMillis;
        builder.showArrow = showArrow;
        builder.build();
        TooltipPresenter presenter = new TooltipPresenter(context, builder);
        if (onClick != null) presenter.rootView.setOnClickListener(view -> onClick.onItemClick(view, 0, key));
        presenter.show();
        return presenter;
    }

    /** A tooltip with text above anchor, at most maxWidth pixels wide (the location and pincode hints). */
    public static TooltipPresenter showTooltip(Activity activity, View anchor, CharSequence text, int maxWidth) {
        return showTooltip(activity, anchor, text, maxWidth, null, TooltipPlacement.TOP,
                R.style.ToolTipLayoutDefaultStyle, null, 0, 0, true);
    }
}
