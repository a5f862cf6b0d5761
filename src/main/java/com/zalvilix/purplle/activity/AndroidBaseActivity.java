package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;

import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Locale;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;

import language.LanguagePrefs;

/**
 * Base of the app's activities.
 */
public abstract class AndroidBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Clicks that a screen hands on to its base; none is handled here. */
    @Override
    public void onClick(View view) {
    }

    /**
     * EventBus messages that a screen hands on to its base; none is handled here. It is the
     * subscriber method of every screen that registers itself on EventBus without one of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
    }

    /** A fragment's page finished loading (onPageLoaded) or was shown (onPageView); hooks for the host, none is handled here. */
    public void onPageLoaded() {
    }

    public void onPageView() {
    }

    /** Records the page now shown (type, value, extra), which tracking and the screens read from the application. */
    public void setPageInfo(String pageType, String pageTypeValue, String pageExtra) {
        PurplleApplication app = PurplleApplication.instance;
        app.currentPageType = pageType;
        app.currentPageTypeValue = pageTypeValue;
        app.currentPageExtra = pageExtra;
    }

    /**
     * Sends a failed API call of the page now shown as an activity_response event: status code,
     * message, error type, endpoint path, raw response and the request's params.
     */
    public void reportApiError(int statusCode, String message, String errorType, String path, String response,
                               HashMap<String, String> params) {
        EventDataBuilder.trackEvent(this, "activity_response", AnalyticsTracker.newApiErrorEvent(
                PurplleApplication.instance.currentPageType, "default", "", 0, "page", path, errorType, message,
                params, response, statusCode));
    }

    /** Inset handling flags that WindowInsetsListener reads. */
    public static int insetsFlags;

    /** Margins that WindowInsetsListener gives the content: the system-bar and keyboard insets on every side. */
    public ViewGroup.MarginLayoutParams applyInsetMargins(Insets insets, ViewGroup.MarginLayoutParams params) {
        params.topMargin = insets.top;
        params.bottomMargin = insets.bottom;
        params.leftMargin = insets.left;
        params.rightMargin = insets.right;
        return params;
    }

    /** The screen's progress bar, that the screen hands in when it builds its views. */
    public ProgressBar baseProgressBar;

    /** Has the menu built again, so that the cart action shows the stored cart count. */
    public void updateCartCount() {
        invalidateOptionsMenu();
    }

    /** Toolbar actions that the screen shows; setupScreen sets them and has the menu built again. */
    public boolean showCartMenu, showSearchMenu, showProfileMenu, showOffersMenu;

    public void setupScreen(boolean showCart, boolean showSearch, boolean showProfile, boolean showOffers) {
        showCartMenu = showCart;
        showSearchMenu = showSearch;
        showProfileMenu = showProfile;
        showOffersMenu = showOffers;
        invalidateOptionsMenu();
    }

    /**
     * Makes languageCode the app's language and builds the UI again in it: the home screen opens in a
     * new task in place of every open screen, and its requests carry the new language. The splash
     * (fromSplash) goes on to the home this way after applying the user's language; the language
     * choosers (ChooseLanguageActivity, the account hub's quick choice) restart the UI the same way.
     */
    public void launchRoute(Activity activity, String languageCode, boolean fromSplash) {
        LanguagePrefs.setLanguage(activity, languageCode);
        Locale.setDefault(new Locale(languageCode));
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The search page that a Flutter search screen last reported (type, value, x_id). */
    public static String searchPageType, searchPageTypeValue, searchXId;

    /** Set by screens that show a Flutter page; the Flutter home view is tracked only on those. */
    public boolean isFlutterScreen;

    /** The stored cart count changed: the toolbar menu, which shows it, is built again. */
    public void refreshCartCount() {
        invalidateOptionsMenu();
    }

    /** Signs the user out on this device: the user's data and the session token are cleared. */
    public void performLogout() {
        StringUtils2.clearUserData(this, PurplleApplication.instance.currentPageType);
        AppPreferences.setSessionToken(this, "");
    }
}
