/*
 * Runs the sign-up screen. onCreateView inflates the form and reads the arguments that choose
 * between a native flow with a password and a social flow without one. onClick and the
 * editor-action listener then validate the fields and start network requests tagged "send_otp",
 * "register" or "social_register". onRequestSuccess switches on those same tags: it opens the OTP
 * fragment for "send_otp", saves login details and chains an "aboutme" request after a successful
 * registration, and finishes login once "aboutme" returns. onRequestFinished passes its message to
 * handleResponse, which shows and logs it; the user object and requestParams are shared across all
 * these steps.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.model.otp.GenerateOtpResponse;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.userDetails.User;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import modules.shared.text.helpers.ViewUtils;
import modules.platform.analytics.core.tracking.events.AnalyticsHelper;
import modules.platform.json.JsonParser;
import modules.app.base.session.SessionHelper;
import modules.app.base.events.AnalyticsEvent;
import modules.app.ui.callbacks.ProductInfoCallback;
import modules.app.ui.listeners.PhoneTextWatcher;
import modules.app.ui.listeners.PasswordTextWatcher;
import modules.app.ui.listeners.VerifyOtpListener;
import modules.app.ui.listeners.SnackbarActionListener;
import modules.app.ui.listeners.TokenSuccessListener;
import modules.app.data.prefs.AccountPreferences;
import modules.app.data.prefs.PreferencesHolder;
import com.zalvilix.purpllebase.util.BaseUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import modules.app.data.widgets.SnackbarHelper;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Fragment for handling registration
 * </p>
 */
public class RegisterFragment extends Fragment implements View.OnClickListener,
        ProductInfoCallback, View.OnFocusChangeListener {
    public static final int INITIAL_INDEX = 0;
    public EditText nameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText phoneInput;
    public User user;
    public Context context;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout passwordLayout;
    public TextInputLayout phoneLayout;
    public TextView submitButton;
    public TextView maleRadioButton;
    public TextView femaleRadioButton;
    public TextView showPasswordButton;
    public TextView verifyButton;
    public TextView verificationText;
    /**
     * Read from the arguments; when the "aboutme" response arrives it picks "registration_phone"
     * over "registration_email" as the analytics event name, unless loginAs names a social
     * provider.
     */
    public boolean isPhoneRegistration;
    /**
     * Opened once the final "aboutme" response has been handled, so the user lands on that link
     * after signing up; null means no redirect.
     */
    public String deeplinkUrl;
    /**
     * Decides the whole flow: equal to the native login string means a password is shown,
     * validated and sent, and any other value hides the password and adds third-party fields to
     * the request. It defaults to the native string when the argument is absent.
     */
    public String loginAs;
    public MaterialProgressBar progressBar;
    public FrameLayout frameLayout;
    /**
     * Fetched in onCreateView; its two stores are handed to LoginFragment when saving the profile
     * and login details.
     */
    public PreferencesHolder sessionManager;
    /**
     * Parameters of the most recent request, replaced before every call so logActivityResponse can
     * attach them to the logged outcome of that same request.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public RelativeLayout rootLayout;
    /**
     * Method for on Attached
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        // Keeps the attached context, which onCreateView and every validator use, so none of them
        // may run before this callback.
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Method for on Create View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View registrationView = inflater.inflate(R.layout.register_fragment, container, false);
        // The application context is passed, so the holder is not tied to this fragment's host.
        sessionManager = PreferencesHolder.getInstance(context.getApplicationContext());

        rootLayout = registrationView.findViewById(R.id.root);
        frameLayout = registrationView.findViewById(R.id.frame_layout);
        // setOnClickListener also marks the overlay clickable, so while showProgress(true) shows
        // it, it consumes touches instead of passing them on.
        frameLayout.setOnClickListener(null);
        progressBar = registrationView.findViewById(R.id.progress_bar);
        // Starts with the progress overlay hidden; each request turns it on, and each response
        // handler turns it off first.
        showProgress(false);

        verificationText = registrationView.findViewById(R.id.verification_text);
        verificationText.setText(context.getString(R.string.will_be_verified_via_otp));

        nameLayout = registrationView.findViewById(R.id.name_input_layout);
        nameLayout.setTypeface(AnalyticsHelper.getTypeface(context));
        nameInput = registrationView.findViewById(R.id.name);
        nameInput.setOnEditorActionListener(new RegisterEditorActionListener());

        emailLayout = registrationView.findViewById(R.id.text_in_email_input_layout);
        emailLayout.setTypeface(AnalyticsHelper.getTypeface(getContext()));
        emailInput = registrationView.findViewById(R.id.email);
        emailInput.setOnEditorActionListener(new RegisterEditorActionListener());

        phoneLayout = registrationView.findViewById(R.id.phone_input_layout);
        phoneLayout.setTypeface(AnalyticsHelper.getTypeface(context));
        phoneInput = registrationView.findViewById(R.id.phone);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnEditorActionListener(new RegisterEditorActionListener());

        verifyButton = registrationView.findViewById(R.id.verify_button);
        verifyButton.setOnClickListener(this);
        // The verify button starts disabled; validatePhoneVerified enables it once a valid number
        // is found unverified, and validatePhone disables it again on bad input.
        setVerifyButtonEnabled(false);

        passwordLayout = registrationView.findViewById(R.id.password_input_layout);
        passwordLayout.setTypeface(AnalyticsHelper.getTypeface(getContext()));
        passwordInput = registrationView.findViewById(R.id.password);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.setOnEditorActionListener(new RegisterEditorActionListener());
        passwordInput.setTypeface(AnalyticsHelper.getTypeface(context.getApplicationContext()));

        showPasswordButton = registrationView.findViewById(R.id.show_button);
        showPasswordButton.setOnClickListener(this);

        LinearLayout maleRadioLayout = registrationView.findViewById(R.id.male_radio_layout);
        maleRadioLayout.setOnClickListener(this);
        LinearLayout femaleRadioLayout = registrationView.findViewById(R.id.female_radio_layout);
        femaleRadioLayout.setOnClickListener(this);
        maleRadioButton = registrationView.findViewById(R.id.male_radio_btn);
        femaleRadioButton = registrationView.findViewById(R.id.female_radio_btn);
        submitButton = registrationView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        ViewCompat.setElevation(submitButton, context.getResources().getDimension(R.dimen._2dp));
        // Submit stays enabled at all times, since onClick runs the full validation chain before
        // sending anything.
        submitButton.setEnabled(true);
        submitButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        Drawable enabledDrawable = ContextCompat.getDrawable(context,
                R.drawable.button_selector_accent);
        submitButton.setBackground(enabledDrawable);
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        }
        Util.applyDefaultStatusBar(getActivity());
        // Without arguments, user stays null and loginAs stays null. The submit and gender
        // handlers rely on both being set, so this screen is expected to be opened with arguments.
        if ((getArguments() != null)) {
            isPhoneRegistration = getArguments().getBoolean(context
                    .getString(R.string.is_phone_number), false);
            user = getArguments().getParcelable(context.getString(R.string.user));
            loginAs = getArguments().getString(context.getString(R.string.login_as), context
                            .getString(R.string.purplle));
            deeplinkUrl = getArguments().getString(getString(R.string.deeplink_url), null);
            // The result of this read is not stored.
            getArguments().getBoolean(context
                    .getString(R.string.from_onboard), false);
            // Values already known from the user object are copied in. Email and phone are then
            // locked, while the name stays editable. For example, a social sign-in that supplies
            // an email locks that field, and the editor-action handlers skip it.
            if (user != null) {
                if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                    emailInput.setText(user.getEmail());
                    emailInput.setEnabled(false);
                }
                if (user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty()) {
                    phoneInput.setText(user.getPhoneNumber());
                    phoneInput.setEnabled(false);
                }
                if (user.getName() != null && !user.getName().isEmpty()) {
                    nameInput.setText(user.getName());
                }
            }
            // Native sign-up focuses the name field and shows the password block. Any other
            // loginAs value focuses the phone field and hides the password block, matching
            // validatePassword, which returns true early for non-native logins.
            if (TextUtils.equals(loginAs, context.getString(R.string.purplle))) {
                nameInput.setOnFocusChangeListener(this);
                nameInput.requestFocus();
                passwordLayout.setVisibility(View.VISIBLE);
                registrationView.findViewById(R.id.password_hint).setVisibility(View.VISIBLE);
            } else {
                phoneInput.setOnFocusChangeListener(this);
                phoneInput.requestFocus();
                passwordLayout.setVisibility(View.GONE);
                registrationView.findViewById(R.id.password_hint).setVisibility(View.GONE);
            }
        }
        // Resize mode shrinks the window when the keyboard opens, so the lower fields and the
        // submit button stay reachable.
        if (getActivity() != null && getActivity().getWindow() !=null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
        // Screen tracking through the activity runs only when the host is an AndroidBaseActivity;
        // the page view below is sent regardless.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).trackScreen("register",
                    "default", "");
        }

        AnalyticsHelper.trackPageView(getContext(), "register",
                "default",
                "", "page", "");
        TextView privacyPolicyTextView = registrationView.findViewById( R.id.privacy_policy);
        // LinkMovementMethod makes the URLSpans created from the HTML below respond to taps;
        // without it, the links would render but do nothing.
        privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final Spannable spannableTnc = (Spannable) Html.fromHtml("<html>By creating an account or logging in,you agree to Shopwise's <a href=\"shopwise://open/promotion?url=https://www.shopwise.example/mb/pages/terms-and-condition\">Terms of Use</a> and <a href=\"shopwise://open/promotion?url=https://www.shopwise.example/mb/pages/privacy-policy\">Privacy Policy</a>");

        // Keep the links clickable but drop their underline
        for (URLSpan u : spannableTnc.getSpans(0, spannableTnc.length(), URLSpan.class)) {
            // Each URLSpan gets an extra span over exactly its own start and end, and that span
            // only switches underlining off in the paint.
            spannableTnc.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            }, spannableTnc.getSpanStart(u), spannableTnc.getSpanEnd(u), 0);

        }
        privacyPolicyTextView.setText(spannableTnc);

        return registrationView;
    }
    /**
     * Method for on On Click
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Dispatches by view id across four groups: the gender choices, the password visibility
        // toggle, form submission and phone verification.
        switch (view.getId()) {
            case R.id.male_radio_layout:
                // The chosen gender is stored on the user object, which the submit branch reads;
                // this case dereferences user, so it requires user to be set from the arguments.
                user.setGender(context.getString(R.string.male));
                maleRadioButton.setText(getString(R.string.radio_active_icon_id));
                femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
                break;
            case R.id.female_radio_layout:
                user.setGender(context.getString(R.string.female));
                femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
                maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
                break;
            case R.id.show_button:
                // The button's own label holds the toggle state. When it reads "show", the input
                // becomes a visible-password type and the label flips to "hide", and the other way
                // round.
                if (showPasswordButton.getText().toString().equalsIgnoreCase(getString(R.string
                        .show))) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can reset the typeface, so the custom one is applied
                    // again after each switch.
                    passwordInput.setTypeface(AnalyticsHelper.getTypeface(context.getApplicationContext()));
                    showPasswordButton.setText(R.string.hide);
                } else {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    passwordInput.setTypeface(AnalyticsHelper.getTypeface(context.getApplicationContext()));
                    showPasswordButton.setText(getString(R.string.show));
                }
                // Setting the input type moves the cursor, so it is put back after the last
                // character; an empty field is skipped.
                if (passwordInput.getText().toString().length() > 0) {
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.submit:
                // The && chain stops at the first failing check, so only that field gets focus and
                // an error. An empty name, for example, shows only the name error and never
                // touches the email or phone messages.
                boolean valid = validateName();
                valid = valid && validateEmail();
                valid = valid && validatePhone();
                // validatePhoneVerified reads user.isPhoneVerified(), which becomes true only
                // after the OTP step, so submission cannot go through until the number is
                // confirmed.
                valid = valid && validatePhoneVerified();
                valid = valid && validatePassword();
                if (valid) {
                    AnalyticsEvent interactionEvent = AnalyticsHelper
                            .buildInteractionEvent
                         ("register", "default", "",
                        "", "click", "register",
                        "submit", phoneInput.getText().toString(),
                         "", "");
                    AnalyticsHelper.sendEvent(getContext(), "interaction",
                            interactionEvent);
                    // The native branch sends name, email, trimmed phone, password, gender and any
                    // OTP under the "register" tag; the social branch below drops the password and
                    // adds third-party identifiers under "social_register".
                    if (loginAs.equalsIgnoreCase(context.getString(R.string.purplle))) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            showProgress(true);
                            HashMap<String, String> requestParams = new HashMap<>();
                            requestParams.put(context.getString(R.string.name), nameInput.getText().toString().trim());
                            requestParams.put(context.getString(R.string.email), emailInput.getText().toString());
                            requestParams.put(context.getString(R.string.phone), phoneInput.getText().toString().trim());
                            requestParams.put(context.getString(R.string.password), passwordInput.getText().toString());
                            if (user != null && user.getGender() != null) {
                                requestParams.put(getString(R.string.gender), user.getGender());
                            } else {
                                // When no gender was tapped, "female" is sent as the value.
                                requestParams.put(getString(R.string.gender), "female");
                            }
                            if (user.getOtp() != null) {
                                requestParams.put(context.getString(R.string.otp), user.getOtp());
                            }
                            // Stored before the call so that a later handleResponse can log these
                            // exact parameters, with secrets removed.
                            this.requestParams = requestParams;
                            AnalyticsHelper.requestRegistration(context, requestParams,
                                    "register", this);
                        } else {
                            ViewUtils.showMessage(context, R.string
                                    .network_failure_msg, context, Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            showProgress(true);
                            HashMap<String, String> requestParams = new HashMap<>();
                            requestParams.put(context.getString(R.string.name), nameInput.getText().toString().trim());
                            requestParams.put(context.getString(R.string.email), emailInput.getText().toString());
                            requestParams.put(context.getString(R.string.phone), phoneInput.getText().toString().trim());
                            if (user != null && user.getGender() != null) {
                                requestParams.put(getString(R.string.gender), user.getGender());
                            } else {
                                requestParams.put(getString(R.string.gender), "female");
                            }
                            if (user.getOtp() != null) {
                                requestParams.put(context.getString(R.string.otp), user.getOtp());
                            }
                            // The third-party name and user id are always put, even when null; the
                            // access token, platform name and platform token id are added only
                            // when present.
                            requestParams.put(context.getString(R.string.third_party), user.getThirtParty());
                            requestParams.put(context.getString(R.string.third_party_user_id), user.getId());
                            if (user.getAuthCode() != null) {
                                requestParams.put(context.getString(R.string.access_token), user.getAuthCode());
                            }
                            if (user.getPlatformName() != null) {
                                requestParams.put(context.getString(R.string.platform), user.getPlatformName());
                            }
                            if (user.getPlatformTokenId() != null) {
                                requestParams.put(context.getString(R.string.platform_token_id), user.getPlatformTokenId());
                            }
                            this.requestParams = requestParams;
                            AnalyticsHelper.requestRegistration(context, requestParams,
                                    "social_register", this);
                        } else {
                            ViewUtils.showMessage(context, R.string
                                    .network_failure_msg, context, Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case R.id.verify_button:
                // Proceeds only for a well-formed number that is not yet verified. Calling
                // validatePhoneVerified here also enables the verify button and sets the "verify
                // your number" error. An already verified number falls to the else branch and
                // shows the same invalid-phone message.
                if (validatePhone() && !validatePhoneVerified()) {
                    KeyboardUtils.hideKeyboard(context, rootLayout);
                    AnalyticsEvent interactionEvent = AnalyticsHelper.buildInteractionEvent
                            ("register", "default", "",
                                    "", "click", "register",
                                    "verify", phoneInput.getText().toString(),
                                    "", "");
                    AnalyticsHelper.sendEvent(getContext(), "interaction",
                            interactionEvent);
                    sendOtp();
                } else {
                    ViewUtils.showMessage(context, R.string
                            .enter_valid_phone, context, Toast.LENGTH_SHORT);
                }
                break;
            default:
        }
    }
    /**
     * Method for on Request success
     *
     * @param response
     * @param requestTag
     */
    @Override
    public void onRequestSuccess(Object response, Object requestTag) {
        // The request tag is the string passed when the call was made, so the cases below must
        // match "aboutme", "register", "social_register" and "send_otp" exactly.
        String requestType = (String) requestTag;
        // Responses arriving after the fragment is detached are dropped, since the code below
        // needs the views and the context.
        if (isAdded()) {
            showProgress(false);
            switch (requestType) {
                case "aboutme":
                    // Final step of sign-up: the profile from "aboutme" is parsed and saved, then
                    // the login is announced to analytics, the drawer and the user, and the
                    // activity is closed.
                    JsonParser parser = new JsonParser();
                    AboutMe aboutMe = parser.fromJson(response.toString(), AboutMe.class);
                    BaseUtils.saveProps(getContext(), aboutMe.getProps());
                    LoginFragment.saveUserProfile(parser, aboutMe, sessionManager.primaryStore.get(),
                            sessionManager.secondaryStore.get(), context, null, isPhoneRegistration);
                    // Example: a phone registration with loginAs equal to the native value gives
                    // "registration_phone", while loginAs "facebook" replaces it with the Facebook
                    // register event string from resources.
                    String eventName = isPhoneRegistration ? "registration_phone" : "registration_email";
                    if (loginAs.equals("google-plus")) {
                        eventName = PurplleApplication.instance.getResources().getString(R.string.google_register_event);
                    } else if (loginAs.equals("facebook")) {
                        eventName = PurplleApplication.instance.getResources().getString(R.string.facebook_register_event);
                    }
                    ((AuthenticationActivity) context).sendRegistrationEvent(eventName);
                    AccountPreferences.saveProfilePercent(context, aboutMe.getDetail().getProfilePercent());
                    context.sendBroadcast(new Intent("updateDrawer"));
                    Toast.makeText(context, "Login Successful", Toast.LENGTH_SHORT).show();
                    AnalyticsHelper.logUserEvent(context, "login", "Login Successful");
                    FirebaseMessaging.getInstance().e().h(new TokenSuccessListener(this));
                    SessionHelper.onLogin(PurplleApplication.instance);
                    // Failures while setting the result, opening the deeplink or finishing, such
                    // as getActivity() returning null, are logged instead of thrown.
                    try {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
                        // RESULT_OK with the login extra is set before any finish, so the caller
                        // that started this activity sees a successful login.
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        if (deeplinkUrl != null) {
                            Util.openDeeplink(context, deeplinkUrl);
                            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        }
                        // A MainActivity host is kept open; any other host is finished after the
                        // result is set.
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        AnalyticsHelper.logException(e, context);
                    }
                    break;
                case "register":
                case "social_register":
                    AuthenticationResponse authResponse = new JsonParser().fromJson(response.toString(),
                            AuthenticationResponse.class);
                    // Only a status equal to the success string continues. A different status is
                    // shown to the user as is, and a null parse result shows nothing.
                    if (authResponse != null && authResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                        user.setId(String.valueOf(authResponse.getUserId()));
                        authResponse.getPrimaryText();
                        authResponse.getSecondaryText();
                        authResponse.getButtonDeeplink();
                        authResponse.getButtonText();
                        authResponse.getImageUrl();
                        LoginFragment.saveLoginDetails(authResponse, sessionManager.primaryStore.get(),
                                PurplleApplication.instance, loginAs);
                        // Registration and "aboutme" run in sequence: the user id is read from
                        // AccountPreferences after saveLoginDetails, and the "aboutme" tag returns
                        // control to the case above to finish login.
                        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                            showProgress(true);
                            HashMap<String, String> requestParams = new HashMap<>();
                            requestParams.put(context.getString(R.string.user_id),
                                    AccountPreferences.getUserId(context.getApplicationContext()));
                            this.requestParams = requestParams;
                            AnalyticsHelper.requestApi(context, requestParams, "aboutme", null, this);
                        } else {
                            ViewUtils.showMessage(context, R.string
                                    .network_failure_msg, context, Toast.LENGTH_SHORT);
                        }
                    } else if (authResponse != null) {
                        Toast.makeText(context, authResponse.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "send_otp":
                    GenerateOtpResponse otpResponse = new JsonParser().fromJson(response.toString(),
                            GenerateOtpResponse.class);
                    // On success, the phone number and the texts from the response are bundled for
                    // VerifyMobileNumberFragment, and VerifyOtpListener receives its result; any
                    // other status does nothing here.
                    if (otpResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        VerifyMobileNumberFragment verifyFragment = new VerifyMobileNumberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(context.getString(R.string.action), 10);
                        String phoneKey = context.getString(R.string.phone);
                        ViewUtils.putText(phoneInput, bundle, phoneKey);
                        bundle.putString(context.getString(R.string.is_from), "register");
                        bundle.putBoolean(context.getString(R.string.request_for_otp), false);
                        bundle.putString(context.getString(R.string.primary_text), otpResponse.getPrimaryText());
                        bundle.putString(context.getString(R.string.secondary_text), otpResponse.getSecondaryText());
                        verifyFragment.setArguments(bundle);
                        verifyFragment.resultListener = new VerifyOtpListener(this);
                        // add(fragment, tag) attaches the child without a container view.
                        // commitAllowingStateLoss lets the commit go through even if the host
                        // state was already saved while the request was in flight.
                        getChildFragmentManager().beginTransaction().add(verifyFragment, null)
                                .commitAllowingStateLoss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Method for on Request finished
     *
     * @param message
     * @param requestValue
     * @param responseValue
     * @param apiEndType
     * @param source
     */
    @Override
    public void onRequestFinished(String message, int requestValue, Object responseValue,
                                  String apiEndType, Object source) {
        // The response value carries the request tag, which handleResponse switches on in the same
        // way as onRequestSuccess.
        String requestType = (String)responseValue;
        handleResponse(message, requestType, apiEndType);
    }
    /**
     * Method for handle response
     *
     * @param message
     * @param requestType
     * @param finalUrl
     */
    public void handleResponse(String message, String requestType, String finalUrl) {
        // Clears the progress overlay, then, per tag, shows the server message and logs it with
        // the endpoint path. Nothing happens once the fragment is detached.
        if (isAdded()) {
            showProgress(false);
            switch (requestType) {
                case "register":
                case "social_register":
                    // After a register attempt, the phone field and the verify button are locked,
                    // leaving the already confirmed number unchanged.
                    if(user != null){
                        setVerifyButtonEnabled(false);
                        phoneInput.setEnabled(false);
                    }
                    // Null or blank messages are neither shown nor logged.
                    if (message != null && !message.trim().isEmpty()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        logActivityResponse(message, finalUrl, "/api/account/authorization/" + requestType);
                    }
                    break;
                case "send_otp":
                    if (message != null && !message.trim().isEmpty()) {
                        // OTP errors appear in a snackbar with a CLOSE action rather than a toast;
                        // the text is set directly on the snackbar's text view.
                        SnackbarHelper snackbar = SnackbarHelper.make(rootLayout, 0);
                        TextView textView = snackbar.view.findViewById(com.zalvilix.purpllebase.R.id.snackbar_text);
                        textView.setText(message);
                        snackbar.setAction("CLOSE", new SnackbarActionListener(this));
                        snackbar.show();
                        logActivityResponse(message, finalUrl, "/api/account/authorization/send_otp");
                    }
                    break;
                case "aboutme":
                    // An "aboutme" outcome is only logged, with no message shown to the user.
                    logActivityResponse(message, finalUrl, "/api/account/user/aboutme");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends an "activity_response" event with the message, the URL, the endpoint and the last
     * request parameters. Nothing is sent when there is no activity or no parameters have been
     * stored yet.
     */
    public final void logActivityResponse(String message, String finalUrl, String endPoint) {
        if (getActivity() != null && !requestParams.isEmpty()) {
            // Works on a copy so the stored map is left unchanged. For example, register
            // parameters {name, email, phone, password, gender, otp} are logged as {name, email,
            // phone, gender}.
            HashMap<String, String> loggedParams = new HashMap<>(requestParams);
            loggedParams.remove(getString(R.string.password));
            loggedParams.remove(getString(R.string.otp));
            loggedParams.remove(getString(R.string.access_token));
            loggedParams.remove(getString(R.string.platform_token_id));
            AnalyticsEvent activityEvent = AnalyticsHelper.buildActivityEvent("register",
                    "default","",
                    0,"page",endPoint,finalUrl,message, loggedParams );
            AnalyticsHelper.sendEvent(getActivity().getApplicationContext(), "activity_response", activityEvent);
        }
    }

    /**
     * Method for validate email
     *
     * @return
     */
    public final boolean validateEmail() {
        String email = ViewUtils.getText(emailInput);
        if (TextUtils.isEmpty(email)) {
            // The focus listener is attached before requestFocus, so onFocusChange opens the
            // keyboard on the field that needs fixing; the other validators do the same.
            emailInput.setOnFocusChangeListener(this);
            emailInput.requestFocus();
            emailLayout.setError(context.getString(R.string.email_field_error_msg));
            emailLayout.setErrorEnabled(true);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setOnFocusChangeListener(this);
            emailInput.requestFocus();
            emailLayout.setError(context.getString(R.string.error_valid_email_address));
            emailLayout.setErrorEnabled(true);
            return false;
        } else {
            emailLayout.setError(null);
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * Method for validate name
     *
     * @return
     */
    public final boolean validateName() {
        // A name must contain at least one ASCII letter anywhere. For example, "1234" gets the
        // invalid-name error, while "J2" or "Ann-Marie" pass.
        String name = ViewUtils.getText(nameInput);
        if (TextUtils.isEmpty(name)) {
            nameInput.setOnFocusChangeListener(this);
            nameInput.requestFocus();
            nameLayout.setError(context.getString(R.string.name_field_err_msg));
            nameLayout.setErrorEnabled(true);
            return false;
        } else if (!name.matches(".*[A-Za-z].*")) {
            nameInput.setOnFocusChangeListener(this);
            nameInput.requestFocus();
            nameLayout.setError(context.getString(R.string.error_valid_name));
            nameLayout.setErrorEnabled(true);
            return false;
        } else {
            nameLayout.setError(null);
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * Method for validate password
     *
     * @return
     */
    public final boolean validatePassword() {
        // Social logins have no password field, so they always pass.
        if (!TextUtils.equals(loginAs, context.getString(R.string.purplle))) {
            return true;
        }
        String password = ViewUtils.getText(passwordInput);
        // Checks run in order: empty, then shorter than 6 characters, then outside the allowed
        // characters. "abc12" fails on length, "abc 123" fails because a space is not allowed, and
        // "abc_123" passes.
        if (TextUtils.isEmpty(password)) {
            passwordInput.setOnFocusChangeListener(this);
            passwordInput.requestFocus();
            passwordLayout.setError(getString(R.string
                    .password_field_error_msg));
            // The show/hide toggle is hidden while the password is empty and shown again in every
            // other outcome.
            showPasswordButton.setVisibility(View.GONE);
            return false;
        } else if (password.length() < 6) {
            showPasswordButton.setVisibility(View.VISIBLE);
            passwordInput.setOnFocusChangeListener(this);
            passwordInput.requestFocus();
            passwordLayout.setError(context.getString(R.string.error_password_minimum_characters));
            passwordLayout.setErrorEnabled(true);
            return false;
        } else if (!password.matches("[A-Z0-9a-z!@#$%.*_-]+")) {
            showPasswordButton.setVisibility(View.VISIBLE);
            passwordInput.setOnFocusChangeListener(this);
            passwordInput.requestFocus();
            passwordLayout.setError(context.getString(R.string.error_password_allowed_characters));
            passwordLayout.setErrorEnabled(true);
            return false;
        } else {
            showPasswordButton.setVisibility(View.VISIBLE);
            passwordLayout.setError(null);
            passwordLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Method for validate phone
     *
     * @return
     */
    public final boolean validatePhone() {
        // Only emptiness and a minimum length of 10 characters are checked; there is no upper
        // limit. For example, "98765" fails, while any ten characters pass. Both failures also
        // disable the verify button.
        String phoneNumber = ViewUtils.getText(phoneInput);
        if (TextUtils.isEmpty(phoneNumber)) {
            setVerifyButtonEnabled(false);
            phoneInput.setOnFocusChangeListener(this);
            phoneInput.requestFocus();
            phoneLayout.setError(getString(R.string.phone_should_not_be_empty));
            return false;
        } else if (phoneNumber.length() < 10) {
            setVerifyButtonEnabled(false);
            phoneInput.setOnFocusChangeListener(this);
            phoneInput.requestFocus();
            phoneLayout.setError(context.getString(R.string.error_valid_phone_number));
            phoneLayout.setErrorEnabled(true);
            return false;
        } else {
            phoneLayout.setError(null);
            phoneLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Method for validate phone verified
     *
     * @return
     */
    public final boolean validatePhoneVerified() {
        // Reads the flag on user, so user must be set. When the number is unverified, this also
        // hides the keyboard, enables the verify button and shows the "verify your number" error,
        // and callers rely on these side effects.
        if (user.isPhoneVerified()) {
            phoneLayout.setError(null);
            phoneLayout.setErrorEnabled(false);
            return true;
        } else {
            KeyboardUtils.hideKeyboard(context, phoneInput);
            setVerifyButtonEnabled(true);
            phoneLayout.setError(context.getString(R.string.verify_your_number));
            phoneLayout.setErrorEnabled(true);
            return false;
        }
    }

    /**
     * Enabled state and text color move together, so the button looks active only when it can be
     * pressed.
     */
    public final void setVerifyButtonEnabled(boolean enabled) {
        verifyButton.setEnabled(enabled);
        verifyButton.setTextColor(ContextCompat.getColor(context , enabled ?
                R.color.colorAccent : R.color.gray_background));
    }

    /**
     * Method for on Focus Change
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Posting defers showKeyboard until after the focus change has been processed by the view.
        // Since hasFocus is not checked, it runs for both gaining and losing focus.
        v.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(context, v);
            }
        });
    }

    /**
     * The progress bar and the touch-absorbing overlay always share the same visibility.
     */
    public final void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        frameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void sendOtp() {
        // Sends the current phone number with the lower-cased register action under the "send_otp"
        // tag; onRequestSuccess then opens the verification fragment. Without a network, only a
        // toast appears.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress(true);
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put(context.getString(R.string.phone),
                    phoneInput.getText().toString());
            requestParams.put(context.getString(R.string.action),
                    StringUtils.lowerCase(context.getString(R.string.register)));

            // Replacing requestParams here means an OTP error is logged with these parameters, not
            // with those of an earlier request.
            this.requestParams = requestParams;
            AnalyticsHelper.requestApi(getActivity(), requestParams,
                    "send_otp", null, this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the user through the form from the keyboard, validating the current field before
     * passing focus to the next enabled one.
     */
    public class RegisterEditorActionListener implements TextView.OnEditorActionListener {
        public RegisterEditorActionListener() {
            //empty constructor
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Send action is handled. Returning true for every action reports it as
            // consumed, so the default IME behavior does not run.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                switch (v.getId()) {
                    case R.id.name:
                        if (validateName()) {
                            nameLayout.setError(null);
                            nameLayout.setErrorEnabled(false);
                            // A locked, prefilled email is skipped, and focus jumps straight to
                            // the phone field.
                            if (emailInput.isEnabled()) {
                                emailInput.setOnFocusChangeListener(RegisterFragment.this);
                                emailInput.requestFocus();
                            } else {
                                phoneInput.setOnFocusChangeListener(RegisterFragment.this);
                                phoneInput.requestFocus();
                            }
                        }
                        break;
                    case R.id.email:
                        if (validateEmail()) {
                            // When the phone is locked because it was prefilled, the email step
                            // goes straight to sending the OTP instead of moving focus.
                            if (phoneInput.isEnabled()) {
                                emailLayout.setError(null);
                                emailLayout.setErrorEnabled(false);
                                phoneInput.setOnFocusChangeListener(RegisterFragment.this);
                                phoneInput.requestFocus();
                            } else {
                                KeyboardUtils.hideKeyboard(context, v);
                                sendOtp();
                            }
                        }
                        break;
                    case R.id.phone:
                        if (validatePhone()) {
                            // An unverified number sends the OTP right away, with the error from
                            // validatePhoneVerified cleared. A verified one moves on to the
                            // password field.
                            if (!validatePhoneVerified()) {
                                phoneLayout.setError(null);
                                phoneLayout.setErrorEnabled(false);
                                KeyboardUtils.hideKeyboard(context, v);
                                sendOtp();
                            } else {
                                    passwordInput.setOnFocusChangeListener(RegisterFragment.this);
                                    passwordInput.requestFocus();
                                }
                        }
                        break;
                    case R.id.password:
                        // A valid password only clears its error and hides the keyboard;
                        // registration still needs the submit button.
                        if (validatePassword()) {
                            passwordLayout.setError(null);
                            passwordLayout.setErrorEnabled(false);
                            KeyboardUtils.hideKeyboard(context, v);
                        }
                        break;
                    default:
                }
            }
            return true;
        }
    }
}
