/*
 * Changes the stored user's password. The reset button checks connectivity, validates the three
 * fields in a fixed order, and then posts the user id, new password and old password to the
 * "changepassword" endpoint. The activity is its own ApiCallback, so onResponse or onError
 * re-enables the button and hides the progress bar that submitPasswordChange turned on. A success
 * status that carries a message closes the screen, while any other reply only shows a toast. Back
 * navigation, from the toolbar arrow or the system key, finishes with a slide-out transition.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.forgotPassword.ForgotPasswordResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import app.helpers.StringUtils2;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import app.prefs.AppPreferences;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.HashMap;

public class ResetPasswordActivity extends BaseActivity implements ApiCallback<String> {

    /**
     * Read both when validating and when building the request, so validation and submission see
     * the same text.
     */
    private EditText currentPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Disabled while a request is in flight and re-enabled by either server callback, which blocks
     * duplicate submissions.
     */
    private TextView resetButton;
    private MaterialProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);
        StringUtils2.setupToolbar(ResetPasswordActivity.this);
        StringUtils2.setupWindow((Activity) this);

        setupActionBar();
        // Must run after setContentView, because bindViews looks up views from the inflated
        // layout.
        bindViews();

        //Analytics
        AnalyticsTracker.trackPageView(getApplicationContext(), "RESET_PASSWORD", null, null, null, null);
    }

    private void bindViews() {

        currentPasswordField = (EditText) findViewById(R.id.current_password);
        newPasswordField = (EditText) findViewById(R.id.new_password);
        confirmPasswordField = (EditText) findViewById(R.id.confirm_password);
        resetButton = (TextView) findViewById(R.id.reset_button);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps show a toast and skip both validation and analytics.
                if (NetworkUtils.isNetworkAvailable(ResetPasswordActivity.this)) {
                    if (validatePasswords(currentPasswordField.getText().toString(),
                            newPasswordField.getText().toString(),
                            confirmPasswordField.getText().toString())) {
                        // The click-stream event below is sent as soon as the request is started,
                        // whatever the server later answers.
                        submitPasswordChange();

                        Object event = AnalyticsTracker.newShopHomeEvent("USER",
                                AppPreferences.getUserId(getApplicationContext()),
                                AppPreferences.getUserName(getApplicationContext()), "RESET_PASSWORD",
                                null, null, "reset_password", null, null, null);
                        AnalyticsTracker.dispatchEvent(ResetPasswordActivity.this, event, "CLICK_STREAM");
                    }
                } else {
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void submitPasswordChange() {
        // Checks the network again, since this method does its own guard rather than relying on
        // the caller's.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            resetButton.setEnabled(false);
            HashMap<String, String> params = new HashMap<>();
            // Parameter keys come from string resources, so renaming those strings changes what
            // the server receives.
            params.put(getString(R.string.user_id), AppPreferences.getUserId(this));
            params.put(getString(R.string.new_pass), newPasswordField.getText().toString());
            // The old password is taken from the current-password field, not from the argument
            // passed to validation.
            params.put(getString(R.string.old_pass), currentPasswordField.getText().toString());
            ApiClient.sendRequest(this, params, "changepassword", this);
        } else {
            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing that one error and
     * returning false; only a fully passing input returns true.
     */
    private boolean validatePasswords(String currentPassword, String newPassword, String confirmPassword) {
        boolean isValid = false;
        // The comparison ignores case, so "abcd" and "ABCD" fail here. Two empty fields are also
        // equal, so they get this message before any length check.
        if (currentPassword.equalsIgnoreCase(newPassword)) {
            newPasswordField.setError("Current password and  new password are same");
            confirmPasswordField.setError(null);
        }
        else if (currentPassword.trim().isEmpty() || currentPassword.length() < 4) {
            // Only the current password is checked untrimmed for length, so "   x" passes the trim
            // test but fails length 4 > 4? No: its length is 4 and it passes.
            currentPasswordField.setError("Password length must not be less then 4");
            confirmPasswordField.setError(null);
            newPasswordField.setError(null);
        } else if (newPasswordField.getText().toString().contains(" ")) {
            // Any space inside the new password is rejected before its length is checked.
            newPasswordField.setError(getString(R.string.password_no_spaces_error_msg));
        } else if (newPassword.trim().isEmpty() || newPassword.trim().length() < 4) {
            // Length is counted after trimming, so "ab  " counts as 2, although the space check
            // above has already rejected it.
            newPasswordField.setError("Password length must not be less then 4");
        } else if (confirmPasswordField.getText().toString().contains(" ")) {
            confirmPasswordField.setError(getString(R.string.password_no_spaces_error_msg));
        } else if (confirmPassword.trim().isEmpty() || confirmPassword.trim().length() < 4) {
            confirmPasswordField.setError("Password length must not be less then 4");
        } else if (newPassword.trim().isEmpty() || !newPassword.equals(confirmPassword)) {
            // The match is case-sensitive, unlike the current-versus-new check above.
            confirmPasswordField.setError("Password do not match");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /*
         * function to setup the action bar
         */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString title = new SpannableString("Reset Password");
            // The three spans cover the whole title: the custom typeface, a gray colour, and 18
            // density-independent pixels.
            title.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface
                    (getBaseContext())), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, title.length(), 0);
            title.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), 0);
            actionBar.setTitle(title);
        }
    }

    /*
     * callbacks from server
     */
    @Override
    public void onResponse(Object response, String tag) {
        // Restores the controls before parsing, so the button comes back even if the reply is not
        // a success.
        resetButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        Gson gson = new Gson();
        ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(response.toString(), ForgotPasswordResponse.class);
        // The status is compared case-insensitively with the success string resource.
        if (forgotPasswordResponse != null && forgotPasswordResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            // A success reply without a message neither toasts nor finishes, so the screen stays
            // open.
            if (forgotPasswordResponse.getMessage() != null) {
                Toast.makeText(this, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show();
                finish();  //password changed, close this screen
            }
        } else if (forgotPasswordResponse != null && forgotPasswordResponse.getMessage() != null) {
            Toast.makeText(this, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String error, int errorCode, String errorStatus) {
        progressBar.setVisibility(View.GONE);
        resetButton.setEnabled(true);
        // Blank or null error texts are not shown, though the controls are still restored.
        if (error != null && !error.trim().isEmpty()) {
            Toast.makeText(ResetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * handle click on actionbar back arrow
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes through onBackPressed so the arrow gets the same slide-out animation;
                // super is still called afterwards.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * function to add transition to activity finish
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the transition applies to this activity's finish.
        overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
    }

}
