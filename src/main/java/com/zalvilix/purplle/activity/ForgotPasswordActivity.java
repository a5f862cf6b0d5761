/*
 * Asks for an email address and requests a password reset for it. The send button checks the field
 * with validateEmail, then sendResetRequest posts it to the "forgotpassword" API when a network is
 * available, and onResponse or onError handles the reply. On success this screen finishes and
 * ForgotPasswordEmailActivity starts with the same email; any other status shows the invalid-email
 * message. The quit text and the back-to-login button both just go back.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.forgotPassword.ForgotPasswordResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.helpers.StringUtils2;
import helpers.NetworkUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ApiCallback<String> {
    private EditText emailField;
    private LinearLayout progressBar;
    /**
     * Set only when a request is sent, and passed to the next screen on success.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        StringUtils2.setupWindow((Activity) this);
        Button sendPassWordButton = (Button) findViewById(R.id.send_password_button);
        emailField = (EditText) findViewById(R.id.email_id_for_password);
        progressBar = (LinearLayout) findViewById(R.id.progress_bar);
        // One page view is tracked each time the screen is created.
        AnalyticsTracker.trackPageView(getApplicationContext(), "FORGOT_PASSWORD", null, null, null, null);

        TextView backToForgotEmail = (TextView) findViewById(R.id.quit_button);
        Button backToLogIn = (Button) findViewById(R.id.back_to_login_btn);
        backToForgotEmail.setOnClickListener(this);
        backToLogIn.setOnClickListener(this);

        sendPassWordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (validateEmail()) {
                    InputMethodManager keyboardManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard's visibility before the request is sent.
                    keyboardManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    sendResetRequest();
                }
            }
        });
    }

    /**
     * True only for a trimmed, non-empty value that matches Android's email pattern; otherwise the
     * field shows the matching error and takes focus.
     */
    private boolean validateEmail() {
        boolean valid = false;
        // A local copy; the field of the same name is set only in sendResetRequest.
        String email = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.email_field_error_msg));
            emailField.requestFocus();
        } else {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(email);
            if (!matcher.matches()) {
                emailField.setError(getString(R.string.invalid_email_msg));
                emailField.requestFocus();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void sendResetRequest() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The spinner is hidden again in onResponse and onError.
            progressBar.setVisibility(View.VISIBLE);
            email = emailField.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.email), email);
            ApiClient.sendRequest(this, params, "forgotpassword", this);
        } else {
            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object object, String apiUrl) {
        progressBar.setVisibility(View.GONE);
        JSONObject jsonObject = (JSONObject) object;
        Gson gson = new Gson();
        ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(jsonObject.toString(), ForgotPasswordResponse.class);
        // The status is compared with the success string without case. Finishing first keeps this
        // screen off the back stack, so back from the next screen does not return here.
        if (forgotPasswordResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            finish();
            Intent intent = new Intent(this, ForgotPasswordEmailActivity.class);
            intent.putExtra(getString(R.string.email), email);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_email_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode, String apiUrl) {
        progressBar.setVisibility(View.GONE);
        switch (apiUrl) {
            case "forgotpassword":
                // A 406 sends the same request again at once; other errors show their message only
                // when it is not blank.
                if (errorCode == 406) {
                    sendResetRequest();
                } else if (errorMsg != null && !errorMsg.trim().isEmpty())
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both registered views share this handler, and it only goes back.
        onBackPressed();
    }
}
