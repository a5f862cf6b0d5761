/*
 * Confirmation screen shown after a reset request, able to send the request again for the email it
 * received in its intent. The OK button calls resendEmail, which posts the "forgotpassword"
 * request and disables the button until onResponse or onError runs. The quit button goes back, and
 * results appear as toasts.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.forgotPassword.ForgotPasswordResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgotPasswordEmailActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    private TextView okButton;
    private LinearLayout progressBar;
    /**
     * Read from the intent extra in onCreate; null when the starting intent lacks it.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_email);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
        email = getIntent().getStringExtra(getString(R.string.email));
    }

    private void resendEmail() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Disabled while a request is in flight so repeated taps do not send more requests;
            // both callbacks enable it again.
            okButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.email), email);
            ApiClient.sendRequest(this, params, "forgotpassword", this);
        } else {
            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        progressBar = (LinearLayout) findViewById(R.id.progress_bar);
        SpannableString span = new SpannableString(getString(R.string.forgot_password_info2) + " " + getString(R.string.forgot_password_info3));
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                getString(R.string.forgot_password_info2).length(),
                getString(R.string.forgot_password_info2).length() + getString(R.string.forgot_password_info3).lastIndexOf("for"), 0);
        okButton = (TextView) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.quit_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button:
                resendEmail();
                break;
            case R.id.quit_button:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResponse(Object object, Object cacheKey) {
        progressBar.setVisibility(View.GONE);
        okButton.setEnabled(true);
        JSONObject jsonObject = (JSONObject) object;
        Gson gson = new Gson();
        ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(jsonObject.toString(), ForgotPasswordResponse.class);
        // The status is compared with the success string without case; any other status shows the
        // invalid-email message.
        if (forgotPasswordResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            Toast.makeText(getApplicationContext(), "Email resent successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_email_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode, Object cacheKey) {
        progressBar.setVisibility(View.GONE);
        okButton.setEnabled(true);
        // A 406 sends the request again at once; other errors show their message only when it is
        // not blank.
        if (errorCode == 406) {
            resendEmail();
        } else if (errorMsg != null && !errorMsg.trim().isEmpty())
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
