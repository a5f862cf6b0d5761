/*
 * Runs the phone OTP step of sign-in: six one-character boxes collect the code, the proceed card
 * posts it to v2/verify_otp, and the reply decides whether a registration or a login request is
 * sent through the hosting AuthenticationActivity. onAttach must run first, because it stores the
 * context and activity that every color lookup and request uses. onCreateView then binds the
 * views, reads the phone and registration flag from the arguments and starts the SMS Retriever.
 * setCaptureState switches between an auto-capture wait (state 0) and manual entry with resend
 * (state 1). The shared otp and isRegistered fields carry values from the input and from the
 * v2/send_otp reply into the later registration or login request.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.model.otp.SendOtpResponse;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.api.ApiUtils;
import app.ui.binding.FormLayoutBinding;
import app.callbacks.ResultCallback;
import app.core2.FontUtils;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.notification.ContextHolder;
import app.notification.SmsRetrieverReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import analytics2.EventDataBuilder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener and as the ResultCallback for the verify and resend requests, so
 * their replies come back through onResponse or reportEvent, told apart by the endpoint tag.
 */
public class EnterOTPFragment extends Fragment implements View.OnClickListener,
        ResultCallback<String> {

    /**
     * Set only when every view lookup in onCreateView succeeds; the other methods use it without a
     * null check, so they must not run before the view is created.
     */
    public FormLayoutBinding binding;
    /**
     * Assigned in onAttach; used for colors, the input method service, the SMS Retriever client
     * and receiver registration.
     */
    public Context context;
    public AuthenticationActivity activity;
    /**
     * Filled only by verifyOtp; reportEvent logs an API error event only when this map is
     * non-empty, so failures before the first verify attempt are shown as a toast but not logged.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public String emailOrPhone;
    /**
     * Cached by getOtp; the registration and login requests in onResponse read this copy, so they
     * send the code that was verified, not whatever the boxes hold when the reply arrives.
     */
    public String otp = "";
    public Bundle arguments;
    /**
     * Starts from the arguments (false when absent) and is overwritten by each v2/send_otp reply;
     * after a successful verify it picks login (true) or registration (false).
     */
    public boolean isRegistered;

    /**
     * Six boxes in entry order; index i in otpDigits pairs with index i in digitCards, and
     * setupOtpFields rebuilds both arrays.
     */
    public EditText[] otpDigits;
    public MaterialCardView[] digitCards;

    /**
     * Registered in onResume and unregistered in onPause; the listener it is built with holds this
     * fragment.
     */
    public final SmsRetrieverReceiver smsReceiver =
            new SmsRetrieverReceiver(new EnterOtpCodeListener(this));

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.enter_password_fragment, container, false);

        // Each required view is looked up in turn; the first one missing aborts with its ID.
        int missingId;
        // A null lookup runs break bind, which skips to the code after the block that builds the
        // exception message from missingId, so missingId is set before each lookup.
        bind:
        {
            missingId = R.id.edit_tv;
            PurplleTextView editTv = ViewBindings.findChildViewById(view, missingId);
            if (editTv == null) break bind;

            missingId = R.id.heading_tv;
            PurplleTextView headingTv = ViewBindings.findChildViewById(view, missingId);
            if (headingTv == null) break bind;

            missingId = R.id.mobile_no_tv;
            PurplleTextView mobileNoTv = ViewBindings.findChildViewById(view, missingId);
            if (mobileNoTv == null) break bind;

            missingId = R.id.otp_detect_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) break bind;

            missingId = R.id.otp_digit1_et;
            PurplleEditText firstInput = ViewBindings.findChildViewById(view, missingId);
            if (firstInput == null) break bind;

            missingId = R.id.otp_digit1_mcv;
            MaterialCardView firstInputCard = ViewBindings.findChildViewById(view, missingId);
            if (firstInputCard == null) break bind;

            missingId = R.id.otp_digit2_et;
            PurplleEditText secondInput = ViewBindings.findChildViewById(view, missingId);
            if (secondInput == null) break bind;

            missingId = R.id.otp_digit2_mcv;
            MaterialCardView secondInputCard = ViewBindings.findChildViewById(view, missingId);
            if (secondInputCard == null) break bind;

            missingId = R.id.otp_digit3_et;
            PurplleEditText thirdInput = ViewBindings.findChildViewById(view, missingId);
            if (thirdInput == null) break bind;

            missingId = R.id.otp_digit3_mcv;
            MaterialCardView thirdInputCard = ViewBindings.findChildViewById(view, missingId);
            if (thirdInputCard == null) break bind;

            missingId = R.id.otp_digit4_et;
            PurplleEditText fourthInput = ViewBindings.findChildViewById(view, missingId);
            if (fourthInput == null) break bind;

            missingId = R.id.otp_digit4_mcv;
            MaterialCardView fourthInputCard = ViewBindings.findChildViewById(view, missingId);
            if (fourthInputCard == null) break bind;

            missingId = R.id.otp_digit5_et;
            PurplleEditText fifthInput = ViewBindings.findChildViewById(view, missingId);
            if (fifthInput == null) break bind;

            missingId = R.id.otp_digit5_mcv;
            MaterialCardView fifthInputCard = ViewBindings.findChildViewById(view, missingId);
            if (fifthInputCard == null) break bind;

            missingId = R.id.otp_digit6_et;
            PurplleEditText sixthInput = ViewBindings.findChildViewById(view, missingId);
            if (sixthInput == null) break bind;

            missingId = R.id.otp_digit6_mcv;
            MaterialCardView sixthInputCard = ViewBindings.findChildViewById(view, missingId);
            if (sixthInputCard == null) break bind;

            missingId = R.id.otp_ll;
            LinearLayout otpLayout = ViewBindings.findChildViewById(view, missingId);
            if (otpLayout == null) break bind;

            missingId = R.id.proceed_mcv;
            MaterialCardView footerCard = ViewBindings.findChildViewById(view, missingId);
            if (footerCard == null) break bind;

            missingId = R.id.proceed_tv;
            PurplleTextView footerText = ViewBindings.findChildViewById(view, missingId);
            if (footerText == null) break bind;

            missingId = R.id.resend_otp_tv;
            PurplleTextView footerSubtitle = ViewBindings.findChildViewById(view, missingId);
            if (footerSubtitle == null) break bind;

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;

            missingId = R.id.trying_capture_tv;
            PurplleTextView footerButtonText = ViewBindings.findChildViewById(view, missingId);
            if (footerButtonText == null) break bind;

            binding = new FormLayoutBinding(root, editTv, headingTv, mobileNoTv, progressBar,
                    firstInput, firstInputCard, secondInput, secondInputCard, thirdInput,
                    thirdInputCard, fourthInput, fourthInputCard, fifthInput, fifthInputCard,
                    sixthInput, sixthInputCard, footerCard, footerText, footerSubtitle,
                    footerButtonText);

            // The proceed card starts grey and disabled and stays so until all six boxes hold
            // text.
            setupOtpFields();
            setProceedEnabled(false);

            // All three views share this fragment as listener; onClick tells them apart by view
            // ID.
            binding.formContainerText.setOnClickListener(this);
            binding.activityAddAddressTitle.setOnClickListener(this);
            binding.formCard.setOnClickListener(this);

            // Defaults to an empty Bundle so the edit_tv navigation in onClick always passes a
            // non-null bundle.
            arguments = new Bundle();
            if (getArguments() != null) {
                arguments = getArguments();
                emailOrPhone = getArguments().getString(PurplleApplication.T.getString(R.string.email_or_phone));
                isRegistered = (getArguments().getBoolean(PurplleApplication.T.getString(R.string.is_registered), false));
            }

            // Starts listening for a matching SMS, which the system delivers as the SMS_RETRIEVED
            // broadcast that smsReceiver is registered for in onResume.
            Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
            task.addOnSuccessListener(new com.google.firebase.messaging.SmsRetrieverStartListener());
            task.addOnFailureListener(new PathFailureListener());

            // The number is shown with a fixed prefix: a stored number N appears as +91-N.
            binding.autoPassDescription.setText("+91-" + emailOrPhone);
            binding.addressSaveVddBtn.setText(getString(R.string.please_enter_the_otp_sent_via_sms_on));

            // Enters the auto-capture wait, which also starts the resend timer.
            setCaptureState(0);

            // Page info is set only when the host extends AndroidBaseActivity; the page view is
            // tracked either way.
            if (getActivity() instanceof AndroidBaseActivity) {
                ((AndroidBaseActivity) getActivity()).setPageInfo("otp_verification", PurplleApplication.T.getString(R.string.default_str), "");
            }
            AnalyticsTracker.trackPageView(PurplleApplication.T, "otp_verification", PurplleApplication.T.getString(R.string.default_str), "", PurplleApplication.T.getString(R.string.page), "b");

            return root;
        }
        // getResourceName gives the package-qualified ID name, so the message names the exact
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns without change when the fragment is not added, since getString and the color lookups
     * need an attached fragment. Only 0 and 1 are handled; any other value changes nothing.
     */
    public final void setCaptureState(int state) {
        if (!isAdded()) return;
        switch (state) {
            // State 0 shows the progress bar, shows both footer texts but disabled so resend
            // cannot be tapped, and sets the auto-capture message.
            case 0: {
                binding.autoPassProgress.setVisibility(View.VISIBLE);
                binding.formContainerTitle.setEnabled(false);
                binding.formContainerText.setEnabled(false);
                binding.formContainerTitle.setVisibility(View.VISIBLE);
                binding.formContainerText.setVisibility(View.VISIBLE);
                binding.formContainerTitle.setText(getString(R.string.trying_to_auto_capture));
                binding.formContainerTitle.setTextColor(ContextCompat.getColor(context, R.color.sponsored_recommendation_title));
                binding.formContainerText.setTextColor(ContextCompat.getColor(context, R.color.sponsored_recommendation_title));
                // Each call rebuilds the arrays, adds one more focus, text and key listener to
                // every box, and moves focus to the first box.
                setupOtpFields();
                // A new timer is started on every entry into state 0, holding this fragment.
                ResendOtpTimer rt = new ResendOtpTimer(this);
                rt.start();
                break;
            }
            // State 1 hides the progress bar and the title and turns the footer text into an
            // enabled, bold, purple Resend OTP link; onClick checks for this exact text.
            case 1: {
                binding.addressSaveVddBtn.setText(getString(R.string.please_enter_the_otp_sent_via_sms_on));
                binding.autoPassProgress.setVisibility(View.GONE);
                binding.formContainerText.setEnabled(true);
                binding.formContainerTitle.setVisibility(View.GONE);
                binding.formContainerText.setText(getString(R.string.resend_otp));
                binding.formContainerText.setTypeface(FontUtils.getTypeface(PurplleApplication.T), Typeface.BOLD);
                binding.formContainerText.setVisibility(View.VISIBLE);
                binding.formContainerText.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                break;
            }
        }
    }

    /**
     * Wires the six boxes so typing a character moves focus forward, filling the last box hides
     * the keyboard, and the proceed card is enabled only when every box has text.
     */
    public final void setupOtpFields() {
        otpDigits = new EditText[]{
                binding.edUserCity, binding.edUserEmiId, binding.edUserName,
                binding.edUserPhone, binding.edUserState, binding.edUserZip
        };

        digitCards = new com.google.android.material.card.MaterialCardView[]{
                binding.edUserCityCard, binding.edUserEmiIdCard, binding.edUserNameCard,
                binding.edUserPhoneCard, binding.edUserStateCard, binding.edUserZipCard
        };


        // The bound 6 matches the length of both arrays.
        for (int i = 0; i < 6; i++) {
            // Captured as a final copy so the anonymous watcher below keeps its own box index.
            final int index = i;

            otpDigits[i].setOnFocusChangeListener(new OtpFocusChangeListener(this, i));

            otpDigits[index].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Last box: focus is cleared and the keyboard hidden only when the joined
                    // digits are six characters; with boxes 1, 2, 3, empty, 5, 6 the join is
                    // 12356, length 5, so the keyboard stays.
                    if (index == 5 && !otpDigits[index].getText().toString().isEmpty()) {
                        otpDigits[index].clearFocus();
                        digitCards[index].setStrokeColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                        StringBuilder entered = new StringBuilder();
                        for (EditText digit : otpDigits) {
                            entered.append(digit.getText().toString().trim());
                        }
                        if (entered.length() == 6) {
                            KeyboardUtils.hideKeyboard(context, otpDigits[index]);
                        }
                    } else if (!otpDigits[index].getText().toString().isEmpty()) {
                        focusDigit(otpDigits[index + 1], digitCards[index + 1]);
                        digitCards[index].setStrokeColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                    }
                    // Recomputed on every edit, so deleting any digit disables the proceed card
                    // again.
                    boolean allFilled = true;
                    for (EditText otpDigit : otpDigits) {
                        if (otpDigit.getText().toString().isEmpty()) {
                            allFilled = false;
                            break;
                        }
                    }
                    setProceedEnabled(allFilled);
                }
            });

            // Key events go to OtpKeyListener along with the box index.
            otpDigits[i].setOnKeyListener(new OtpKeyListener(this, i));
        }

        focusDigit(otpDigits[0], digitCards[0]);
    }

    /**
     * Focuses the box, marks its card with the purple stroke and asks the input method to show the
     * keyboard for it.
     */
    public final void focusDigit(EditText digit, MaterialCardView card) {
        digit.requestFocus();
        card.setStrokeColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply not requested.
        if (imm != null) {
            imm.showSoftInput(digit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Joins the trimmed text of all six boxes in order and stores it in otp; boxes holding 1 to 6
     * give 123456, and an empty box just shortens the result.
     */
    public final String getOtp() {
        StringBuilder otpString = new StringBuilder();
        for (EditText digit : otpDigits) {
            otpString.append(digit.getText().toString().trim());
        }
        otp = otpString.toString();
        return otp;
    }

    /**
     * Also calls setEnabled on the card, and a disabled view does not deliver clicks, so onClick
     * cannot start a verify while the card is grey.
     */
    public final void setProceedEnabled(boolean enabled) {
        binding.formCard.setEnabled(enabled);
        if (enabled) {
            binding.formCard.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
            );

            // Width 0 hides the border, so the disabled branch must set both the stroke color and
            // a width of 3 to show it again.
            binding.formCard.setStrokeWidth(0);
            binding.formContainerLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
            );
        } else {
            binding.formCard.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.variant_oos_color)
            );
            binding.formCard.setStrokeColor(
                    ContextCompat.getColor(context, R.color.variant_oos_border)
            );
            binding.formContainerLabel.setTextColor(
                    ContextCompat.getColor(context, R.color.variant_oos_text_color)
            );
            binding.formCard.setStrokeWidth(3);
        }
    }

    /**
     * Error path for the requests this fragment sends; shows any error message and logs an API
     * error event.
     */
    @Override
    public void reportEvent(String reqMode, String url, String errorMsg,
                            int statusCode, String object,
                            String responseString) {
        String requestTag = object;
        // The spinner is hidden before the isAdded check so it is cleared even if the fragment has
        // been detached.
        activity.hideProgress();
        if (isAdded()) {
            if (StringUtils2.isNotEmpty(errorMsg)) {
                Toast.makeText(PurplleApplication.T, errorMsg, Toast.LENGTH_SHORT).show();
            }
            // Logs only when a URL is present, the fragment has a host activity and verifyOtp has
            // filled requestParams.
            if (null != url && (getActivity() != null) && !requestParams.isEmpty()) {
                ProductDetails2 responseEvent = AnalyticsTracker.newApiErrorEvent("otp_verification",
                        PurplleApplication.T.getString(R.string.default_str), "", 0,
                        PurplleApplication.T.getString(R.string.page), requestTag, responseString, url,
                        requestParams, reqMode, statusCode);
                EventDataBuilder.trackEvent(PurplleApplication.T, "activity_response", responseEvent);
            }
        }
    }


    /**
     * Handles successful replies by request tag; a null response or a detached fragment leads to
     * no action apart from hiding the spinner.
     */
    @Override
    public void onResponse(JSONObject response, String object) {
        String requestTag = object;
        activity.hideProgress();
        if (isAdded() && response != null) {
            switch (requestTag) {
                case "v2/verify_otp":
                    // Gson maps the JSON text onto VerifyOtpResponse; only a status equal to the
                    // success string, ignoring case, continues, and any other status does nothing
                    // more here.
                    VerifyOtpResponse resp = new Gson().fromJson(response.toString(), VerifyOtpResponse.class);
                    if (resp.getStatus().equalsIgnoreCase(PurplleApplication.T.getString(R.string.success))) {
                        // An unregistered number goes on to registration with the same phone and
                        // cached otp; a registered one goes on to login.
                        if (!isRegistered){
                            activity.trackInteraction(PurplleApplication.T.getString(R.string.registration_phone_event), emailOrPhone);
                            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                                activity.showProgress();
                                HashMap<String, String> registerParams = new HashMap<>();
                                registerParams.put(activity.getString(R.string.phone), emailOrPhone);
                                registerParams.put(activity.getString(R.string.otp), otp);
                                // registrationType and requestParams are set on the activity
                                // before the request, which is sent with the activity as its
                                // callback, so its reply is handled there and not in this method.
                                activity.registrationType = "register";
                                activity.requestParams = registerParams;
                                ApiUtils.sendPostRequest(activity, registerParams, "v2/user_registration", activity);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            activity.trackInteraction(PurplleApplication.T.getString(R.string.login_phone_event), emailOrPhone);
                            String action = PurplleApplication.T.getString(R.string.login);
                            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                                activity.showProgress();
                                // Login also sets loginAs and adds the login action string to the
                                // parameters before the request is posted with the activity as
                                // callback.
                                activity.loginAs = activity.getString(R.string.purplle);
                                HashMap<String, String> loginParams = new HashMap<>();
                                loginParams.put(activity.getString(R.string.phone), emailOrPhone);
                                loginParams.put(activity.getResources().getString(R.string.otp), otp);
                                loginParams.put(activity.getString(R.string.action), action);
                                activity.requestParams = loginParams;
                                ApiUtils.sendPostRequest(activity, loginParams, "v2/login", activity);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                case "v2/send_otp":
                    SendOtpResponse response1 = new Gson().fromJson(response.toString(), SendOtpResponse.class);
                    // Only a value of exactly 1 counts as registered; any other value sets it to
                    // false.
                    if (response1.getIsRegistered() == 1) {
                        isRegistered = true;
                    } else {
                        isRegistered = false;
                    }
                    Toast.makeText(PurplleApplication.T, getString(R.string.otp_resent_successfully), Toast.LENGTH_SHORT).show();

                    // The SMS Retriever is restarted so the newly sent code can be captured
                    // automatically.
                    Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
                    task.addOnSuccessListener(new com.google.firebase.messaging.SmsRetrieverStartListener());
                    task.addOnFailureListener(new PathFailureListener());

                    // Returning to state 0 re-runs setupOtpFields, which puts focus back on the
                    // first box, and starts a new resend timer.
                    setCaptureState(0);

                    break;
            }
        }
    }

    /**
     * Routes clicks from the proceed card, the resend text and the edit text by view ID.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.proceed_mcv) {
            // The keyboard is hidden before verifying so it does not cover the progress shown by
            // the request.
            KeyboardUtils.hideKeyboard(context, v);
            verifyOtp();
        } else if (id == R.id.resend_otp_tv) {
            // Resend fires only while the text equals the Resend OTP string that state 1 sets.
            if (binding.formContainerText.getText().toString().equalsIgnoreCase(getString(R.string.resend_otp))) {
                String phone = emailOrPhone;
                // Created once with the application context of the first context seen. Later calls
                // reuse that stored context.
                if (ContextHolder.instance == null) {
                    ContextHolder holder = new ContextHolder();
                    holder.context = context.getApplicationContext();
                    ContextHolder.instance = holder;
                }
                Task<Void> task = SmsRetriever.getClient(ContextHolder.instance.context).startSmsRetriever();
                task.addOnSuccessListener(new com.google.firebase.messaging.SmsRetrieverStartListener());
                task.addOnFailureListener(new PathFailureListener());
                HashMap<String, String> param = new HashMap<>();
                param.put(PurplleApplication.T.getString(R.string.phone), phone);
                // Sent with this fragment as callback, so a successful reply reaches onResponse
                // under the v2/send_otp tag.
                ApiUtils.sendRequest(PurplleApplication.T, param, "v2/send_otp", null, this);
                ProductDetails2 resendOtpProduct = AnalyticsTracker.newShopHomeEvent("login", PurplleApplication.T.getString(R.string.default_str), "", "b", PurplleApplication.T.getString(R.string.click), PurplleApplication.T.getString(R.string.login), PurplleApplication.T.getString(R.string.resend), "", "", "");
                EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", resendOtpProduct);
            }
        } else if (id == R.id.edit_tv) {
            // Goes back to the login screen with the same arguments this fragment received.
            activity.openScreen(arguments, "login_create");
        }
    }

    /**
     * Runs before onCreateView, which relies on context and activity being set here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        // The cast requires the host to be an AuthenticationActivity; any other host throws
        // ClassCastException.
        activity = (AuthenticationActivity) getActivity();
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Posts the phone and the joined OTP to v2/verify_otp and shows progress, or shows a network
     * failure toast without sending anything.
     */
    public final void verifyOtp() {
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
            activity.showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put(PurplleApplication.T.getString(R.string.phone), emailOrPhone);
            // getOtp also stores the code in otp for the registration or login request that
            // follows.
            params.put(PurplleApplication.T.getString(R.string.otp), getOtp());
            // Kept so reportEvent can log these parameters if this request fails.
            requestParams = params;
            ApiUtils.sendPostRequest(PurplleApplication.T, params, "v2/verify_otp", this);
        } else {
            Toast.makeText(PurplleApplication.T, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Only broadcasters holding the SEND permission can reach the receiver; it is exported
            // because the SMS_RETRIEVED broadcast comes from outside this app.
            ContextCompat.registerReceiver(
                    context,
                    smsReceiver,
                    intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    ContextCompat.RECEIVER_EXPORTED
            );

        }
    }

    /**
     * Unregistration is skipped when the fragment has no host activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

}
