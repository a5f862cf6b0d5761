/*
 * Collects an e-mail address during authentication and sends it down one of four paths. Its
 * arguments supply the phone or e-mail already entered, an otp, a User and three registration
 * flags. The submit button stays disabled until validateEmail finds a match for
 * Patterns.EMAIL_ADDRESS, and every edit re-runs that check. A social registration passes the User
 * with the new e-mail to registerSocialUser. The isTruecallerRegistration and isBureauRegistration
 * flags post to the user_registration endpoint after storing state on the activity. Any other case
 * calls proceedWithLogin. The host must be an AuthenticationActivity, because onAttach casts it.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.model.userDetails.User;
import com.zalvilix.purpllebase.views.PurplleButton;

import lib.app.analytics.model.AnalyticsData;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import lib.tracking.core.analytics.base.helper.AnalyticsPushManager;

import java.util.HashMap;

public class EnterEmailFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public PurplleButton submitButton;
    public Context context;
    public String emailOrPhone,otp;
    public User user;
    public AuthenticationActivity authActivity;
    public EditText emailInput;
    /**
     * All three flags are overwritten in onCreateView whenever arguments exist; without arguments
     * they stay false.
     */
    public boolean isSocialRegistration, isTruecallerRegistration = false,isBureauRegistration;

    static {
        DEFAULT_VALUE = 0;
    }

    public EnterEmailFragment(){
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException under any other host; every submit path goes through
        // authActivity.
        authActivity=(AuthenticationActivity) context;
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                KeyboardUtils.hideKeyboard(context, v);
                // This branch sets the trimmed text on user without calling validateEmail again;
                // the button is clickable only if the last validation run succeeded.
                if (isSocialRegistration)
                {
                    user.setEmail(emailInput.getText().toString().trim());
                    authActivity.registerSocialUser(user);
                }
                else {
                // The analytics event records the untrimmed text, while validation and submission
                // use the trimmed text.
                if (emailInput.getText() != null&&validateEmail(emailInput.getText().toString().trim())) {
                    AnalyticsData data = AnalyticsPushManager.buildEventData("login","default","","", "click", "login","email-mob",emailInput.getText().toString(),"",getString(R.string.is_fragment));
                    AnalyticsPushManager.pushEvent(getContext(), "interaction",data);
                    submitEmail();
                }
            }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.enter_email_fragment, container, false);
        if (getArguments() != null) {
            emailOrPhone = getArguments().getString(context.getString(R.string.email_or_phone));
            otp = getArguments().getString(context.getString(R.string.otp));
            user=getArguments().getParcelable(context.getString(R.string.user));
            getArguments().getString(context.getString(R.string.login_as));
            getArguments().getBoolean(context.getString(R.string.from_onboard), false);
            isSocialRegistration=getArguments().getBoolean(context.getString(R.string.is_social_registration), false);
            isTruecallerRegistration = getArguments().getBoolean(getString(R.string.truecallerRegistration));
            isBureauRegistration = getArguments().getBoolean(getString(R.string.is_bureau_registration),false);
        }
        emailInput = (EditText) view.findViewById(R.id.et_phone);
        submitButton = (PurplleButton) view.findViewById(R.id.submit_button);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.login_submit_selector);
        submitButton.setBackground(drawable);
        ViewCompat.setElevation(submitButton, context.getResources().getDimension(R.dimen._2dp));
        // Starts disabled because the field is empty; afterTextChanged enables it once the text
        // matches.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

        // The field takes focus and the soft keyboard is requested, so typing can start right
        // away.
        emailInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT);
        }

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString().trim();
                validateEmail(email);
            }
        });

        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // The Done action submits only a valid address. Returning true consumes every
                // editor action, even when nothing is submitted.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        && validateEmail(emailInput.getText().toString().trim())) {
                    submitEmail();
                }
                return true;
            }
        });

        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity)getActivity()).setAnalyticsPage("login","default","");
        }


        return view;
    }

    // Enables the submit button only for a valid e-mail address
    public final boolean validateEmail(String email) {
        // Each call re-syncs the button with the text it checks, so calls from the click handler
        // and the Done action also update the button state.
        boolean valid = false;
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = true;
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        return valid;
    }

    public final void submitEmail() {
        // When both flags are set, this branch wins and the isBureauRegistration branch is not
        // reached.
        if(isTruecallerRegistration){
            AuthenticationActivity activity = this.authActivity;
            String phone = this.emailOrPhone;
            String email = emailInput.getText().toString().trim();
            // These two activity fields are set before the network check, so they change even when
            // offline; the isBureauRegistration branch sets isRegistration only once online.
            activity.phoneNumber = phone;
            activity.isRegistration = true;
            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                activity.showProgressDialog();
                activity.registrationType = "register";
                HashMap<String, String> params = new HashMap<>();
                params.put(activity.getString(R.string.action), activity.getString(R.string.truecaller_register));
                params.put(activity.getString(R.string.phone), phone);
                params.put(activity.getString(R.string.email), email);
                params.put(activity.getString(R.string.mode_device), activity.getString(R.string.mode_device_value));
                // The same map is kept on the activity, and the activity is passed as the callback
                // that receives the POST response.
                activity.requestParams = params;
                AnalyticsPushManager.sendPostRequest(activity, params, "/api/account/authorization/user_registration", activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }else if(isBureauRegistration) {
            AuthenticationActivity activity = this.authActivity;
            String phone = this.emailOrPhone;
            String email = emailInput.getText().toString().trim();
            if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                activity.showProgressDialog();
                activity.isRegistration = true;
                HashMap<String, String> params = new HashMap<>();
                params.put(activity.getString(R.string.phone), phone);
                params.put(activity.getString(R.string.email), email);
                params.put(activity.getString(R.string.action), activity.getString(R.string.bureau_registration));
                params.put(activity.getString(R.string.mode_device), activity.getString(R.string.mode_device_value));
                activity.registrationType = "register";
                activity.requestParams = params;
                // This extra flag on the activity is set only in this branch and marks the pending
                // request as an isBureauRegistration one.
                activity.isBureauRegistration = true;
                AnalyticsPushManager.sendPostRequest(activity, params, "/api/account/authorization/user_registration", activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
        else{
            // The field text is trimmed, matching the text that was validated.
            authActivity.proceedWithLogin(emailOrPhone, true, otp, emailInput.getText().toString().trim(), null);
        }
    }
}
