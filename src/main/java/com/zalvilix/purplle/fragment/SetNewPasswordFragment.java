/*
 * Lets the user enter a new password twice, either to finish registration or to reset a password
 * with an OTP, and then hands the result to the host AuthenticationActivity. onCreateView reads
 * the contact, OTP and mode flags from the arguments and keeps Continue disabled until both fields
 * hold at least 6 trimmed characters. Continue or the keyboard action validates both fields and
 * checks that they match, and only then calls submitPasswordReset. Registration goes to
 * authActivity.registerUser; a reset sends a request whose reply comes back through onSuccess,
 * which calls authActivity.onPasswordSet, or through onError, which reports and logs the failure.
 * onAttach requires the host to be an AuthenticationActivity.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.model.authentication.UpdatePasswordResponse;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.shop.analytics.model.AnalyticsEvent;
import com.shop.app.helpers.FocusChangeRunnable;
import com.shop.app.listeners.ProductInfoCallback;
import com.shop.app.widget.PasswordMaskTransformation;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class SetNewPasswordFragment extends Fragment implements ProductInfoCallback,View.OnClickListener,View.OnFocusChangeListener{
    public TextInputLayout passwordInputLayout;
    public TextInputLayout confirmPasswordInputLayout;
    public static final int DEFAULT_POSITION = 0;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public AppCompatImageView passwordToggle, confirmPasswordToggle;
    public Context context;
    public AuthenticationActivity authActivity;
    public TextView primaryText;
    public TextView secondaryText;
    public PurplleButton continueButton;
    public String emailOrPhone;
    public String phone;
    public String headerText;
    public String otp;
    public boolean isPhoneNumber;
    public boolean isRegistration;
    /**
     * Parameters of the last reset request, read by handleError for logging; it stays empty until
     * a reset is sent.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public boolean isMergeEmail;

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException when the host is not an AuthenticationActivity.
        authActivity = (AuthenticationActivity) context;
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_new_password_fragment2, container, false);
        passwordInputLayout = (TextInputLayout) view.findViewById(R.id.password_input_layout);
        confirmPasswordInputLayout = (TextInputLayout) view.findViewById(R.id.confirm_password_input_layout);
        passwordField = (EditText) view.findViewById(R.id.password);
        // Both fields start masked; togglePasswordVisibility switches the mask per field.
        passwordField.setTransformationMethod(new PasswordMaskTransformation(false));
        passwordField.addTextChangedListener(new PasswordTextWatcher(passwordField));
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener());
        confirmPasswordField = (EditText) view.findViewById(R.id.confirm_password);
        confirmPasswordField.setTransformationMethod(new PasswordMaskTransformation(false));
        confirmPasswordField.addTextChangedListener(new PasswordTextWatcher(confirmPasswordField));
        confirmPasswordField.setOnEditorActionListener(new PasswordEditorActionListener());
        passwordToggle = (AppCompatImageView) view.findViewById(R.id.iv_password_show_hide);
        passwordToggle.setOnClickListener(this);
        confirmPasswordToggle = (AppCompatImageView) view.findViewById(R.id.iv_confirm_password_show_hide);
        confirmPasswordToggle.setOnClickListener(this);
        primaryText = (TextView) view.findViewById(R.id.tv_primary);
        secondaryText = (TextView) view.findViewById(R.id.tv_secondary);
        ((TextView) view.findViewById(R.id.edit_email)).setOnClickListener(this);
        continueButton = (PurplleButton) view.findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);
        ViewCompat.setElevation(continueButton, context.getResources().getDimension(R.dimen._2dp));
        // Stays disabled until PasswordTextWatcher sees both fields reach the minimum length.
        setContinueEnabled(false);
        passwordField.requestFocus();
        InputMethodManager imm =  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
        }
        // Argument keys are string resources; missing arguments leave the strings null and the
        // flags false.
        if(getArguments()!=null){
            emailOrPhone = getArguments().getString(context.getString(R.string.email_or_phone));
            headerText = getArguments().getString(context.getString(R.string.primary_text));
            otp = getArguments().getString(context.getString(R.string.otp));
            isPhoneNumber = getArguments().getBoolean(context.getString(R.string.is_phone_number));
            isRegistration = getArguments().getBoolean(context.getString(R.string.is_registration),false);
            isMergeEmail = getArguments().getBoolean(context.getString(R.string.is_merge_email),false);
            phone = getArguments().getString(context.getString(R.string.phone));
        }

        primaryText.setText(headerText == null ?context.getString(R.string.please_enter_pass) : headerText);
        // Without a contact, the secondary line and the first password field are hidden.
        if (emailOrPhone != null) {
            secondaryText.setText(emailOrPhone);
        } else {
            secondaryText.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
        }

        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setCurrentPage(isRegistration ? "create_password" : "reset_password", "default", "");
        }
        e.i.c.a.b.e.a.l2(getContext(), isRegistration ? "create_password" : "reset_password", "default", "", "page", "");

        return view;
    }

    @Override
    public void onError(String errorMessage, int errorCode, Object extraData,String CTA,Object payLoad) {
        handleError(errorMessage, (String) extraData,CTA);
    }

    @Override
    public void onSuccess(Object object, Object extraData) {
        // The progress indicator is hidden before the isAdded check, so it is cleared even after
        // the fragment has left its activity.
        authActivity.hideProgress();
        String CTA = (String) extraData;
        if (!isAdded()) {
            return;
        }
        // Only a reply whose extraData is "reset_password" is parsed; a success status passes the
        // trimmed password and "merge" or "login" to the activity.
        if ("reset_password".equals(CTA)) {
            Gson jsonParser = new Gson();
            UpdatePasswordResponse updatePasswordResponse = jsonParser.fromJson(object.toString(), UpdatePasswordResponse.class);
            String status = updatePasswordResponse.getStatus();
            if (status.equalsIgnoreCase(getString(R.string.success))) {
                authActivity.onPasswordSet(emailOrPhone, isPhoneNumber, passwordField.getText().toString().trim(), otp, getString(isMergeEmail? R.string.merge:R.string.login),phone);
            }
        }

    }

    /**
     * Each field gets its own watcher; editText selects which eye toggle to show or hide.
     */
    public class PasswordTextWatcher implements TextWatcher {

        public EditText editText;

        public PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "abc123" and "abcde" keep Continue disabled, because the second has only 5
            // trimmed characters.
            if (passwordField.getText().toString().trim().length() >= 6 &&
                    confirmPasswordField.getText().toString().trim().length() >= 6) {
                setContinueEnabled(true);
            } else {
                setContinueEnabled(false);
            }
            // Toggle visibility uses the untrimmed length, so a field holding only spaces shows
            // its toggle but still counts as too short.
            if (s.length() > 0) {
                if (editText.getId() == R.id.password) {
                    passwordToggle.setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordToggle.setVisibility(View.VISIBLE);
                }
            } else {
                if (editText.getId() == R.id.password) {
                    passwordToggle.setVisibility(View.GONE);
                } else {
                    confirmPasswordToggle.setVisibility(View.GONE);
                }
            }
            // Any edit in either field clears the mismatch error from both layouts.
            if (passwordInputLayout.getError() != null) {
                showPasswordError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_password_show_hide:
                togglePasswordVisibility(passwordField,passwordToggle);
                break;
            case R.id.iv_confirm_password_show_hide:
                togglePasswordVisibility(confirmPasswordField,confirmPasswordToggle);
                break;
                case R.id.bt_continue:
                    boolean isPassValid = false;
                    boolean isConfPassValid = false;
                    // Both fields are validated before the match check, so each failing field gets
                    // the focus listener; the mismatch error appears only when both pass.
                    isPassValid = validatePassword(passwordField);
                    isConfPassValid = validatePassword(confirmPasswordField);
                    if (isPassValid && isConfPassValid && passwordsMatch()){
                        KeyboardUtils.hideKeyboard(context,view);
                        submitPasswordReset();
                    }else if (isPassValid && isConfPassValid) {
                        showPasswordError("Passwords do not match");
                    }
                    break;
                case R.id.edit_email:
                    // Returns to the login_create screen with the same arguments, so the contact
                    // can be edited.
                    authActivity.showFragment("login_create",getArguments());
                    break;
        }
    }

    /**
     * Registration delegates to registerUser and leaves params empty. A reset is sent only with a
     * non-empty OTP, keyed by phone or email per isPhoneNumber. requestParams is overwritten
     * either way, so only a sent reset can be logged by handleError.
     */
    public final void submitPasswordReset() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String,String> params = new HashMap<>();
            if(isRegistration){
                authActivity.registerUser(emailOrPhone, isPhoneNumber, otp, emailOrPhone, passwordField.getText().toString().trim());
            }else{
                if(otp!=null && !otp.isEmpty()){
                    authActivity.showProgress();
                    params.put(isPhoneNumber ?context.getString(R.string.phone):context.getString(R.string.email), emailOrPhone);
                    params.put(context.getString(R.string.password), passwordField.getText().toString().trim());
                    params.put(context.getString(R.string.confirm_passsword), confirmPasswordField.getText().toString().trim());
                    params.put(context.getString(R.string.otp),otp);
                    e.i.c.a.b.e.a.R1(context, params, "reset_password", this);
                }
            }
            requestParams = params;
        } else {
            Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * msg receives the CTA passed to onError. A non-null error is shown as a toast, and a failed
     * reset is also logged from a copy of the request params.
     */
    public void handleError(String error, String CTA,String msg) {
        authActivity.hideProgress();
        if (!isAdded()) {
            return;
        }
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            if ("reset_password".equals(CTA) && getActivity() != null && !requestParams.isEmpty()) {
                // The copy drops the password, confirmation and OTP before logging, leaving only
                // the contact entry.
                HashMap<String, String> loggedParams = new HashMap<>(requestParams);
                loggedParams.remove(context.getString(R.string.password));
                loggedParams.remove(context.getString(R.string.confirm_passsword));
                loggedParams.remove(context.getString(R.string.otp));
                AnalyticsEvent analyticsEvent = e.i.c.a.b.e.a.d0("reset_password",
                        "default", "", 0, "page",
                        "/api/account/authorization/reset_password", msg, error, loggedParams);
                e.i.c.a.b.e.a.e2(getActivity().getApplicationContext(), "activity_response", analyticsEvent);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Posting defers the runnable until after the current focus event has been dispatched.
        view.post(new FocusChangeRunnable(this,view));
    }

    /**
     * The field's tag holds the current state and is flipped on each call, a null tag counting as
     * false. When the new state is true, the hide icon and a true transformation are set.
     */
    public final void togglePasswordVisibility(EditText editText, AppCompatImageView toggleImageView) {
        boolean show = !Boolean.TRUE.equals(editText.getTag());
        editText.setTag(show);
        if (show) {
            toggleImageView.setImageResource(R.drawable.ic_hide_password_eye);
            editText.setTransformationMethod(new PasswordMaskTransformation(true));
        } else {
            toggleImageView.setImageResource(R.drawable.ic_show_password_eye);
            editText.setTransformationMethod(new PasswordMaskTransformation(false));
        }

    }

    /**
     * Passes only non-empty text of at least 6 trimmed characters made of letters, digits and ! @
     * # $ % . * _ -. For example, "pass word" fails on its inner space. A failing field gets this
     * fragment as focus listener and takes focus, but no error text is set.
     */
    public final boolean validatePassword(EditText password) {
        String pass = password.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            password.setOnFocusChangeListener(SetNewPasswordFragment.this);
            password.requestFocus();
            return false;
        }
        if (pass.length() < 6) {
            password.setOnFocusChangeListener(SetNewPasswordFragment.this);
            password.requestFocus();
            return false;
        }
        if (!pass.matches("[A-Z0-9a-z!@#$%.*_-]+")) {
            password.setOnFocusChangeListener(SetNewPasswordFragment.this);
            password.requestFocus();
            return false;
        }
        return true;
    }

    public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Done on the first field moves focus to the confirmation once the first field is
            // valid. Done on the confirmation validates only that field, then either submits or
            // shows the mismatch.
            if (textView.getId() == R.id.password) {
                if (validatePassword(passwordField)) {
                    confirmPasswordField.setOnFocusChangeListener(SetNewPasswordFragment.this);
                    confirmPasswordField.requestFocus();
                }
            } else {
                if (validatePassword(confirmPasswordField)) {
                    if (passwordsMatch()) {
                        KeyboardUtils.hideKeyboard(context, textView);
                        submitPasswordReset();
                    } else {
                        showPasswordError("Passwords do not match");
                    }
                }

            }
            // Returning true consumes every editor action, including ones that fail validation.
            return true;
        }
    }



    public final boolean passwordsMatch() {
        // Compares trimmed text, so "abc123 " matches "abc123".
        return (passwordField.getText().toString().trim().equals(confirmPasswordField.getText().toString().trim()));
    }

    /**
     * The same message, or null to clear, is set on both layouts together.
     */
    public final void showPasswordError(String error) {
        if (error != null) {
            passwordInputLayout.setError(error);
            confirmPasswordInputLayout.setError(error);
        } else {
            passwordInputLayout.setError(null);
            confirmPasswordInputLayout.setError(null);
        }
    }

    public final void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
        // The text stays white in both states; only the background marks the state.
        continueButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        if(enabled) {
            Drawable shape = ContextCompat.getDrawable(context, R.drawable.button_selector_accent);
            continueButton.setBackground(shape);
        }else{
            // The disabled look is a gray rectangle with 2dp corners, built here rather than taken
            // from a resource.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ContextCompat.getColor(context, R.color.gray_background));
            shape.setCornerRadius(context.getResources().getDimension(R.dimen._2dp));
            continueButton.setBackground(shape);
        }
    }
}
