/*
 * Runs the sign-in screen. On create it reads the launch intent and either offers a Truecaller
 * one-tap profile share or places a login fragment in the container. A shared profile is posted to
 * the "v2/login" endpoint, and every response comes back to onResponse keyed by its endpoint
 * string. A login or registration response leads to an "aboutme" fetch, whose result is written to
 * user and app preferences, cart ids and analytics before a pincode view model is queried. Mutable
 * fields such as requestParams, loginAs, registrationType, registered and authTypeLabel carry
 * state between these asynchronous steps, and reportEvent logs failures using the most recent
 * requestParams.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EnterOTPFragment;
import com.zalvilix.purplle.fragment.LoginFragment;
import com.zalvilix.purplle.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.model.authentication.RegisterUser;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.user.AboutMeDetail;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.conversion.EcommerceEvents;
import com.zalvilix.purpllebase.util.BaseUtils;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.helpers.DeepLinkNavigator;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.SystemBarUtils;
import app.helpers.UtilsHolder;
import language.LanguagePrefs;
import app.api.ApiUtils;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics3.AnalyticsEvents2;
import analytics2.EventDataBuilder;
import app.viewmodels.ChooseLanguageViewModel;
import app.viewmodels.PincodeViewModel;
import app.viewmodels.ViewModelFactory;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import com.zalvilix.purpllebase.util.BaseUtils;

/**
 * The activity is the ResultCallback for its own requests, so each ApiUtils call passes it as both
 * context and callback. The endpoint string is also the extra tag that picks a branch in
 * onResponse and reportEvent.
 */
public class AuthenticationActivity extends InjectableBaseActivity implements ResultCallback {


    /**
     * True while the Truecaller profile sheet is pending. onBackPressed checks it to open the
     * fallback fragment instead of closing the activity. It is cleared on a shared profile and on
     * error type 14.
     */
    public boolean truecallerPending = false;

    /**
     * Stays empty until a verified v2/login response picks the login or the register label.
     * trackAuthAction uses it in preference to its own default, so once set it labels later auth
     * events too.
     */
    public String authTypeLabel = "";
    /**
     * Read from the intent. It decides whether a successful registration sets
     * showRegistrationForm.
     */
    public boolean onboardingRequested = false;
    /**
     * Read by finishWithResult, which opens RegistrationFormActivity only when no deep link URL
     * was passed.
     */
    public boolean showRegistrationForm = false;

    public MaterialProgressBar progressBar;
    /**
     * Fallback screen key and arguments saved in onCreate, so every Truecaller failure path and
     * the pending back press open the same fragment.
     */
    public String screenType;
    public Bundle screenExtras;
    /**
     * Set by openScreen when the extras carry a social login type. While true, the toolbar home
     * button goes to LoginFragment instead of acting as back.
     */
    public boolean socialLogin;

    /**
     * Tag looked up in onActivityResult to forward results for request code 30 to a fragment.
     */
    public String fragmentTag;

    /**
     * Replaced before each request. reportEvent and trackActivityResponse call isEmpty() on it to
     * attach the parameters of the latest request to error events, so a request must have assigned
     * it before any failure arrives.
     */
    public HashMap<String, String> requestParams;
    public AppPreferences2 preferences;
    /**
     * True after a registration response and false after a plain login. It picks the success
     * message in the aboutme branch.
     */
    public boolean registered;
    /**
     * Set just before the second login request and saved to user prefs. In the aboutme branch, a
     * non-null value makes the login page types win over the registration ones.
     */
    public String loginAs;
    public PincodeViewModel authViewModel;
    public static final int DEFAULT_REQUEST = 0;

    /**
     * Read only in the aboutme branch, where it picks the auto-authenticated message and the
     * bureau page types, then is reset to false once tracking runs.
     */
    public boolean autoAuthenticated;
    /**
     * Set to "register" before the registration request. Registration page types are tracked only
     * when this is non-null and loginAs is null.
     */
    public String registrationType;
    /**
     * Intent extra that chooses the Truecaller login text prefix.
     */
    public String fromScreen;

    /**
     * Dispatches on the endpoint tag in extra, so extra must be non-null. The progress bar is
     * hidden first and shown again only when a follow-up request starts.
     */
    @Override
    public void onResponse(JSONObject response, Object extra) {
        hideProgress();
        AuthenticationResponse authenticationResponse;
        switch (extra.toString()) {
            case "v2/login":
                authenticationResponse = new Gson().fromJson(response.toString(), AuthenticationResponse.class);
                // Status is compared case-insensitively with the success string. Any other status
                // is shown as a toast, and a null parse result is silently dropped.
                if (authenticationResponse != null && authenticationResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // For a verified payload, an isRegistered value of exactly 1 leads to a second
                    // v2/login post with the truecaller_login action. Any other value posts to
                    // v2/user_registration instead.
                    if (authenticationResponse.getPayload_verified()) {
                        if (authenticationResponse.getIsRegistered() == 1) {
                            authTypeLabel = getString(R.string.truecaller_login);
                            String phoneNumber = authenticationResponse.getPhone();
                            ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", getString(R.string.default_str), "", "b", getString(R.string.click_str), getString(R.string.login), getString(R.string.truecaller_login), phoneNumber, getString(R.string.default_str), getString(R.string.is_fragment));
                            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
                            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                showProgress();
                                // Assigned before the request so that saving the session and the
                                // later aboutme tracking both see the login mode.
                                loginAs = getString(R.string.purplle);
                                requestParams = new HashMap<>();
                                requestParams.put(getString(R.string.action), getString(R.string.truecaller_login));
                                requestParams.put(getString(R.string.phone), authenticationResponse.getPhone());
                                requestParams.put(getString(R.string.mode_device), "Android");
                                // The response to this request returns to this same case. It ends
                                // either in the unverified branch or in another verified round.
                                ApiUtils.sendPostRequest(this, requestParams, "v2/login", this);
                            } else {
                                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            authTypeLabel = getString(R.string.truecaller_register);
                            String phoneNumber = authenticationResponse.getPhone();
                            ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", getString(R.string.default_str), "", "b", getString(R.string.click_str), getString(R.string.login), getString(R.string.truecaller_register), phoneNumber, getString(R.string.default_str), getString(R.string.is_fragment));
                            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
                            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                showProgress();
                                registrationType = "register";
                                requestParams = new HashMap<>();
                                requestParams.put(getString(R.string.action), getString(R.string.truecaller_register));
                                requestParams.put(getString(R.string.phone), authenticationResponse.getPhone());
                                requestParams.put(getString(R.string.mode_device), getString(R.string.mode_device_value));
                                ApiUtils.sendPostRequest(this, requestParams, "v2/user_registration", this);
                            } else {
                                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (authenticationResponse.getRegisterCount() >= 1) {
                        LoginFragment.saveLoginSession(authenticationResponse, preferences.userPrefs.edit(), getApplicationContext(), loginAs);
                        String userId = String.valueOf(authenticationResponse.getUserId());
                        registered = false;
                        fetchAboutMe(userId);
                    }
                } else {
                    if (authenticationResponse != null) {
                        Toast.makeText(this, authenticationResponse.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "v2/user_registration":
                RegisterUser registerUser = new Gson().fromJson(response.toString(), RegisterUser.class);
                AuthenticationResponse registerResponse = new AuthenticationResponse();
                // The user id arrives as a string and is parsed with Integer.valueOf, so a
                // non-numeric id throws NumberFormatException here.
                registerResponse.setUserId(Integer.valueOf(registerUser.getUserId()));
                registerResponse.setToken(registerUser.getToken());
                SharedPreferences.Editor userPrefEditor = preferences.userPrefs.edit();
                // Clearing and committing synchronously first removes the previous user's values.
                // The same editor is then reused for the new id and loginAs and applied
                // asynchronously.
                userPrefEditor.clear().commit();
                AppPreferences.setSessionToken(getApplicationContext(), registerResponse.getToken());
                userPrefEditor.putString("user_id", String.valueOf(registerResponse.getUserId()));
                userPrefEditor.putString("loginAs", loginAs);
                userPrefEditor.apply();
                HashMap<String, String> userRegisterMap = new HashMap<>();
                userRegisterMap.put("userId", String.valueOf(registerResponse.getUserId()));
                AnalyticsTracker.dispatchEvent(AuthenticationActivity.this, userRegisterMap, "USER_REGISTRATION");
                UtilsHolder.logUserProperties(this);
                registered = true;
                // Inside this case extra always equals the tag, so the flag simply mirrors
                // onboardingRequested.
                if (extra.toString().equalsIgnoreCase("v2/user_registration") && onboardingRequested){
                    showRegistrationForm = true;
                }
                else {
                    showRegistrationForm = false;
                }
                fetchAboutMe(registerUser.getUserId());
                break;
            case "aboutme":
                hideProgress();
                AboutMe me = new Gson().fromJson(response.toString(), AboutMe.class);
                // Keep the server-side preferred language in sync with the app language
                if (AppPreferences.getUserVernacularEligible()) {
                    // Pushes the local language to the server when the server has none or a
                    // different one. Matching values, compared case-insensitively, send nothing.
                    if (me.getUserPreferredLanguage() != null && !me.getUserPreferredLanguage().isEmpty()) {
                        if (!me.getUserPreferredLanguage().equalsIgnoreCase(LanguagePrefs.getLanguage(this))) {
                            new ViewModelProvider(this).get(ChooseLanguageViewModel.class).saveLanguageCode(LanguagePrefs.getLanguage(this));
                        }
                    } else {
                        new ViewModelProvider(this).get(ChooseLanguageViewModel.class).saveLanguageCode(LanguagePrefs.getLanguage(this));
                    }
                }
                // This runs after the eligibility check above, so that check used the previously
                // stored flag. A null value from the server is stored as false.
                Boolean vernacularEnable = me.getVernacularEnable();
                if (vernacularEnable != null) {
                    AppPreferences.setUserVernacularEligible(vernacularEnable);
                } else {
                    AppPreferences.setUserVernacularEligible(Boolean.FALSE);
                }
                String snackBarMsg;
                String snackBarUntranslatedMsg;
                // Message priority is registered, then autoAuthenticated, then plain login. The
                // untranslated variant is kept for the analytics event below.
                if (registered) {
                    snackBarMsg = getString(R.string.registered_successfully);
                    snackBarUntranslatedMsg = getString(R.string.registered_successfully_untranslated);
                } else if (autoAuthenticated) {
                    snackBarMsg = getString(R.string.auto_authenticated);
                    snackBarUntranslatedMsg = getString(R.string.auto_authenticated_untranslated);
                } else {
                    snackBarMsg = getString(R.string.login_successfully);
                    snackBarUntranslatedMsg = getString(R.string.login_successfully_untranslated);
                }
                SharedPreferences.Editor userPrefs = preferences.userPrefs.edit();
                SharedPreferences.Editor appPrefs = preferences.appPrefs.edit();
                final String userRegisterMode = loginAs;
                final String regMode = registrationType;
                StringUtils2.saveAboutMeData(new Gson(), me);

                // Without a detail object, none of the preferences below are applied and no auth
                // action is tracked. The FCM token request, drawer broadcast, toast and pincode
                // lookup still run.
                if (me.getDetail() != null) {
                    CartManager cartManager = CartManager.getInstance();
                    if (me.getCart() != null) {
                        // Cart and wishlist ids are replaced only when the response carries them,
                        // otherwise the singleton keeps its earlier lists.
                        cartManager.cartIds = me.getCart().getProductIds();
                    }
                    if (me.getWishList() != null) {
                        cartManager.savedIds = me.getWishList().getProductIds();
                    }
                    AboutMeDetail user = me.getDetail();
                    if (user.getSex() != null) {
                        userPrefs.putString("sex", user.getSex());
                    }
                    // With a last name the stored display name is first and last name joined by
                    // one space. If getName() is null while a last name exists, Java concatenation
                    // stores the text "null" before it.
                    String name = user.getName();
                    if (user.getLastName() != null) {
                        name += " " + user.getLastName();
                        userPrefs.putString("user_last_name_key", user.getLastName());
                    }
                    if (user.getDob() != null) {
                        userPrefs.putString("user_dob", user.getDob());
                    }
                    userPrefs.putBoolean("edit_dob_flag", user.getIsDobEditable());
                    userPrefs.putString("user_first_name_key", user.getName());
                    userPrefs.putString("user_name", name);
                    userPrefs.putString("email", user.getEmail());
                    userPrefs.putInt("notificationCount", user.getNotificationCount());
                    userPrefs.putInt("is_elite", user.getIsElite());
                    userPrefs.putString("user_phone", user.getMobile());
                    // Only the value 1 marks the phone as verified. Every other value stores
                    // false.
                    if (user.getIsPhoneVerified() == 1) {
                        userPrefs.putBoolean("is_verified", true);

                    } else {
                        userPrefs.putBoolean("is_verified", false);

                    }
                    if (user.getImage() != null) {
                        userPrefs.putString("profile_image", user.getImage());
                    }
                    if (user.getWalletBalance() != null) {
                        userPrefs.putString("wallet_balance", String.valueOf(user.getWalletBalance()));
                    }
                    userPrefs.putInt("is_default_user_image", user.getIsDefaultImage());

                    if (me.getLogo() != null) {
                        appPrefs.putString("is_elite_deeplink", me.getLogo().getDeepLinkElite());
                        appPrefs.putString("is_elite_additional_deeplink", me.getLogo().getDeepLinkAdditional());
                        appPrefs.putString("purplle_logo", me.getLogo().getPurplleLogo());
                        appPrefs.putString("purplle_elite_logo", me.getLogo().getPurplleEliteLogo());
                        appPrefs.putString("purplle_additional_logo", me.getLogo().getPurplleAdditionalLogo());
                        appPrefs.putString("join_elite_light_theme", me.getLogo().getJoinEliteLightTheme());
                        appPrefs.putString("join_elite_dark_theme", me.getLogo().getJoinEliteDarkTheme());
                        appPrefs.putString("elite_light_theme", me.getLogo().getEliteLightTheme());
                        appPrefs.putString("elite_dark_theme", me.getLogo().getEliteDarkTheme());
                    }
                    if (me.getDetail().getCartCount() != null) {
                        appPrefs.putString("cart_count", String.valueOf(me.getDetail().getCartCount()));
                    }
                    // Both editors are applied before the props and device info are sent, so those
                    // steps read the new values only as far as apply has reached.
                    userPrefs.apply();
                    appPrefs.apply();
                    BaseUtils.saveProps(this, me.getProps());
                    AnalyticsEvents2.sendDeviceInfo(getApplicationContext());
                    // Login tracking is checked first, so when loginAs and registrationType are
                    // both set, the login page types win. The bureau or phone label is computed
                    // before autoAuthenticated is reset for the next pass.
                    if (userRegisterMode != null) {
                        String authPageType = autoAuthenticated ? getString(R.string.bureau_login) : "login_phone";
                        autoAuthenticated = false;
                        trackAuthAction(authPageType);
                    } else if (regMode != null) {
                        String authPageType = autoAuthenticated ? getString(R.string.bureau_registration) : "registration_phone";
                        autoAuthenticated = false;
                        trackAuthAction(authPageType);
                    }
                }
                // The FCM token is fetched asynchronously, and the listener receives this
                // activity.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new FcmTokenSuccessListener(this));
                Context applicationContext = getApplicationContext();
                if (me.getDetail() != null) {
                    AppPreferences.setBeautyProfilePercent(me.getDetail().getProfilePercent(), applicationContext);
                }
                // Broadcast so that any receiver registered for "updateDrawer" can refresh with
                // the new user data.
                sendBroadcast(new Intent("updateDrawer"));
                Toast.makeText(this, snackBarMsg, Toast.LENGTH_SHORT).show();
                // The untranslated message is logged, so the analytics value does not depend on
                // the app language.
                EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", AnalyticsTracker.newApiErrorEvent("login", "default", "", 0, "page", "", "", snackBarUntranslatedMsg, new HashMap<>(), "", 0));

                ViewModelFactory factory = new ViewModelFactory(getApplication(), this);

                authViewModel = new ViewModelProvider(this, factory).get(PincodeViewModel.class);

                // The lookup is started before the observer is attached. LiveData still delivers
                // the latest value to the observer once this activity's lifecycle is active.
                authViewModel.fetchDerivedPincode(EventBusMessage.MessageType.LOGIN_SUCCESS, getString(R.string.login));
                authViewModel.derivedPincodeResult.observe(this, new AuthenticationStateObserver(this));
                break;
        }
    }

    /**
     * Failure callback. It hides progress and toasts any non-blank message, but logs only when
     * type is non-null, casting extra to String. Registration errors are logged under "register",
     * while login and aboutme errors go through trackActivityResponse with their own endpoint
     * paths.
     */
    @Override
    public void reportEvent(String event, String type, String message, int responseCode, Object extra, String url) {
        hideProgress();
        if (StringUtils2.isNotBlank(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        if (type != null) {
            switch ((String) extra) {
                case "v2/user_registration":
                    if (!requestParams.isEmpty()) {
                        ProductDetails2 productDetails2 = AnalyticsTracker.newApiErrorEvent("register", getString(R.string.default_str), "", 0, getString(R.string.page), "/neo/user/authorization/user_registration", url, type, requestParams, event, responseCode);
                        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", productDetails2);
                    }
                    break;
                case "v2/login":
                    trackActivityResponse(type, url, responseCode, "/neo/user/authorization/login", event);
                    break;
                case "aboutme":
                    trackActivityResponse(type, url, responseCode, "/api/account/user/aboutme", event);
                    break;
            }
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Without a network it only shows a toast, so the sign-in flow stops with the progress bar
     * left as it was.
     */
    public void fetchAboutMe(String userId) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            requestParams = new HashMap<>();
            requestParams.put(getString(R.string.user_id), userId);
            ApiUtils.sendRequest(this, requestParams, "aboutme", null, this);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles three keys, and a null or unknown key does nothing. commitAllowingStateLoss lets the
     * replace run even after the activity state is saved, for example from Truecaller callbacks,
     * where commit would throw.
     */
    public void openScreen(Bundle extras, String screenKey) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (screenKey != null) {
            Fragment fragment;
            switch (screenKey) {
                case "login_or_sign_up":
                    // This key ignores the passed extras and uses the intent's. It adds the
                    // fragment only when those extras exist, and it is the only case that tags the
                    // fragment.
                    extras = getIntent().getExtras();
                    if (extras != null) {
                        fragment = new LoginFragment();
                        fragment.setArguments(extras);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        transaction.replace(R.id.container, fragment, screenKey).commitAllowingStateLoss();
                    }
                    break;
                case "login_create":
                    // extras must be non-null here, because getString is called on it directly.
                    socialLogin = extras.getString(getString(R.string.social_login_type)) != null;
                    fragment = new LoginFragment();
                    fragment.setArguments(extras);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
                    break;
                // Both keys open the same fragment, and its arguments carry the difference.
                case "verify_otp":
                case "enter_password":
                    fragment = new EnterOTPFragment();
                    fragment.setArguments(extras);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
                    break;
            }
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 30 goes to the fragment tagged fragmentTag when one exists. Code 100 goes to
     * the Truecaller SDK with any exception swallowed. Everything else, including 30 with no
     * tagged fragment, reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30 && getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            getSupportFragmentManager()
                    .findFragmentByTag(fragmentTag)
                    .onActivityResult(requestCode, resultCode, data);
        } else {
            if ((requestCode == 100)) {
                try {
                    TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
                } catch (Exception e) {
                    /*no-op*/
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The login text prefix defaults to 1, becomes 0 when coming from "home" and 4 from
     * "ct_screen", both compared case-insensitively. If the SDK reports it is unusable after init,
     * the fallback fragment opens at once.
     */
    public void startTruecallerLogin() {
        TruecallerSdkScope trueScope;
        int loginTextPrefix = 1;
        if (fromScreen != null) {
            if (fromScreen.equalsIgnoreCase("home")) loginTextPrefix = 0;
            else if (fromScreen.equalsIgnoreCase("ct_screen"))
                loginTextPrefix = 4;

        }
        trueScope = new TruecallerSdkScope.Builder(AuthenticationActivity.this, trueCallerCallback)
                .consentMode(128)
                .consentTitleOption(0)
                .footerType(2)
                .privacyPolicyUrl("https://www.shop.example/pr/privacy-policy")
                .termsOfServiceUrl("https://www.shop.example/pr/terms-and-condition")
                .ctaTextPrefix(0)
                .buttonColor(getResources().getColor(R.color.primary_purple_color_revamp))
                .buttonTextColor(getResources().getColor(R.color.white))
                .buttonShapeOptions(2048)
                .loginTextPrefix(loginTextPrefix)
                .loginTextSuffix(1)
                .sdkOptions(16)
                .build();
        TruecallerSDK.init(trueScope);
        if (TruecallerSDK.getInstance().isUsable()) {
            // Set before the profile request so that a back press during the sheet falls back to
            // the fragment instead of closing the activity.
            truecallerPending = true;
            // The locale is built from the stored app language code, so the sheet follows the
            // app's language rather than the device's.
            Locale locale = new Locale(LanguagePrefs.getLanguage(this.getApplicationContext()));
            TruecallerSDK.getInstance().setLocale( locale);
            TruecallerSDK.getInstance().getUserProfile(AuthenticationActivity.this);
            AnalyticsTracker.trackPageView(getApplicationContext(), "login", getString(R.string.default_str), "", getString(R.string.page), "b");
        } else {
            openScreen(screenExtras, screenType);
        }
    }

    public final ITrueCallback trueCallerCallback = new ITrueCallback() {
        @Override
        public void onFailureProfileShared(@NonNull TrueError trueError) {
            // Type 14 clears the pending flag, logs the event with the device id and opens the
            // fallback. Type 2 calls onBackPressed, which also opens the fallback while the flag
            // is still set. Types 10 and 4 open it without clearing the flag, and any other type
            // leaves the screen waiting.
            if (trueError.getErrorType() == 14) {
                truecallerPending = false;
                String deviceId = AppPreferences.getDeviceId(getApplicationContext());
                ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", getString(R.string.default_str), "", "b", getString(R.string.click_str), getString(R.string.login), getString(R.string.truecaller_other_str), deviceId, getString(R.string.default_str), getString(R.string.is_fragment));
                EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
                openScreen(screenExtras, screenType);
            } else if (trueError.getErrorType() == 2) {
                onBackPressed();
            } else if (trueError.getErrorType() == 10 || trueError.getErrorType() == 4) {
                openScreen(screenExtras, screenType);
            }
        }

        @Override
        public void onVerificationRequired(@Nullable TrueError trueError) {

        }

        @Override
        public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
            truecallerPending = false;
            String payload = trueProfile.payload;
            String signature = trueProfile.signature;
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                requestParams = new HashMap<>();
                requestParams.put(getString(R.string.action), getString(R.string.turecaller_payload));
                requestParams.put(getString(R.string.package_truecaller), payload);
                requestParams.put(getString(R.string.truecaller_signature), signature);
                ApiUtils.sendPostRequest(AuthenticationActivity.this, requestParams, "v2/login", AuthenticationActivity.this);
            } else {
                Toast.makeText(AuthenticationActivity.this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * While the Truecaller sheet is pending, back opens the fallback fragment and keeps the
     * activity. Otherwise it returns RESULT_CANCELED with a cancel marker under the login key and
     * plays the slide-down exit.
     */
    @Override
    public void onBackPressed() {
        if (truecallerPending) {
            truecallerPending = false;
            openScreen(screenExtras, screenType);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.login), getString(R.string.cancel));
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    /**
     * Logs the close click, then finishes with RESULT_CANCELED and no extras, without the
     * slide-down animation the back path plays.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cut_button:
                ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", "default", "default", "b", "CLICK", "login", "cross", "", "", "fragment");
                EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Screen type defaults to 1. Types 1 and 2 both honour the Truecaller toggle, which defaults
     * to on. With the toggle off, both open "login_create" directly, while type 2's Truecaller
     * fallback opens "login_or_sign_up". Other types leave the container empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra(getString(R.string.screen_type), 1);
        fromScreen = getIntent().getStringExtra(getString(R.string.from_screen));
        preferences = AppPreferences2.getInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
        onboardingRequested = getIntent().getBooleanExtra(getString(R.string.show_onboarding_form),false);
        SystemBarUtils.setSystemBarColors(this, ContextCompat.getColor(this, R.color.transparent_black_color),
                ContextCompat.getColor(this, R.color.black), false, false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout must be set before the lookups below, and progressBar must be assigned before
        // any request can call showProgress or hideProgress.
        setContentView(R.layout.container_layout);
        View cutBtn = findViewById(R.id.cut_button);
        cutBtn.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        screenExtras = getIntent().getExtras();
        switch (type) {
            case 1:
                fragmentTag = "LOGIN_OR_CREATE";
                screenType = "login_create";
                if (AppPreferences2.getInstance(getApplicationContext()).appPrefs.getBoolean(getString(R.string.truecaller_toggle), true)) {
                    startTruecallerLogin();
                } else {
                    openScreen(screenExtras, "login_create");
                }
                break;
            case 2:
                fragmentTag = "LOGIN_OR_CREATE";
                screenType = "login_or_sign_up";
                if (AppPreferences2.getInstance(getApplicationContext()).appPrefs.getBoolean(getString(R.string.truecaller_toggle), true)) {
                    startTruecallerLogin();
                } else {
                    openScreen(screenExtras, "login_create");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the SDK instance set up by startTruecallerLogin, which was built with this
        // activity.
        TruecallerSDK.clear();
    }

    /**
     * For the home button without a social login, it behaves as back. With one, it clears the flag
     * and forwards the item to a LoginFragment in the container, consuming the event, so the next
     * home press acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!socialLogin) {
                onBackPressed();
                return super.onOptionsItemSelected(item);
            } else {
                socialLogin = false;
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).onOptionsItemSelected(item);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Page type comes from the intent extra, else from the application's non-blank current page
     * type, else it stays null or blank. Action type is authTypeLabel when set. For example, after
     * a registered Truecaller user it is the truecaller_login string, not "login_phone".
     */
    public void trackAuthAction(String defaultValue) {
        String localPageType = getIntent().getStringExtra(getString(R.string.page_type));
        if (localPageType == null || localPageType.trim().isEmpty()) {
            if (PurplleApplication.instance.currentPageType != null && !PurplleApplication.instance.currentPageType.trim().isEmpty()) {
                localPageType = PurplleApplication.instance.currentPageType;
            }
        }
        String pt4 = authTypeLabel.isEmpty() ? defaultValue : authTypeLabel;
        ProductDetails2 authEvent = new ProductDetails2();
        authEvent.actionType = pt4;
        authEvent.pageType = localPageType;
        ProductOption authOption = new ProductOption();
        authOption.pageName = "";
        authOption.pageType = "login";
        authOption.pageNumber = 0;
        authEvent.pageData = authOption;
        AnalyticsTracker.dispatchEvent(getApplicationContext(), authEvent, "auth_action");
    }

    /**
     * Sends a login click event with the given action and label through the application-wide
     * context.
     */
    public void trackInteraction(@NonNull String action, @NonNull String label) {
        ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", getString(R.string.default_str),
                "", "b", getString(R.string.click_str), getString(R.string.login), action, label, "", getString(R.string.is_fragment));
        EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", productDetails2);
    }

    /**
     * Returns RESULT_OK with an ok marker under the login key. A deep link takes precedence over
     * the registration form. An exception thrown before finish() is reported, and the activity
     * stays open.
     */
    public void finishWithResult() {
        try {
            Intent result = new Intent();
            result.putExtra(getString(R.string.login), getString(R.string.ok));
            setResult(RESULT_OK, result);
            if (getIntent().getStringExtra(getString(R.string.deeplink_url)) != null) {
                DeepLinkNavigator.navigate(this, getIntent().getStringExtra(getString(R.string.deeplink_url)));
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
            else if(showRegistrationForm){
                Intent intent = new Intent(this, RegistrationFormActivity.class);
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            EcommerceEvents.trackException(e, this);
        }
    }

    /**
     * Logs the failure under the "reset_password" label with the given endpoint path. It logs only
     * when the latest requestParams is non-empty.
     */
    public void trackActivityResponse(String type, String url, int responseCode, String endpoint, String event) {
        if (!requestParams.isEmpty()) {
            ProductDetails2 productDetails2 = AnalyticsTracker.newApiErrorEvent("reset_password", getString(R.string.default_str), "", 0, getString(R.string.page), endpoint, url, type, requestParams, event, responseCode);
            EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", productDetails2);
        }
    }
}
