/*
 * Bottom-sheet dialog that takes a phone number when none is given, asks the server to send an
 * OTP, gathers the six digits typed or read from SMS, and posts them for verification. Arguments
 * read in onCreateView pick the first screen (phone entry or OTP entry) and whether sendOtp fires
 * at once. Both requests answer through onResponse or reportEvent, keyed by the tag "send_otp" or
 * "verify_otp". startCountdown hides the resend and password links, and any verify reply cancels
 * the countdown and shows resend again. On close, handleClose either dismisses or sets an activity
 * result and finishes the activity, and closedAfterVerify stops it from acting after a successful
 * verify has already closed the sheet.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.otp.GenerateOtpResponse;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.core2.FontUtils;
import app.helpers.DeepLinkNavigator;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.notification.SmsRetrieverReceiver;
import analytics2.EventDataBuilder;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class VerifyMobileNumberFragment extends BottomSheetDialogFragment implements View.OnClickListener, ResultCallback<String>, SmsRetrieverReceiver.OtpListener {

    public EditText phoneEditText;
    public RelativeLayout phoneMainLayout;
    public TextView resendOtpView;
    public LinearLayout otpLayout;
    public TextInputLayout phoneInputLayout;
    /**
     * Six single-digit boxes in order. verifyOtp joins them, and onCodeReceived fills them only
     * when the SMS code has exactly this many characters.
     */
    public EditText[] otpEditTexts;
    public Button submitButton;
    /**
     * Comes from the arguments, or from the phone field once validatePhoneNumber accepts it, and
     * is sent as the phone parameter.
     */
    public String phoneNumber;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView loginViaPasswordView;
    public Context context;
    /**
     * Mode code from the arguments, default 20. The values 10, 20, 30 and 40 pick the setup in
     * onCreateView, the send_otp parameters and the analytics events. Only 30 reaches the
     * result-and-finish path after a successful verify.
     */
    public int action;
    /**
     * Non-null while a countdown runs. A successful send starts one only if this is null, and
     * every verify reply cancels it and sets it back to null.
     */
    public CountDownTimer countDownTimer;
    public LinearLayout otpReadLayout;
    public TextView timerText;
    public String otp;
    public String email;
    /**
     * Picks whether sendOtp and verifyOtp send the phone or the email key (default true), except
     * for action 10, which always sends the phone.
     */
    public boolean isPhoneNumberLogin;
    public boolean isFromCart;
    public boolean showLoginViaPassword;
    public boolean requestForOtp;
    public boolean continueToCheckout;
    public boolean applyCoupon;
    public ItemClickListener resultListener;
    /**
     * Sent as the action parameter of send_otp when non-null. When it equals the loggedin string,
     * an email is added to that request too.
     */
    public String mergeType;
    public String primaryTextOverride;
    public String secondaryTextOverride;
    public String deeplinkUrl;
    /**
     * Parameters of the latest request. reportEvent attaches them to error reports and reports
     * nothing while the map is empty.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public MaterialProgressBar progressBar;
    public AppPreferences2 userPrefs;
    /**
     * Set just before the sheet closes itself after a successful verify, so that the handleClose
     * run triggered by onDismiss skips its own result and finish.
     */
    private boolean closedAfterVerify;

    /**
     * Registered in onResume and unregistered in onPause, so it only listens while the fragment is
     * resumed. It delivers codes to onCodeReceived.
     */
    public final SmsRetrieverReceiver smsReceiver = new SmsRetrieverReceiver(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public final void onAttach(Context context) {
        // Kept for resource, colour and service lookups in every later callback, so it must be set
        // before onCreateView runs.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.verify_number_fragment, container, false);
        // Taps outside the sheet do not close it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        this.userPrefs = AppPreferences2.getInstance(context);
        submitButton = rootView.findViewById(R.id.submit);
        progressBar = rootView.findViewById(R.id.progress_bar);
        rootView.findViewById(R.id.cut_button).setOnClickListener(this);
        setLoading(false);

        progressBar.setVisibility(View.GONE);
        primaryText = rootView.findViewById(R.id.primary_text);
        secondaryText = (TextView) rootView.findViewById(R.id.secondary_text);
        loginViaPasswordView = (TextView) rootView.findViewById(R.id.login_via_password);
        otpLayout = (LinearLayout) rootView.findViewById(R.id.ll_otp);
        loginViaPasswordView.setVisibility(View.GONE);
        loginViaPasswordView.setOnClickListener(this);

        // The boxes map to otp1..otp6 in that order, and the index of each box in this array is
        // the digit position verifyOtp uses.
        otpEditTexts = new EditText[6];
        otpEditTexts[0] = rootView.findViewById(R.id.otp1);
        otpEditTexts[1] = rootView.findViewById(R.id.otp2);
        otpEditTexts[2] = rootView.findViewById(R.id.otp3);
        otpEditTexts[3] = rootView.findViewById(R.id.otp4);
        otpEditTexts[4] = rootView.findViewById(R.id.otp5);
        otpEditTexts[5] = rootView.findViewById(R.id.otp6);

        for (int i = 0; i < 6; i++) {
            // Each watcher and key listener is given its box index, so it knows which position it
            // serves.
            otpEditTexts[i].addTextChangedListener(new OtpDigitTextWatcher(this, i));
            otpEditTexts[i].setOnKeyListener(new VerifyMobileKeyListener(this, i));
        }

        EditText firstOtpEditText = otpEditTexts[0];
        firstOtpEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(firstOtpEditText, InputMethodManager.SHOW_IMPLICIT);
        }

        phoneMainLayout = (RelativeLayout) rootView.findViewById(R.id.phone_main_layout);
        phoneInputLayout = (TextInputLayout) rootView.findViewById(R.id.phone_input_layout);
        phoneInputLayout.setTypeface(FontUtils.getDefaultTypeface(getActivity()));

        // Keeps the submit button disabled until validatePhoneNumber accepts a number.
        // setVerifyButtonEnabled further down also sets the background, and whichever of the two
        // runs last decides the look.
        updateSubmitButtonState(false);

        otpReadLayout = rootView.findViewById(R.id.ll_otp_read);
        timerText = rootView.findViewById(R.id.time);
        resendOtpView = rootView.findViewById(R.id.resend_otp);
        resendOtpView.setOnClickListener(this);
        resendOtpView.setVisibility(View.GONE);
        resendOtpView.setEnabled(false);
        // The label doubles as the mode: onClick verifies when the text equals the verify string
        // and otherwise treats the tap as a phone submission. showPhoneInput and showOtpInput
        // rewrite it later.
        if (requestForOtp) {
            submitButton.setText(getString(R.string.verify));
        } else {
            submitButton.setText(getString(R.string.Continue));
        }
        submitButton.setOnClickListener(this);
        ViewCompat.setElevation(submitButton, context.getResources().getDimension(R.dimen._2dp));
        setVerifyButtonEnabled(false);
        phoneEditText = rootView.findViewById(R.id.phone_edit_text);
        phoneEditText.setOnEditorActionListener(new PhoneEditorActionListener());
        phoneEditText.addTextChangedListener(new MobileNumberTextWatcher(this));

        // Every key is a string resource. Missing values fall back to action 20, phone login true,
        // request OTP true, and false for the other flags.
        if (getArguments() != null) {
            isFromCart = getArguments().getBoolean(context.getString(R.string.is_from_cart), false);
            action = getArguments().getInt(context.getString(R.string.action), 20);
            isPhoneNumberLogin = getArguments().getBoolean(context.getString(R.string.is_phone_number), true);
            requestForOtp = getArguments().getBoolean(getString(R.string.request_for_otp), true);
            email = getArguments().getString(context.getString(R.string.email));
            phoneNumber = getArguments().getString(context.getString(R.string.phone));
            mergeType = getArguments().getString(context.getString(R.string.merge), null);
            primaryTextOverride = getArguments().getString(context.getString(R.string.primary_text), null);
            secondaryTextOverride = getArguments().getString(context.getString(R.string.secondary_text), null);
            showLoginViaPassword = getArguments().getBoolean(context.getString(R.string.show_login_via_password), false);
            deeplinkUrl = getArguments().getString(context.getString(R.string.deeplink_url), deeplinkUrl);
            applyCoupon = getArguments().getBoolean(context.getString(R.string.apply_coupon_untranslatable), false);
            continueToCheckout = getArguments().getBoolean(context.getString(R.string.continue_to_check_out), false);
            // Cart flow: with no phone the sheet asks for a number first, and with one it goes
            // straight to OTP entry. No countdown starts here; onResponse starts it after a
            // successful send.
            if (isFromCart) {
                loginViaPasswordView.setVisibility(View.GONE);
                if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
                    mergeType = context.getString(R.string.phone_add);
                    showPhoneInput();
                } else {
                    showOtpInput();
                    if (requestForOtp) {
                        sendOtp();
                    }
                    mergeType = context.getString(R.string.loggedin);
                }
            } else {
                // Actions 10, 40 and 20 share one setup: each text shows its override or is
                // hidden, and the OTP screen opens with an immediate countdown. Any other value
                // leaves the layout as inflated.
                switch (action) {
                    case 10:
                    case 40:
                    case 20:
                        if (primaryTextOverride != null)
                            primaryText.setText(primaryTextOverride);
                        else {
                            primaryText.setVisibility(View.GONE);
                        }
                        if (secondaryTextOverride != null)
                            secondaryText.setText(secondaryTextOverride);
                        else {
                            secondaryText.setVisibility(View.GONE);
                        }
                        if (showLoginViaPassword) {
                            loginViaPasswordView.setVisibility(View.VISIBLE);
                        } else {
                            loginViaPasswordView.setVisibility(View.GONE);
                        }
                        showOtpInput();
                        if (requestForOtp) {
                            sendOtp();
                        }
                        startCountdown();
                        break;
                    // Action 30 keeps the default texts unless overridden and, like the cart flow,
                    // asks for a phone first when none was passed.
                    case 30:
                        loginViaPasswordView.setVisibility(View.GONE);
                        if (primaryTextOverride != null)
                            primaryText.setText(primaryTextOverride);
                        if (secondaryTextOverride != null)
                            secondaryText.setText(secondaryTextOverride);
                        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
                            mergeType = context.getString(R.string.phone_add);
                            showPhoneInput();
                        } else {
                            mergeType = context.getString(R.string.loggedin);
                            showOtpInput();
                            if (requestForOtp) {
                                sendOtp();
                            }
                            startCountdown();
                        }
                        break;
                }
            }
        }
        // Tags the host activity with this page; handleClose restores the previous page info for
        // action 30.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("otp_verification", "default", "");
        }
        AnalyticsTracker.trackPageView(getContext(), "otp_verification", "default", "", "fragment", "");
        return rootView;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // SOFT_INPUT_ADJUST_RESIZE below makes the window shrink when the keyboard opens, so the
        // digit boxes and button are not covered.
        dialog.setOnShowListener(new NonHideableBottomSheetListener());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back is taken only on ACTION_UP and consumed (returns true), so handleClose decides how
        // the sheet closes instead of the default back handling.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleClose();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes the sheet to its content, then expands it once the view has been laid out.
            dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            View view = getView();
            // Expand the sheet once the view has been laid out
            view.post(new BottomSheetExpandRunnable(view));
        }
    }

    public final void sendOtp() {
        // Without a network only a toast is shown: no loading indicator and no request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            setLoading(true);
            HashMap<String, String> params = new HashMap<>();
            String url = null;

            // The url stays null for action values other than the four handled here.
            switch (action) {
                case 20:
                case 30:
                case 40:
                    url = "send_otp";
                    if (isPhoneNumberLogin) {
                        // phone number
                        params.put(context.getString(R.string.phone), phoneNumber);
                    } else {
                        params.put(context.getString(R.string.email), email);
                    }

                    if (mergeType != null) {
                        params.put(context.getString(R.string.action), mergeType);
                    }

                    // A loggedin merge always carries an email, either the one passed in or the
                    // stored account email.
                    if (mergeType != null && mergeType.equalsIgnoreCase(context.getString(R.string.loggedin))) {
                        if (email != null) {
                            params.put(context.getString(R.string.email), email);
                        } else {
                            params.put(context.getString(R.string.email), AppPreferences.getEmail(context));
                        }
                    }
                    if (action == 40) {
                        ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", "default", "", "", "click", "login", "forgot_password_resend", "default", "", "");
                        EventDataBuilder.trackEvent(getContext(), "interaction", productDetails2);
                    }
                    break;

                // Action 10 always sends the phone and the lowercased register string as the
                // action, and ignores mergeType and isPhoneNumberLogin.
                case 10:
                    url = "send_otp";
                    params.put(context.getString(R.string.phone), phoneNumber);
                    params.put(context.getString(R.string.action), StringUtils.lowerCase(context.getString(R.string.register)));
                    break;

            }
            // Saved so reportEvent can attach these parameters if the request fails.
            requestParams = params;
            ApiUtils.sendRequest(getActivity(), params, url, null, this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void verifyOtp() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            setLoading(true);
            // Digits are trimmed and joined in box order, so an empty box adds nothing: boxes
            // 1,2,empty,4,5,6 give "12456", a five-character code.
            StringBuilder otpText = new StringBuilder();
            for (EditText otpEditText : otpEditTexts) {
                otpText.append(otpEditText.getText().toString().trim());
            }
            otp = otpText.toString();
            HashMap<String, String> params = new HashMap<>();
            if (isPhoneNumberLogin) {
                params.put(context.getString(R.string.phone), phoneNumber);
            } else {
                params.put(context.getString(R.string.email), email);
            }
            params.put(context.getResources().getString(R.string.otp), otp);

            requestParams = params;
            // The verify_otp tag routes the reply in onResponse and reportEvent.
            ApiUtils.sendPostRequest(getActivity(), params, "verify_otp", this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject result, String tag) {
        String requestTag = tag;
        // Replies are ignored once the fragment is no longer added, because the handling below
        // needs the host for strings, views and the activity.
        if (isAdded()) {
            if (result != null) {
                setLoading(false);
                switch (requestTag) {
                    case "send_otp":
                        GenerateOtpResponse response = new Gson().fromJson(result.toString(), GenerateOtpResponse.class);
                        // Success is checked case-insensitively against the success string. Any
                        // other status leaves the screen unchanged and shows no message.
                        if (response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            Toast.makeText(context, getString(R.string.otp_successful), Toast.LENGTH_SHORT).show();
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            primaryText.setText(context.getString(R.string.enter_otp_sent_on_your_phone));
                            // The secondary line shows the number joined with "+91-" in dark gray.
                            // For the cart flow, an icon glyph and an "edit" label follow, each
                            // carrying its own clickable span.
                            if (phoneNumber != null) {
                                SpannableString spannableString = new SpannableString(androidx.browser.trusted.PrefixJoin.join("+91-", phoneNumber));
                                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), 0, spannableString.length(), 0);
                                spannableStringBuilder.append(spannableString).append(" ");
                                if (isFromCart) {
                                    OtpResendSpan otpResendSpan = new OtpResendSpan(this);
                                    OtpLinkSpan otpLinkSpan = new OtpLinkSpan(this);
                                    SpannableString spannableString1 = new SpannableString(context.getString(R.string.user_edit_icon_id));
                                    spannableString1.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, spannableString1.length(), 0);
                                    spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), 0, spannableString1.length(), 0);
                                    spannableString1.setSpan(otpResendSpan, 0, spannableString1.length(), 0);
                                    spannableStringBuilder.append(spannableString1);
                                    SpannableString spannableString2 = new SpannableString(" " + getString(R.string.edit));
                                    spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), 0, spannableString2.length(), 0);
                                    spannableString2.setSpan(otpLinkSpan, 0, spannableString2.length(), 0);
                                    spannableStringBuilder.append(spannableString2);
                                    // LinkMovementMethod is what lets the clickable spans in this
                                    // TextView respond to taps.
                                    secondaryText.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                                secondaryText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                                secondaryText.setVisibility(View.VISIBLE);
                            }
                            // A resend while a countdown is running does not start a second timer.
                            if (countDownTimer == null) {
                                startCountdown();
                            }
                            showOtpInput();
                        }
                        break;
                    case "verify_otp":
                        // Every verify reply, success or failure, re-enables resend and stops the
                        // countdown, so the user can ask for a new code.
                        resendOtpView.setEnabled(true);
                        resendOtpView.setVisibility(View.VISIBLE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            otpReadLayout.setVisibility(View.GONE);
                            countDownTimer = null;
                        }
                        VerifyOtpResponse verifyOtpResponse = new Gson().fromJson(result.toString(), VerifyOtpResponse.class);

                        // Only a successful reply in action 30 with a live activity closes the
                        // sheet. For other actions the reply only resets the resend state above.
                        if (verifyOtpResponse.getStatus().equalsIgnoreCase(getString(R.string.success))
                                && action == 30 && getActivity() != null) {
                            Toast.makeText(context, verifyOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // The flag must be set before dismissing, because the dismissal runs
                            // onDismiss and then handleClose, which would otherwise set the result
                            // and finish a second time.
                            closedAfterVerify = true;
                            dismissAllowingStateLoss();
                            userPrefs.userStore.putBoolean("is_verified", true);
                            userPrefs.userStore.putString("user_phone", phoneNumber);
                            Intent intent = new Intent();
                            intent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            // For coupon or checkout, the verified response goes to the listener
                            // and the activity stays open. Otherwise the code follows the deep
                            // link or finishes the activity.
                            if (applyCoupon || continueToCheckout) {
                                if (resultListener != null) {
                                    resultListener.onItemClick(null, 0, verifyOtpResponse);
                                }
                            } else {
                                if (deeplinkUrl != null) {
                                    DeepLinkNavigator.navigate(context, deeplinkUrl);
                                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                                } else if (getActivity() instanceof ShopBagActivity) {
                                    // This break leaves the switch, so in the shopping bag
                                    // activity with no deep link the activity is not finished.
                                    break;
                                }
                                // MainActivity is never finished here, and every other host
                                // activity is.
                                if (!(getActivity() instanceof MainActivity)) {
                                    getActivity().finish();
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void reportEvent(String response, String errorCode, String errorMessage, int statusCode, String tag, String errorType) {
        String requestTag = tag;
        if (isAdded()) {
            setLoading(false);
            // Only failures that carry an error code are handled; the message is shown if present.
            if (StringUtils2.isNotEmpty(errorCode)) {
                if (StringUtils2.isNotEmpty(errorMessage)) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                // The tag picks the endpoint path in the report. Nothing is reported when no
                // request parameters have been recorded.
                if (getActivity() != null && getActivity() instanceof AndroidBaseActivity && !requestParams.isEmpty()) {
                    switch (requestTag) {
                        case "send_otp":
                            ((AndroidBaseActivity) getActivity()).reportApiError(statusCode, errorCode, errorType,
                                    "/api/account/authorization/send_otp", response, requestParams);
                            break;
                        case "verify_otp":
                            ((AndroidBaseActivity) getActivity()).reportApiError(statusCode, errorCode, errorType,
                                    "/api/account/authorization/verify_otp", response, requestParams);
                            break;
                    }
                }
            }
        }
    }

    public final void handleClose() {
        // Action 30 puts back the app's current page info, replacing the otp_verification tag set
        // in onCreateView.
        if (action == 30 && getActivity() instanceof AndroidBaseActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            PurplleApplication application = PurplleApplication.instance;
            activity.setPageInfo(application.currentPageType, application.currentPageTypeValue, "");
        }
        // Runs for the back key and for every dismissal through onDismiss, but does nothing after
        // a successful verify has closed the sheet.
        if (getActivity() != null && !closedAfterVerify) {
            if (isFromCart) {
                dismissAllowingStateLoss();
            } else if (action == 30) {
                Intent intent = new Intent();
                intent.putExtra(context.getString(R.string.login), context.getString(R.string.ok));
                getActivity().setResult(Activity.RESULT_OK, intent);
                if (applyCoupon) {
                    dismissAllowingStateLoss();
                } else {
                    if (deeplinkUrl != null) {
                        DeepLinkNavigator.navigate(context, deeplinkUrl);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                    if (!(getActivity() instanceof MainActivity)) {
                        getActivity().finish();
                    }
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }


    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cut_button) {
            // dismiss leads to onDismiss and so to handleClose.
            dismiss();
        } else if (id == R.id.resend_otp) {
            // The resend click is tracked only for action 20, but the OTP is re-sent for every
            // action.
            if (action == 20) {
                ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", "default", "", "", "click", "login", "resend", "", "", "");
                EventDataBuilder.trackEvent(getContext(), "interaction", productDetails2);
            }
            sendOtp();
        } else if (id == R.id.submit) {

            // The button label, not a flag, decides whether this tap verifies the code or submits
            // a phone number.
            if (submitButton.getText().toString().trim().equalsIgnoreCase(getString(R.string.verify))) {
                KeyboardUtils.hideKeyboard(context, view);
                verifyOtp();
                if (action == 40) {
                    ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", "default", "", "", "click", "login", "forgot_password_submit", "default", "", "");
                    EventDataBuilder.trackEvent(getContext(), "interaction", productDetails2);
                } else if (action == 20) {
                    ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("login", "default", "", "", "click", "login", "submit", "default", "", "");
                    EventDataBuilder.trackEvent(getContext(), "interaction", productDetails2);
                }
            } else if (validatePhoneNumber(phoneEditText.getText().toString().trim())) {
                KeyboardUtils.hideKeyboard(context, view);
                phoneNumber = phoneEditText.getText().toString().trim();
                sendOtp();
            }
        }

    }

    public final void startCountdown() {
        otpReadLayout.setVisibility(View.VISIBLE);
        resendOtpView.setVisibility(View.GONE);
        loginViaPasswordView.setVisibility(View.GONE);
        resendOtpView.setEnabled(false);
        loginViaPasswordView.setEnabled(false);
        // The returned timer is kept so that a verify reply can cancel it.
        countDownTimer = new OtpResendTimer(this).start();
    }

    /**
     * Text is white in both states. Enabled uses the accent selector drawable, and disabled uses a
     * gray shape with 2dp corners.
     */
    public final void setVerifyButtonEnabled(boolean isEnable) {
        submitButton.setEnabled(isEnable);
        submitButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (isEnable) {
            Drawable button_selector = ContextCompat.getDrawable(context,
                    R.drawable.button_selector_accent);
            submitButton.setBackground(button_selector);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.gray_background));
            drawable.setCornerRadius(context.getResources().getDimension(R.dimen._2dp));
            submitButton.setBackground(drawable);
        }
    }

    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void updateSubmitButtonState(boolean isEnable) {
        submitButton.setEnabled(isEnable);
        // Sets a flat colour, replacing any drawable set by setVerifyButtonEnabled.
        submitButton.setBackgroundColor(isEnable ? ContextCompat.getColor(context, R.color.primary_purple_color_revamp) : ContextCompat.getColor(context, R.color.gray_background));
    }

    public final boolean validatePhoneNumber(String number) {
        if (number != null && !TextUtils.isEmpty(number.toString().trim())) {
            // The trimmed number must match Patterns.PHONE and be exactly 10 characters:
            // "1234567890" passes, while "123-456-7890" matches the pattern but has 12 characters
            // and fails. Null or blank input also returns false and disables the button.
            if (!Patterns.PHONE.matcher(number.toString().trim()).matches() || number.toString().trim().length() != 10) {
                updateSubmitButtonState(false);
                return false;
            } else {
                updateSubmitButtonState(true);
                return true;
            }
        } else {
            updateSubmitButtonState(false);
            return false;
        }
    }


    public final void showPhoneInput() {
        phoneMainLayout.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.GONE);
        // An override wins; otherwise the text depends on whether the sheet was opened from the
        // cart.
        if (primaryTextOverride != null)
            primaryText.setText(primaryTextOverride);
        else {
            if (isFromCart) {
                primaryText.setText(getString(R.string.verify_mobile_for_proceed_to_pay));
            } else {
                primaryText.setText(R.string.verify_mobile_number);
            }
        }
        // The Continue label makes the next submit tap take the phone-number path in onClick.
        submitButton.setText(getString(R.string.Continue));
        resendOtpView.setVisibility(View.GONE);
        loginViaPasswordView.setVisibility(View.GONE);
        otpReadLayout.setVisibility(View.GONE);
        secondaryText.setVisibility(View.GONE);
    }

    public final void showOtpInput() {
        // The verify label routes submit taps to verifyOtp, and the button starts disabled on this
        // screen.
        submitButton.setText(getString(R.string.verify));
        setVerifyButtonEnabled(false);
        phoneMainLayout.setVisibility(View.GONE);
        resendOtpView.setVisibility(View.GONE);
        otpLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        handleClose();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        context.unregisterReceiver(smsReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        ContextCompat.registerReceiver(context, smsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Start listening for the OTP message
        com.google.android.gms.tasks.Task<Void> task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(new com.google.firebase.messaging.SmsRetrieverStartListener());
        task.addOnFailureListener(new PathFailureListener());
    }

    @Override
    public final void onCodeReceived(String message) {
        // The code is spread over the boxes only when its length matches the box count. verifyOtp
        // runs only in that case.
        if (otpEditTexts.length == message.length()) {
            Toast.makeText(context, getString(R.string.otp_detected), Toast.LENGTH_SHORT).show();
            for (int i = 0; i < otpEditTexts.length; i++) {
                // Each character goes to its own box: "482913" puts 4 in the first box and 3 in
                // the last. setText also fires each box's text watcher.
                otpEditTexts[i].setText(String.valueOf(message.charAt(i)));
            }
            verifyOtp();
        }
        KeyboardUtils.hideKeyboard(context, submitButton);
    }

    /**
     * Lets the keyboard's send action on the phone field submit the number, as the Continue button
     * does.
     */
    public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other actions or fields return false, so the default handling applies.
            if (actionId != EditorInfo.IME_ACTION_SEND || v.getId() != R.id.phone_edit_text) {
                return false;
            }

            // An invalid number keeps focus in the field and shows an inline error. A valid one
            // clears the error and sends the OTP. Both cases consume the action.
            if (!validatePhoneNumber(phoneEditText.getText().toString().trim())) {
                phoneEditText.requestFocus();
                phoneInputLayout.setError(getString(R.string.please_enter_valid_phone_number));
                phoneInputLayout.setErrorEnabled(true);
            } else {
                phoneInputLayout.setError(null);
                phoneInputLayout.setErrorEnabled(false);
                KeyboardUtils.hideKeyboard(context, v);
                phoneNumber = phoneEditText.getText().toString().trim();
                sendOtp();
            }
            return true;
        }
    }
}
