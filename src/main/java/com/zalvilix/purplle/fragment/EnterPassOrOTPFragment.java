/*
 * Runs the second step of sign-in: a user who entered a phone number types a six-digit OTP, and a
 * user who entered an email types a password. onCreateView reads the arguments, picks the starting
 * mode and calls setViewState, while otpState records which mode the submit button acts on. Link
 * taps switch modes or send OTP requests through Analytics with this fragment as the callback, and
 * the tags they pass are the cases onOtpResponse and handleResponseError switch on. A successful
 * verification moves on through the activity to email entry, login or setting a new password. The
 * SMS receiver is registered in onResume and unregistered in onPause.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.analytics.Analytics;
import com.zalvilix.purplle.model.otp.GenerateOtpResponse;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purplle.network.ProductInfoCallback;
import com.zalvilix.purplle.utils.PasswordVisibilityTransformation;
import com.zalvilix.purplle.utils.SessionHelper;
import com.zalvilix.purplle.utils.SmsReceiver;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.PurplleButton;

import e.i.b.e.o.b0;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Acts as the click listener for submit, both links, edit-email and the eye icon, and as the
 * callback for every OTP request it sends.
 */
public class EnterPassOrOTPFragment extends Fragment implements View.OnClickListener, ProductInfoCallback {
    public static final int ZERO = 0;
    /**
     * When non-null, the screen is in merge mode: edit-email and, in password view, the left link
     * are hidden, and submit logs in with this email, the OTP from the arguments and phone under
     * the merge label.
     */
    public String email;
    /**
     * Read from the arguments. After the OTP is verified it decides between logging in and going
     * on to email entry, and it decides whether the use-password link is offered.
     */
    public boolean isRegistered;
    /**
     * Holds the parameters of the most recent verify, resend or forgot-password request. An error is only
     * reported to analytics while this map is non-empty.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    // 1: OTP login by phone, 2: password login, 3: OTP for a forgotten password
    public int otpState = 1;
    public boolean fromOnboard;
    public TextView emailPhoneView;
    public String emailOrPhone;
    public boolean isPhoneNumber;
    public AppCompatImageView showHidePasswordView;
    public EditText passwordField;
    public Bundle arguments;
    /**
     * OTP taken from the arguments and used only by the merge submit; the OTP the user types is
     * read through getOtpText instead.
     */
    public String otp;
    public TextView editEmailView;
    public PurplleButton submitButton;
    public Context context;
    /**
     * Six boxes, one digit each, filled in order by setupOtpFields; getOtpText joins them.
     */
    public EditText[] otpFields;
    public LinearLayout otpLayout;
    public RelativeLayout passwordLayout;
    public TextView headingView;
    public TextView leftLinkView;
    public TextView rightLinkView;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * Built with a callback that wraps this fragment; it is only registered between onResume and
     * onPause.
     */
    public SmsReceiver smsReceiver = new SmsReceiver(new OtpCallback(this));
    public String phone;
    public AuthenticationActivity authActivity;

    @Override
    public void onOtpResponse(Object response, Object tag) {
        // The dialog is hidden before the attachment check so it closes even after the fragment
        // has left its activity; getString further down needs an attached fragment.
        authActivity.hideProgressDialog();
        if (!isAdded() || response == null) {
            return;
        }
        switch ((String) tag) {
            case "send_otp":
                Toast.makeText(context, "OTP resent successfully", Toast.LENGTH_SHORT).show();
                // A resend succeeded, so SMS capture restarts and mode 0 rebuilds the OTP boxes
                // and starts a new timer.
                startSmsRetriever();
                setViewState(0);
                break;
            case "forgot_password":
                Toast.makeText(context, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                GenerateOtpResponse generateOtpResponse= new Gson().fromJson(response.toString(), GenerateOtpResponse.class);
                if (generateOtpResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // otpState becomes 3 before setViewState(1), so mode 1 skips its default
                    // heading and the server's primary text set just below stays in place.
                    otpState =3;
                    setViewState(1);
                    headingView.setText(generateOtpResponse.getPrimaryText());
                    leftLinkView.setVisibility(View.GONE);
                    editEmailView.setVisibility(View.GONE);
                    emailPhoneView.setText(generateOtpResponse.getSecondaryText());
                }
                break;
            case "verify_otp":
                VerifyOtpResponse otpResponse = new Gson().fromJson(response.toString(), VerifyOtpResponse.class);
                if (otpResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // A new phone user goes on to email entry carrying the number and the OTP just
                    // typed; a known phone user logs in directly with that OTP.
                    if (otpState == 1 && !isRegistered) {
                        authActivity.logEvent(getString(R.string.registration_phone_event), emailOrPhone);
                        Bundle bundle = getArguments();
                        if(bundle==null){
                            bundle= new Bundle();
                        }
                        bundle.putString(context.getString(R.string.email_or_phone), emailOrPhone);
                        bundle.putString(context.getString(R.string.otp), getOtpText());
                        authActivity.openFragment("enter_email", bundle);
                    } else if (otpState == 1) {
                        authActivity.logEvent(getString(R.string.login_phone_event), emailOrPhone);
                        navigateToLogin();
                    }else if(otpState==3){
                        Bundle bundle = getArguments();
                        if(bundle==null){
                            bundle= new Bundle();
                        }
                        // The merge email wins over the typed value when present, and
                        // is_merge_email is true exactly when email is non-null.
                        bundle.putString(context.getString(R.string.email_or_phone),email==null?emailOrPhone:email);
                        bundle.putString(context.getString(R.string.otp), getOtpText());
                        bundle.putBoolean(context.getString(R.string.is_phone_number), isPhoneNumber);
                        bundle.putBoolean(context.getString(R.string.from_onboard), fromOnboard);
                        bundle.putBoolean(context.getString(R.string.is_registration), false);
                        bundle.putBoolean(context.getString(R.string.is_merge_email), email != null);
                        bundle.putString(context.getString(R.string.phone), phone);
                        authActivity.openFragment("set_new_password", bundle);
                    }
                }
                break;
        }

    }

    /**
     * Shared error path for every request tag; the progress dialog is hidden first, as on the
     * success path.
     */
    public void handleResponseError(String errorCode, String
            tag, String sessionIV) {
        authActivity.hideProgressDialog();
        if (!isAdded()) {
            return;
        }
        // A null error code only closes the dialog, with no toast and no analytics.
        if (errorCode != null) {
            Toast.makeText(context, errorCode, Toast.LENGTH_SHORT).show();
            // Analytics is sent only after a request has filled requestParams. There is no
            // verify_otp case, so verification errors are only shown as a toast.
            if (getActivity() != null && !requestParams.isEmpty()) {
                switch (tag) {
                    case "forgot_password":
                        ((AndroidBaseActivity) getActivity()).sendApiErrorEvent(errorCode, sessionIV, requestParams, "/api/account/authorization/forgot_password");
                        break;
                    case "send_otp":
                        // Adds a blank-code filter on top of the outer checks: a code of "  " is
                        // still shown as a toast but sends no event.
                        if (!errorCode.trim().isEmpty() && getActivity() != null && !requestParams.isEmpty()) {
                            AnalyticsEvent sendOtpFailedEvent = Analytics.getActivityResponseEvent("register", "default", "", 0, "page", "/api/account/authorization/send_otp", sessionIV, errorCode, requestParams);
                            Analytics.sendEvent(getActivity().getApplicationContext(), "activity_response", sendOtpFailedEvent);
                        }
                        break;
                    case "login":
                        ((AndroidBaseActivity) getActivity()).sendApiErrorEvent(errorCode, sessionIV, requestParams, "/api/account/authorization/login");
                        break;
                }
            }
        }
    }

    /**
     * Passes the current password text and the joined OTP together under the login label,
     * whichever mode is on screen.
     */
    public final void navigateToLogin() {
        authActivity.login(emailOrPhone, isPhoneNumber, passwordField.getText().toString(), getOtpText(), getString(R.string.login), null);
    }

    /**
     * Without a network this only shows a toast; no dialog is shown and requestParams stays
     * unchanged.
     */
    public final void verifyOtp() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            authActivity.showProgressDialog();
            // The local map shadows the field and is copied into it before sending, so that
            // handleResponseError reports these exact parameters.
            HashMap<String, String> requestParams = new HashMap<>();
            if (isPhoneNumber) {
                requestParams.put(context.getString(R.string.phone), emailOrPhone);
            } else {
                requestParams.put(context.getString(R.string.email), email == null ? emailOrPhone : email);
            }
            requestParams.put(context.getResources().getString(R.string.otp), getOtpText());
            this.requestParams = requestParams;
            Analytics.sendVerifyOtpRequest(getActivity(), requestParams, "verify_otp", this);
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Called from onCreateView and again each time mode 0 is entered, so it rebinds the six boxes
     * and attaches listeners each time.
     */
    public final void setupOtpFields() {
        otpFields = new EditText[6];
        otpFields[0] = rootView.findViewById(R.id.otp1);
        otpFields[1] = rootView.findViewById(R.id.otp2);
        otpFields[2] = rootView.findViewById(R.id.otp3);
        otpFields[3] = rootView.findViewById(R.id.otp4);
        otpFields[4] = rootView.findViewById(R.id.otp5);
        otpFields[5] = rootView.findViewById(R.id.otp6);
        for (int i = 0; i < 6; i++) {
            final int index = i;
            otpFields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filling the last box finishes entry, so focus and the keyboard are dropped.
                    if (index == 5 && !otpFields[index].getText().toString().isEmpty()) {
                        otpFields[index].clearFocus();
                        setSubmitEnabled(true);
                        KeyboardUtils.hideKeyboard(context, otpFields[index]);
                    } else if (!otpFields[index].getText().toString().isEmpty()) {
                        otpFields[index + 1].requestFocus();
                        setSubmitEnabled(false);
                    }

                    // The button is enabled exactly when all six fields are non-empty.
                    boolean allFilled = true;
                    for (int i = 0; i < 6; i++) {
                        if (otpFields[i].getText().toString().isEmpty()) {
                            allFilled = false;
                        }
                    }
                    // This final check decides the button state. For example, with boxes 1 to 5
                    // filled, typing in box 6 leaves it enabled, and then clearing box 2 reaches
                    // neither branch while the loop disables it.
                    setSubmitEnabled(allFilled);

                }
            });
            otpFields[i].setOnKeyListener(new OtpKeyListener(this, index));
        }
        // The first box is focused and the keyboard requested so the user can type at once.
        otpFields[0].requestFocus();
        InputMethodManager imgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imgr != null) {
            imgr.showSoftInput(otpFields[0], InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Called when the phone OTP screen first appears and after each successful resend, so each
     * time a new task gets the same success and failure listener instances on the same executor.
     */
    public final void startSmsRetriever() {
        e.i.b.e.g.b.i_2 client = new e.i.b.e.g.b.i_2(context);
        Task<Void> task = client.f();
        Executor executor = e.i.b.e.o.g_2.a;
        ((b0) task).i(executor, OnSmsSuccessListener.INSTANCE);
        ((b0) task).f(executor, OnSmsFailureListener.INSTANCE);
    }

    /**
     * Mode 0 is auto-capture with a progress bar, mode 1 is manual OTP entry and mode 2 is
     * password entry; any other value changes nothing.
     */
    public final void setViewState(int viewState) {

        switch (viewState) {
            // Both links are disabled while capture runs, so neither resend nor use-password can
            // be tapped yet.
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                leftLinkView.setEnabled(false);
                rightLinkView.setEnabled(false);
                leftLinkView.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.VISIBLE);
                rightLinkView.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                leftLinkView.setText(context.getString(R.string.trying_to_auto_capture));
                leftLinkView.setTextColor(ContextCompat.getColor(context, R.color.authentication_color));
                rightLinkView.setTextColor(ContextCompat.getColor(context, R.color.authentication_color));
                setupOtpFields();
                // A timer object for this fragment is started with a total of 15000 ms and a step
                // of 1000 ms.
                new OtpCountDownTimer(this, 15000L, 1000L).start();
                break;
            // The default OTP heading is skipped in the forgotten-password flow, because
            // onOtpResponse has already put the server's text there.
            case 1:
                if(otpState!=3) {
                    headingView.setText(context.getString(R.string.enter_otp_sent_on_your_phone));
                }
                progressBar.setVisibility(View.GONE);
                rightLinkView.setEnabled(true);
                // Only registered users get the use-password link; for others it is disabled and
                // hidden.
                if (isRegistered) {
                    leftLinkView.setText(context.getString(R.string.use_password));
                    leftLinkView.setEnabled(true);
                    leftLinkView.setVisibility(View.VISIBLE);
                } else {
                    leftLinkView.setEnabled(false);
                    leftLinkView.setVisibility(View.GONE);
                }
                rightLinkView.setText(context.getString(R.string.resend_otp));
                rightLinkView.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                leftLinkView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                rightLinkView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

                break;
            // Shows the password box with Forgot password on the right link and brings up the
            // keyboard on the password field.
            case 2:
                headingView.setText(context.getString(R.string.please_enter_pass));
                progressBar.setVisibility(View.GONE);
                rightLinkView.setVisibility(View.VISIBLE);
                rightLinkView.setText(context.getString(R.string.Forgot_password));
                otpLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                // In merge mode there is no OTP fallback, so the left link is hidden; otherwise it
                // offers use OTP.
                if(email!=null){
                    leftLinkView.setVisibility(View.GONE);
                }else{
                    leftLinkView.setEnabled(true);
                    leftLinkView.setVisibility(View.VISIBLE);
                    leftLinkView.setText(context.getString(R.string.use_otp));
                }
                leftLinkView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                rightLinkView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                passwordField.requestFocus();
                InputMethodManager imgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imgr != null) {
                    imgr.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }
    }

    /**
     * Trimmed box texts are joined in order, so boxes "1" to "6" give "123456" and an empty box
     * adds nothing, which makes the result shorter.
     */
    public final String getOtpText() {
        StringBuilder otp = new StringBuilder();
        for (EditText otpField : otpFields) {
            otp.append(otpField.getText().toString().trim());
        }
        return otp.toString();
    }

    /**
     * True when the text is null, blank after trimming, or at least 6 characters once trimmed. For
     * example, "  abc  " is 7 characters, which enables submit, but trims to "abc", so the click
     * does nothing.
     */
    public final boolean isPasswordValid() {
        return passwordField.getText() == null || TextUtils.isEmpty(passwordField.getText().toString().trim()) || passwordField.getText().toString().trim().length() >= 6;
    }

    /**
     * The cast throws ClassCastException if the host is not an AuthenticationActivity. The context
     * is stored here because every view method reads it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        authActivity = (AuthenticationActivity) getActivity();
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                KeyboardUtils.hideKeyboard(context, v);
                // Merge mode is checked first and overrides otpState.
                if (email != null) {
                    authActivity.login(email, isPhoneNumber, passwordField.getText().toString(), otp, getString(R.string.merge), phone);
                } else if (isPhoneNumber && otpState == 1 || otpState == 3) {
                    verifyOtp();
                } else if (otpState == 2 && isPasswordValid()) {
                    AnalyticsEvent passwordSubmitInteraction = Analytics.getInteractionEvent("login", "default", "", "", "click", "login", "password_submit", "", "", "");
                    Analytics.sendEvent(getContext(), "interaction", passwordSubmitInteraction);
                    navigateToLogin();
                }
                break;
            case R.id.tv_left:
                KeyboardUtils.hideKeyboard(context, v);
                AnalyticsEvent forgotPasswordInteraction = Analytics.getInteractionEvent("login", "default", "", "", "click", "login", "forgot_password", "", "", "");
                Analytics.sendEvent(getContext(), "interaction", forgotPasswordInteraction);
                // The action follows the link's current label: use password switches to mode 2,
                // Forgot password requests an OTP, and any other label, such as use OTP, returns
                // to mode 1.
                if (leftLinkView.getText().toString().equalsIgnoreCase(context.getString(R.string.use_password))) {
                    otpState = 2;
                    setViewState(otpState);
                    break;
                } else if (leftLinkView.getText().toString().equalsIgnoreCase(context.getString(R.string.Forgot_password))) {
                    requestForgotPassword();
                    break;
                } else {
                    otpState = 1;
                    setViewState(otpState);
                }
                break;
            case R.id.tv_right:
                // In state 3 a resend repeats the forgotten-password request instead of send_otp,
                // so its reply again lands in the forgot_password case.
                if (rightLinkView.getText().toString().equalsIgnoreCase(context.getString(R.string.resend_otp))) {
                    if(otpState==3){
                        requestForgotPassword();
                    }else {
                        String resendOtpPhone = emailOrPhone;
                        // The shared session helper is created if absent and reset before a new
                        // OTP is sent.
                        if (SessionHelper.instance == null) {
                            SessionHelper.instance = new SessionHelper(context);
                        }
                        SessionHelper.instance.reset();
                        HashMap<String, String> values = new HashMap<>();
                        values.put(context.getString(R.string.phone), resendOtpPhone);
                        requestParams = values;
                        Analytics.sendOtpRequest(getActivity(), values, "send_otp", null, this);
                        AnalyticsEvent resendOtpInteraction = Analytics.getInteractionEvent("login", "default", "", "", "click", "login", "resend", "", "", "");
                        Analytics.sendEvent(getContext(), "interaction", resendOtpInteraction);
                    }
                } else if (rightLinkView.getText().toString().equalsIgnoreCase(context.getString(R.string.Forgot_password))) {
                    requestForgotPassword();
                }
                break;
            case R.id.edit_email:
                // Returns to the previous step with the same arguments bundle, which onCreateView
                // sets to non-null.
                authActivity.openFragment("login_create", arguments);
                break;
            case R.id.iv_password_show_hide:
                // The field's tag holds the current Boolean state, flipped on each tap; true selects
                // the hide icon together with a visible-password transformation.
                boolean showPassword = !Boolean.TRUE.equals(passwordField.getTag());
                passwordField.setTag(showPassword);
                if (showPassword) {
                    showHidePasswordView.setImageResource(R.drawable.ic_hide_password_eye);
                    passwordField.setTransformationMethod(new PasswordVisibilityTransformation(true));
                } else {
                    showHidePasswordView.setImageResource(R.drawable.ic_show_password_eye);
                    passwordField.setTransformationMethod(new PasswordVisibilityTransformation(false));
                }
                break;
        }
    }

    /**
     * Requests an OTP for the forgotten-password flow, using the phone key for a phone number and
     * otherwise the merge email or the typed email.
     */
    public final void requestForgotPassword() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            authActivity.showProgressDialog();
            HashMap<String, String> values = new HashMap<>();
            if (isPhoneNumber) {
                values.put(getString(R.string.phone), emailOrPhone);
            } else {
                values.put(getString(R.string.email), email == null ? emailOrPhone : email);
            }
            // Stored before sending so a failure reported under the forgot_password tag includes
            // these parameters.
            requestParams = values;
            Analytics.sendOtpRequest(context, values, "forgot_password", null, this);
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.enter_password_fragment2, container, false);
        // This runs before submitButton is found. That works because its watchers call
        // setSubmitEnabled only on text changes, which come after the button is assigned below.
        setupOtpFields();
        passwordField = rootView.findViewById(R.id.password);
        editEmailView = rootView.findViewById(R.id.edit_email);
        submitButton = rootView.findViewById(R.id.submit);
        ViewCompat.setElevation(submitButton, context.getResources().getDimension(R.dimen._2dp));
        // Submit starts disabled until the OTP boxes or the password watcher enable it.
        setSubmitEnabled(false);
        otpLayout = rootView.findViewById(R.id.ll_otp);
        passwordLayout = rootView.findViewById(R.id.fl_password);
        progressBar = rootView.findViewById(R.id.otp_detect_progress_bar);
        leftLinkView = rootView.findViewById(R.id.tv_left);
        leftLinkView.setOnClickListener(this);
        rightLinkView = rootView.findViewById(R.id.tv_right);
        rightLinkView.setOnClickListener(this);
        headingView = rootView.findViewById(R.id.tv_heading);
        emailPhoneView = rootView.findViewById(R.id.tv_email_phone);
        showHidePasswordView = rootView.findViewById(R.id.iv_password_show_hide);
        showHidePasswordView.setOnClickListener(this);
        editEmailView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts as an empty bundle so the edit-email tap always passes a non-null bundle, even
        // without arguments.
        arguments = new Bundle();
        if (getArguments() != null) {
            arguments = getArguments();
            isPhoneNumber = getArguments().getBoolean(context.getString(R.string.is_phone_number));
            emailOrPhone = getArguments().getString(context.getString(R.string.email_or_phone));
            fromOnboard = getArguments().getBoolean(context.getString(R.string.from_onboard), false);
            isRegistered = getArguments().getBoolean(context.getString(R.string.is_registered), false);
            getArguments().getString(context.getString(R.string.primary_text));
            phone = getArguments().getString(context.getString(R.string.phone));
            otp = getArguments().getString(context.getString(R.string.otp));
            email = getArguments().getString(context.getString(R.string.email));
            getArguments().getString(context.getString(R.string.action));
            getArguments().getString(context.getString(R.string.deeplink_url));

        }
        if (isPhoneNumber) {
            startSmsRetriever();
            // The number is shown with a fixed country prefix, so "9999999999" appears as
            // "+91-9999999999".
            emailPhoneView.setText(String.format("+91-%s", emailOrPhone));
            headingView.setText(context.getString(R.string.enter_otp_sent_on_your_phone));
            otpLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            // Mode 0 starts auto-capture, and otpState stays 1 so submit verifies the phone OTP.
            setViewState(0);
            otpState = 1;
        } else {
            // otpState is set before setViewState so that mode 2 and the submit branch agree.
            otpState = 2;
            if (email != null) {
                emailPhoneView.setText(email);
            } else {
                emailPhoneView.setText(emailOrPhone);
            }
            headingView.setText(context.getString(R.string.please_enter_pass));
            setViewState(otpState);
            otpLayout.setVisibility(View.GONE);
            if (email != null) {
                editEmailView.setVisibility(View.GONE);
            } else {
                editEmailView.setVisibility(View.VISIBLE);
            }
            passwordLayout.setVisibility(View.VISIBLE);
            // This runs after setViewState(2), which may have set the left link to use OTP; the
            // label is replaced so a tap on it reaches requestForgotPassword.
            leftLinkView.setText(context.getString(R.string.Forgot_password));
            rightLinkView.setVisibility(editEmailView == null ? View.VISIBLE : View.GONE);
        }
        // The password starts hidden, matching the null tag that the eye toggle reads as hidden.
        passwordField.setTransformationMethod(new PasswordVisibilityTransformation(false));
        passwordField.addTextChangedListener(new PasswordTextWatcher());

        passwordField.setOnEditorActionListener(new EditorActionHandler(this));
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo(isPhoneNumber?"otp_verification":"enter_password", "default", "");
        }
        // The page name matches the starting mode, either otp_verification or enter_password.
        Analytics.sendPageViewEvent(getContext(), isPhoneNumber?"otp_verification":"enter_password", "default", "", "page", "");
        return rootView;
    }

    /**
     * The text stays white in both states. Enabled uses the accent selector drawable, and disabled
     * uses a gray fill with a 2dp corner radius built in code.
     */
    public final void setSubmitEnabled(boolean val) {
        submitButton.setEnabled(val);
        submitButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (val) {
            Drawable drawableBtn = ContextCompat.getDrawable(context, R.drawable.button_selector_accent);
            submitButton.setBackground(drawableBtn);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.gray_background));
            gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen._2dp));
            submitButton.setBackground(gradientDrawable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so every unregister follows a register.
        if (getActivity() != null && smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Listens for the Play services SMS_RETRIEVED broadcast only while the fragment is
            // resumed.
            getActivity().registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
    }

    @Override
    public void onError(String errorCode, int statusCode, Object tag, String sessionIV, Object jsonRequest) {
        // The request tag is cast to String, since every request here passes a string tag.
        handleResponseError(errorCode, (String) tag, sessionIV);
    }

    /**
     * Used only in password mode; it shows the eye icon while there is text and controls the same
     * submit button as the OTP boxes.
     */
    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                showHidePasswordView.setVisibility(View.VISIBLE);
            } else {
                showHidePasswordView.setVisibility(View.GONE);
            }

            // The length is counted without trimming, so 5 characters keep submit disabled and 6
            // enable it.
            setSubmitEnabled(s.length() > 5);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
