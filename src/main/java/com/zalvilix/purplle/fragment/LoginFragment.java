/*
 * Drives a phone-number login screen hosted by an AuthenticationActivity. onCreateView binds the
 * layout, reads the launch arguments, configures a BureauAuth client for the build mode and wires
 * the input and button listeners. Proceeding validates the number; submitPhone then either starts
 * a background LoginStateRunnable or falls back to requestOtp. Replies arrive through the
 * ResultCallback methods onResponse and reportEvent: a send_otp reply opens the next screen with
 * the args built in requestOtp, and a v2/login reply saves a session, starts registration or falls
 * back to requesting an OTP. Shared state such as binding, enteredPhone and args ties these steps
 * together.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.model.authentication.AuthenticationResponse;
import com.zalvilix.purplle.model.otp.SendOtpResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

import analytics2.EventDataBuilder;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.ui.binding.CardFormBinding;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.UtilsHolder;
import app.model2.ProductDetails2;
import app.notification.ContextHolder;
import app.notification.RemoteConfigFetchHandler;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import com.google.android.gms.tasks.Task;

import id.bureau.auth.BureauAuth;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements ResultCallback<String>, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Host activity taken from getContext() in onCreateView; progress, navigation, session flags
     * and registration requests all go through it.
     */
    public AuthenticationActivity activity;
    public boolean isFromCart;
    public boolean isForNumberVerification;
    public boolean isElite;
    public boolean isCouponCode;
    public HashMap<String, String> analyticsParams;
    /**
     * Holds the bound views from onCreateView until onDestroyView clears it, so any use of it must
     * happen while the view exists.
     */
    public CardFormBinding binding;
    /**
     * Read from the arguments with a default of true, then passed on to the next screen in
     * requestOtp.
     */
    public boolean isPhoneNumber = false;
    /**
     * Optional prefill from the arguments; when non-empty it is shown and validated as the view is
     * created.
     */
    public String emailOrPhone = "";
    public Context context;
    /**
     * Built in onCreateView with a mode and id that depend on the build variant and build switch.
     */
    public BureauAuth bureauAuth;
    /**
     * Created in submitPhone on the calling thread just before the background thread starts, so it
     * is bound to that thread's looper.
     */
    public Handler handler;
    /**
     * Built in requestOtp before the OTP request goes out, and read again in onResponse to add the
     * registered flag before navigation.
     */
    public Bundle args;
    public boolean isNumberValid = true;
    /**
     * Trimmed number captured in submitPhone; used as the OTP request phone, the analytics value
     * and the error-report parameter.
     */
    public String enteredPhone = "";
    public GoogleApiClient apiClient;

    /**
     * Method  to save session data
     *
     * @param response Authentication Response Object
     * @param editor   Shared Preferences Editor Object
     * @param context  Context
     * @param loginAs  Login type
     */
    public static void saveLoginSession(AuthenticationResponse response, SharedPreferences.Editor editor, Context context, String loginAs) {
        // The whole store is cleared and committed synchronously first, so keys from a previous
        // user cannot survive into the new session.
        editor.clear().commit();
        AppPreferences.setSessionToken(context, response.getToken());
        // User id and login type are written through the editor after the clear and saved
        // asynchronously by apply().
        editor.putString("user_id", String.valueOf(response.getUserId()));
        editor.putString("loginAs", loginAs);
        editor.apply();

        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("userId", String.valueOf(response.getUserId()));
        // Fires the USER_REGISTRATION event with the user id every time a session is saved,
        // whether the account was new or existing.
        AnalyticsTracker.dispatchEvent(context, customParams, "USER_REGISTRATION");

        UtilsHolder.logUserProperties(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10001 are handled; any other code is passed to the
        // superclass and otherwise ignored.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                String phone = "";
                if (data != null) {
                    // The picked credential comes back as a parcelable extra, and its id holds the
                    // phone number as text.
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (credential != null) {
                        String rawPhoneNumber = credential.getId();
                        // Keeps the last ten characters of known formats: a 13-character id such
                        // as "+12" followed by ten digits drops the first three, a 14-character
                        // one drops four, and an 11-character id starting with "0" drops the
                        // leading zero.
                        if (rawPhoneNumber.startsWith("+")) {
                            if (rawPhoneNumber.length() == 13) {
                                phone = rawPhoneNumber.substring(3);
                            } else if (rawPhoneNumber.length() == 14) {
                                phone = rawPhoneNumber.substring(4);
                            }
                        } else if (rawPhoneNumber.startsWith("0")) {
                            if (rawPhoneNumber.length() == 11) {
                                phone = rawPhoneNumber.substring(1);
                            }
                        }

                        // Any other format leaves phone empty, so the field and its tag are both
                        // set to "".
                        binding.inputField.setText(phone);
                        // The tag records the picked number; submitPhone takes the BureauAuth path
                        // only while the typed text still equals this tag.
                        binding.inputField.setTag(phone);
                    }
                }
            } else {
                // A cancelled or failed pick stops automatic management of the API client.
                stopAutoManage();
            }
        }
    }

    /**
     * Overridden Method
     *
     * @param context Context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before the superclass call and used later for colors, keyboard handling and the
        // application context in requestOtp.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceed_mcv:
                // The keyboard is hidden first, and the number is validated again on click because
                // the button card keeps its listener even while shown as disabled.
                KeyboardUtils.hideKeyboard(context, view);
                if (binding.inputField.getText() != null && validatePhone(binding.inputField.getText().toString().trim())) {
                    submitPhone();
                }
                break;
        }
    }

    /**
     * Overridden Method
     *
     * @param inflater           Layout Inflater
     * @param container          {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return created View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);

        // Look up every required child view; the id of the first missing one is reported
        CardFormBinding created = null;
        // missingId is moved forward before each lookup, so when a lookup fails it already names
        // the view that was not found.
        int missingId = R.id.error_message_tv;
        PurplleTextView errorText = ViewBindings.findChildViewById(view, R.id.error_message_tv);
        if (errorText != null) {
            missingId = R.id.heading_tv;
            PurplleTextView titleText = ViewBindings.findChildViewById(view, R.id.heading_tv);
            if (titleText != null) {
                missingId = R.id.login_iv;
                ImageView icon = ViewBindings.findChildViewById(view, R.id.login_iv);
                if (icon != null) {
                    missingId = R.id.login_signup_tv;
                    PurplleTextView instructionText = ViewBindings.findChildViewById(view, R.id.login_signup_tv);
                    if (instructionText != null) {
                        missingId = R.id.mobile_no_et;
                        PurplleEditText phoneInput = ViewBindings.findChildViewById(view, R.id.mobile_no_et);
                        if (phoneInput != null) {
                            missingId = R.id.mobile_no_layout;
                            TextInputLayout phoneLayout = ViewBindings.findChildViewById(view, R.id.mobile_no_layout);
                            if (phoneLayout != null) {
                                missingId = R.id.mobile_no_mcv;
                                MaterialCardView phoneCard = ViewBindings.findChildViewById(view, R.id.mobile_no_mcv);
                                if (phoneCard != null) {
                                    missingId = R.id.privacy_policy;
                                    PurplleTextView privacyPolicyText = ViewBindings.findChildViewById(view, R.id.privacy_policy);
                                    if (privacyPolicyText != null) {
                                        missingId = R.id.proceed_mcv;
                                        MaterialCardView buttonCard = ViewBindings.findChildViewById(view, R.id.proceed_mcv);
                                        if (buttonCard != null) {
                                            missingId = R.id.proceed_tv;
                                            PurplleTextView buttonText = ViewBindings.findChildViewById(view, R.id.proceed_tv);
                                            if (buttonText != null) {
                                                // Only the extra options layout is looked up without
                                                // a null check, so that view may be absent while all
                                                // the others are required.
                                                created = new CardFormBinding((ConstraintLayout) view, titleText, instructionText, icon,
                                                        privacyPolicyText, phoneInput, phoneCard, errorText, buttonCard, buttonText,
                                                        ViewBindings.findChildViewById(view, R.id.extra_options_layout));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A layout missing any required view fails at once with the resource name of the first
        // missing id.
        if (created == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = created;
        // The hosting context must be an AuthenticationActivity; any other host fails this cast.
        activity = (AuthenticationActivity) getContext();

        if (getArguments() != null) {
            // Each flag has a default for when its key is absent; the phone flag defaults to true
            // and the cart-related flags to false.
            isPhoneNumber = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_phone_number), true);
            emailOrPhone = getArguments().getString(PurplleApplication.instance.getString(R.string.email_or_phone));
            isFromCart = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_from_cart), false);
            isForNumberVerification = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_for_number_verification), false);
            isElite = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_elite), false);
            isCouponCode = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_coupon_code), false);
        }

        if (getActivity() instanceof AndroidBaseActivity)
            ((AndroidBaseActivity) getActivity()).setPageInfo("login", "default", "");

        // PAGE EVENT OF ANALYTICS
        ProductDetails2 productDetails = AnalyticsTracker.newPageEventWithScreen("login",
                PurplleApplication.instance.getString(R.string.default_str), "", PurplleApplication.instance.getString(R.string.is_fragment), "b", 0);
        productDetails.payload = PurplleApplication.instance.getString(R.string.bureau);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails, "PAGE_SCREEN_VIEW");

        // A release build uses production mode with the main id; other builds use production mode
        // with the test id when the switch state is 0, and sandbox mode with the main id
        // otherwise.
        boolean isProductBuild = "release".equalsIgnoreCase(AppPreferences.getBuildVariant(PurplleApplication.instance));
        if (isProductBuild) {
            bureauAuth = new BureauAuth(BureauAuth.Mode.Production, PurplleApplication.instance.getResources().getString(R.string.BUREAU_ID));
        } else if (AppPreferences.getBuildSwitchState(PurplleApplication.instance) == 0) {
            bureauAuth = new BureauAuth(BureauAuth.Mode.Production, PurplleApplication.instance.getResources().getString(R.string.BUREAU_TEST_ID));
        } else {
            bureauAuth = new BureauAuth(BureauAuth.Mode.Sandbox, PurplleApplication.instance.getResources().getString(R.string.BUREAU_ID));
        }

        // The focus, text and editor listeners each receive this fragment so they can reach its
        // fields and methods.
        binding.inputField.setOnFocusChangeListener(new CredentialPickerFocusListener(this));

        // The button starts disabled and is enabled only once validatePhone accepts the text.
        setProceedEnabled(false);

        binding.buttonCard.setOnClickListener(this);

        binding.inputField.addTextChangedListener(new PhoneNumberTextWatcher(this));

        binding.inputField.setOnEditorActionListener(new EditorActionListener(this, 0));

        // getString may return null when the key is missing, which is why the prefill is
        // null-checked before use.
        if (emailOrPhone != null && !emailOrPhone.isEmpty()) {
            binding.inputField.setText(emailOrPhone);
            validatePhone(emailOrPhone);

        }

        // Privacy Policy
        // Text Color Changes

        String text = getString(R.string.privacy_policy_login_fragment);
        // LinkMovementMethod is what makes the URL spans in the HTML text respond to taps.
        binding.labelText.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the string's anchor tags into URLSpans; the result is cast to
        // Spannable so extra spans can be added.
        Spannable spannableString = (Spannable) Html.fromHtml(text);
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);

        for (URLSpan span1 : spans) {
            // Each link gets an UnderlineSpan over the same range whose draw state turns off the
            // underline and paints the link purple and fake-bold, so links are told apart by color
            // and weight instead.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                    // The color is resolved when the text is drawn, using the context saved in
                    // onAttach.
                    tp.setColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                    tp.setFakeBoldText(true);
                }
            }, spannableString.getSpanStart(span1), spannableString.getSpanEnd(span1), 0);
        }

        binding.labelText.setText(spannableString);

        // opening the Icons Based on the remote Config data
        String onboarImageURL = FirebaseRemoteConfig.getInstance().getString(getString(R.string.login_onboard_image));
        // The image stays hidden unless remote config supplies a non-blank URL, and a blank value
        // leaves no empty space.
        binding.icon.setVisibility(View.GONE);
        if (!onboarImageURL.trim().isEmpty()) {
            // Glide loads the URL built from the trimmed value, showing the placeholder color
            // while loading and on error.
            binding.icon.setVisibility(View.VISIBLE);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                    .load(StringUtils2.buildImageUrl(PurplleApplication.instance, onboarImageURL.trim()))
                    .placeholder(R.color.placeholder_color))
                    .error(R.color.placeholder_color))
                    .into(binding.icon);
        }


        // Cart entry hides the image even if one was loaded, and keeps the subtitle's space as
        // INVISIBLE while showing a context title.
        if (isFromCart) {
            binding.icon.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);

            // The title is chosen by priority: number verification first, then elite, then coupon,
            // then the general shopping message.
            if (isForNumberVerification) {
                binding.titleText.setText(getString(R.string.verify_mobile_for_proceed_to_pay));
            } else if (isElite) {
                binding.titleText.setText(getString(R.string.login_to_become_elite));
            } else if (isCouponCode) {
                binding.titleText.setText(getString(R.string.login_to_apply_coupon));
            } else {
                binding.titleText.setText(getString(R.string.login_to_complete_your_shopping));
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree while the fragment instance lives on.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Automatic management of the API client is stopped whenever the screen leaves the
        // foreground.
        stopAutoManage();
    }

    /**
     * The GoogleApiClient connection callbacks are required by the implemented interfaces; all
     * three are left empty here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onResponse(JSONObject jsonResponse, String requestTag) {
        // Progress is hidden for every response, even when the fragment is detached or the body is
        // null.
        activity.hideProgress();

        if (isAdded() && jsonResponse != null) {
            switch (requestTag) {
                case "v2/send_otp":
                    SendOtpResponse data = new Gson().fromJson(jsonResponse.toString(), SendOtpResponse.class);
                    Toast.makeText(getContext(), getString(R.string.otp_sent_msg), Toast.LENGTH_SHORT).show();
                    // Stores whether the server reports the number as registered, with a value of
                    // 1 meaning true, in the args filled by requestOtp.
                    args.putBoolean(PurplleApplication.instance.getString(R.string.is_registered), (data.getIsRegistered() == 1));
                    activity.openScreen(args, "enter_password");
                    break;

                case "v2/login":
                    AuthenticationResponse authData = new Gson().fromJson(jsonResponse.toString(), AuthenticationResponse.class);
                    // A login counts only when the parsed status equals the success string;
                    // anything else, including a null parse, falls back to requesting an OTP.
                    if (authData != null && authData.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))) {

                        // A registered user gets a saved session and the activity is marked
                        // auto-authenticated before fetching the profile for that user id.
                        if (authData.getIsRegistered() == 1) {
                            trackInteraction(PurplleApplication.instance.getString(R.string.bureau_login));
                            SharedPreferences.Editor editor = AppPreferences2.getInstance(PurplleApplication.instance).userStore.edit();

                            Context appContext = PurplleApplication.instance;
                            saveLoginSession(authData, editor, appContext, appContext.getString(R.string.purplle));
                            String tagUserId = String.valueOf(authData.getUserId());
                            activity.loginAs = activity.getString(R.string.purplle);
                            activity.autoAuthenticated = true;
                            activity.fetchAboutMe(tagUserId);

                        } else {
                            trackInteraction(PurplleApplication.instance.getString(R.string.bureau_registration));
                            String phone = authData.getPhone();
                            // An unregistered number starts a registration request with the phone
                            // from the login reply, and the activity is the callback for that
                            // request.
                            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                                activity.showProgress();
                                HashMap<String, String> registrationParams = new HashMap<>();
                                registrationParams.put(activity.getString(R.string.phone), phone);
                                registrationParams.put(activity.getString(R.string.action), activity.getString(R.string.bureau_registration));
                                registrationParams.put(activity.getString(R.string.mode_device), activity.getString(R.string.mode_device_value));
                                // The activity keeps the registration type and parameters so its
                                // own handling of the registration reply can use them.
                                activity.registrationType = "register";
                                activity.requestParams = registrationParams;
                                activity.autoAuthenticated = true;
                                ApiUtils.sendPostRequest(activity, registrationParams, "v2/user_registration", activity);
                            } else {
                                // Without a network connection only a toast is shown and no
                                // request is sent.
                                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else requestOtp();
                    break;
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void reportEvent(String errorString, String errorHeading, String errorMessage, int errorCode, String requestTag, String endPointUrl) {
        // Progress is hidden first; the rest runs only while the fragment is still attached.
        activity.hideProgress();
        if (isAdded()) {
            // The previous error is cleared before the new one is decided on.
            binding.errorText.setVisibility(View.GONE);
            switch (requestTag) {
                default:
                    // In the default branch errors are shown and reported only when a heading is
                    // present; the message itself is shown only when it is also non-empty.
                    if (StringUtils2.isNotEmpty(errorHeading)) {
                        if (StringUtils2.isNotEmpty(errorMessage)) {
                            Toast.makeText(PurplleApplication.instance, errorMessage, Toast.LENGTH_SHORT).show();
                            if (isAdded()) {
                                binding.errorText.setVisibility(View.VISIBLE);
                                binding.errorText.setText(errorMessage);
                            }
                        }

                        if (getActivity() != null && getActivity() instanceof AndroidBaseActivity) {
                            if (enteredPhone != null) {
                                HashMap<String, String> productId2 = new HashMap<String, String>();
                                // The error report pairs the entered phone, under the
                                // email-or-phone key, with the send_otp path.
                                productId2.put(PurplleApplication.instance.getString(R.string.email_or_phone), enteredPhone);
                                ((AndroidBaseActivity) getActivity()).reportApiError(errorCode, errorHeading, endPointUrl, "/neo/user/authorization/v2/send_otp", errorString, productId2);
                            }
                        }
                    }
                    break;
                // A failed login is recorded as an API error event and then falls back to the OTP
                // flow, so the user can still continue.
                case "v2/login":
                    ProductDetails2 productDetails = AnalyticsTracker.newApiErrorEvent("login", PurplleApplication.instance.getString(R.string.default_str),
                            "", 0, PurplleApplication.instance.getString(R.string.is_fragment), "/neo/user/authorization/v2/login",
                            endPointUrl, errorHeading, analyticsParams, errorString, errorCode);
                    EventDataBuilder.trackEvent(PurplleApplication.instance, "activity_response", productDetails);
                    requestOtp();
                    return;
            }
        }
    }

    public void setProceedEnabled(boolean enabled) {
        // Only the text view's enabled state changes; the card's click listener stays set, which
        // is why onClick validates again.
        binding.buttonText.setEnabled(enabled);
        if (enabled) {
            binding.buttonCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
            // An enabled button has no stroke, while the disabled look uses a 3-pixel border in
            // the border color.
            binding.buttonCard.setStrokeWidth(0);
            binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            binding.buttonCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.variant_oos_color));
            binding.buttonCard.setStrokeWidth(3);
            binding.buttonCard.setStrokeColor(ContextCompat.getColor(context, R.color.variant_oos_border));
            binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.variant_oos_text_color));
        }
    }

    public void submitPhone() {
        // Progress is shown before either path starts, and whichever reply comes back hides it.
        activity.showProgress();
        enteredPhone = binding.inputField.getText().toString().trim();
        // The bureau toggle defaults to true when the preference has never been set.
        if (AppPreferences2.getInstance(PurplleApplication.instance).preferences.getBoolean(PurplleApplication.instance.getString(R.string.bureau_toggle), true)) {
            // Bureau authentication only runs for the number picked from the credential hint
            if (binding.inputField.getTag() != null && binding.inputField.getTag().toString().equals(enteredPhone)) {
                // The BureauAuth path runs on a new thread so it does not block the UI thread.
                handler = new Handler();
                new Thread(new LoginStateRunnable(this)).start();
            } else {
                // A typed or edited number that no longer equals the picked number goes straight
                // to the OTP request.
                requestOtp();
            }
        } else {
            requestOtp();
        }
    }

    public void requestOtp() {
        // The existing arguments bundle is reused when present, so the phone and phone flag are
        // written into it in place.
        args = (getArguments() != null) ? getArguments() : new Bundle();
        args.putString(PurplleApplication.instance.getString(R.string.email_or_phone), enteredPhone);
        args.putBoolean(PurplleApplication.instance.getString(R.string.is_phone_number), isPhoneNumber);

        String phone = enteredPhone;
        activity.showProgress();

        // The holder is filled only once, with the application context of the first caller. Later
        // calls reuse that context.
        if (ContextHolder.instance == null) {
            ContextHolder holder = new ContextHolder();
            holder.context = context.getApplicationContext();
            ContextHolder.instance = holder;
        }
        // Starts the SMS Retriever with the stored application context, with listeners attached
        // for success and failure.
        Task<Void> task = SmsRetriever.getClient(ContextHolder.instance.context).startSmsRetriever();
        task.addOnSuccessListener(new com.google.firebase.messaging.SmsRetrieverStartListener());
        task.addOnFailureListener(new RemoteConfigFetchHandler());

        final HashMap<String, String> customParams = new HashMap<>();
        customParams.put(PurplleApplication.instance.getString(R.string.phone), phone);
        // The send_otp request carries only the phone, and its reply or error comes back to this
        // fragment's onResponse or reportEvent.
        ApiUtils.sendRequest(PurplleApplication.instance, customParams, "v2/send_otp", null, LoginFragment.this);
    }

    /**
     * Stop AutoManage
     */
    public void stopAutoManage() {
        // Does nothing while detached from an activity or while no API client has been set.
        if (getActivity() != null && apiClient != null) {
            FragmentActivity activity = getActivity();
            // Unregisters the client from the activity's lifecycle (throws when automatic
            // management was never enabled for it), then disconnects the fragment's own client.
            apiClient.stopAutoManage(activity);
            apiClient.disconnect();
        }
    }

    /**
     * @param phone phone number to check
     * @return returns true if valid phone otherwise false
     */
    public boolean validatePhone(String phone) {
        // A number is accepted only when it matches the platform phone pattern, has exactly ten
        // characters and does not start with "0"; for example "9876543210" passes and "0987654321"
        // fails.
        if (Patterns.PHONE.matcher(phone).matches() && phone.length() == 10 && !phone.startsWith("0") && !phone.equalsIgnoreCase("0000000000")) {
            // Validation also updates the UI, hiding the error and enabling the button on success,
            // so calling it has visible effects.
            binding.errorText.setVisibility(View.GONE);
            setProceedEnabled(true);
            return true;
        } else {
            // Empty input gets its own message; any other rejected input, such as "12345", gets
            // the invalid-number message.
            if (phone.length() == 0) {
                binding.errorText.setText(getString(R.string.mb_validation_empty));
            } else {
                binding.errorText.setText(getString(R.string.mb_validation_invalid));
            }
            binding.errorText.setVisibility(View.VISIBLE);
            setProceedEnabled(false);
            return false;
        }
    }

    /**
     * @param action Authentication Action
     */
    public void trackInteraction(String action) {
        // Records a click interaction on login with the given action and the entered phone, used
        // to tell bureau login from bureau registration.
        ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("login", PurplleApplication.instance.getString(R.string.default_str), "", "b",
                PurplleApplication.instance.getString(R.string.click_str), PurplleApplication.instance.getString(R.string.login),
                action, enteredPhone, PurplleApplication.instance.getString(R.string.default_str),
                PurplleApplication.instance.getString(R.string.is_fragment));

        EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", productDetails);
    }

    @Override
    public void onConnected(@Nullable Bundle state) {

    }
}
