/*
 * Drives a one-time-password check of a phone number on a single screen. The user enters or
 * confirms a number, and the send button posts a "generateotp" request; after a successful reply
 * the same button is relabelled and posts "verifyotp" with the typed code. Replies come back
 * through onResponse and onError, keyed by those tag strings, and onRetry reissues a request by
 * the same tags from the network-error view. A broadcast carrying a code fills the code field and
 * starts verification at once. A successful verification stores the number in preferences and
 * finishes with RESULT_OK.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.otp.GenerateOtpResponse;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purplle.helper.SmsReceiver;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.helper.Logger;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.HashMap;

public class OtpVerificationActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ApiCallback<String>,RetryListener {

    private EditText codeEditText;
    private EditText phoneEditText;
    private Button sendButton;
    private TextView resendButton;
    private TextView editIcon;
    private MaterialProgressBar progressBar;
    private TextView infoMessage;
    /**
     * Created and registered in onStart, released in onDestroy. A non-null value means both
     * receivers are already registered, so a later onStart does not register them again.
     */
    private UpdateOtpReceiver otpReceiver;
    private TextView timeText;
    /**
     * Loaded once in bindViews so afterTextChanged can switch the send button between this
     * drawable and disabledColor without reloading resources.
     */
    private Drawable enabledBackground;
    private int disabledColor;
    /**
     * Holds the spinner shown while verifying; null when no dialog is tracked.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Starts as the intent's number and is overwritten by validatePhone with the field text, so
     * both requests send the number that was last validated.
     */
    private String phoneNumber;
    private String userId;
    private SmsReceiver smsReceiver;
    private LinearLayout errorContainer;
    private ViewGroup rootLayout;
    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps registration to once per instance, which matches the single
        // unregister for each receiver in onDestroy.
        if (otpReceiver == null) {
            otpReceiver = new UpdateOtpReceiver();
            // Only intents with exactly this action reach UpdateOtpReceiver, so the sender of the
            // code broadcast must use the same string.
            registerReceiver(otpReceiver, new IntentFilter("updateOtpReceiver"));
            registerReceivers();
        }

    }

    private void registerReceivers() {
        smsReceiver = new SmsReceiver();
        registerReceiver(smsReceiver,new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verification);


        phoneNumber = getIntent().getStringExtra(getString(R.string.user_phone_key));
        userId = getIntent().getStringExtra(getString(R.string.user_id_key));

        NetworkErrorHelper.initActivity(this);

        bindViews();

        // A non-blank number from the intent is shown with the cursor at its end. Otherwise the
        // field is opened for typing and the edit icon is hidden, because there is no number to
        // edit.
        if(phoneNumber!= null && !phoneNumber.trim().isEmpty()) {
            phoneEditText.setText(phoneNumber);
            phoneEditText.setSelection(phoneEditText.getText().length());

        }
        else{
            KeyboardUtils.showKeyboard(this, phoneEditText);
            phoneEditText.setFocusable(true);
            phoneEditText.setEnabled(true);
            phoneEditText.requestFocus();
            editIcon.setVisibility(View.GONE);
        }


        AnalyticsTracker.trackEvent(getApplicationContext(), "PAGE_SCREEN_VIEW",AnalyticsTracker.buildPageParams("OTP_VERIFICATION",null,null),"SHOP");

    }

    @Override
    public void onDestroy() {
        Logger.info("onDestroy","onDestroy");

        // Each receiver is unregistered only if it was created, so an activity destroyed before
        // onStart skips receivers that were never registered.
        if (otpReceiver != null) {
            unregisterReceiver(otpReceiver);
        }

        if(smsReceiver != null) {
            Logger.info("onDestroy","mSmsReceiver unregister");
            unregisterReceiver(smsReceiver);
        }

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.otp_verification_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }


    private void showProgressDialog(String message) {
        // Any earlier dialog is dismissed first, so repeated calls do not stack spinners.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the user cannot dismiss it while the verify request
        // is outstanding; onResponse and onError dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();


    }

    private void dismissProgressDialog() {
        // The reference is cleared only after a real dismiss. While the activity is finishing, the
        // dialog is left alone and the field keeps pointing to it.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {


            progressDialog.dismiss();


            progressDialog = null;
        }
    }

    private void bindViews() {

        TextView skipBtn = (TextView) findViewById(R.id.skip_btn);
        TextView quitBtn = (TextView) findViewById(R.id.quit_button);
        errorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        phoneEditText = (EditText) findViewById(R.id.phone_number_text);
        sendButton = (Button) findViewById(R.id.send_otp);
        sendButton.setOnClickListener(this);
        editIcon = (TextView) findViewById(R.id.edit_phone_number_icon);
        resendButton = (TextView)findViewById(R.id.resend_button);
        codeEditText = (EditText) findViewById(R.id.verification_code);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        infoMessage = (TextView) findViewById(R.id.otp_info_msg);

        enabledBackground = ContextCompat.getDrawable(this, R.drawable.white_background_selector);

        disabledColor = getResources().getColor(R.color.button_disabled_color);

        editIcon.setOnClickListener(this);
        codeEditText.addTextChangedListener(this);
        timeText = (TextView)findViewById(R.id.time_text);
        resendButton.setOnClickListener(this);
        quitBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        skipBtn.setPaintFlags(skipBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Quit and skip both go through onBackPressed, which reports RESULT_CANCELED to the
            // caller.
            case R.id.quit_button:
            case R.id.skip_btn:
                onBackPressed();

                break;
            case R.id.edit_phone_number_icon:

                KeyboardUtils.showKeyboard(this, phoneEditText);
                phoneEditText.setFocusable(true);
                phoneEditText.setEnabled(true);
                phoneEditText.requestFocus();
                phoneEditText.setSelection(phoneEditText.getText().length());
                break;

            // Hides the resend link and timer until a successful generate reply shows them again.
            case R.id.resend_button:
                if(validatePhone()) {
                    resendButton.setVisibility(View.INVISIBLE);
                    timeText.setVisibility(View.GONE);
                    requestOtp();

                }

            break;
            case R.id.send_otp:
                // The same button first sends the OTP and later verifies it.
                TextView text= (TextView) v;
                // The label is trimmed and compared case-insensitively. onResponse sets "VERIFY
                // OTP" after a successful generate, so any label other than "Send otp" leads to
                // verification.
                if(text.getText().toString().trim().equalsIgnoreCase("Send otp")) {
                    if(validatePhone()) {
                        requestOtp();
                    }
                }else {

                    // A blank code is rejected here, and no request is sent.
                    if (codeEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please Enter Verification Code.", Toast.LENGTH_SHORT).show();
                    } else {
                        verifyOtp();
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Copies the field into phoneNumber before checking, so requestOtp and verifyOtp read this
     * value. Blank input fails. Fewer than 10 characters also fails: "98765" (5 characters) shows
     * the 10-digit toast and returns false. Input of 10 or more characters passes, whatever the
     * characters are.
     */
    private boolean validatePhone() {
        phoneNumber = phoneEditText.getText().toString();
        if (phoneNumber.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Phone Number can not be empty.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneNumber.length() < 10) {
            Toast.makeText(getApplicationContext(), "Phone Number must be 10 digit.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void requestOtp() {
        // When online, the send button is disabled and the progress bar shown until onResponse or
        // onError enables it again. When offline, the whole form is hidden and the error view gets
        // the "generateotp" tag, so onRetry can call this method again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<>();
            map.put(getString(R.string.user_id), userId);
            map.put(getString(R.string.phone), phoneNumber);
            Logger.debug("checking", "the  " + phoneNumber);
            // The activity serves as both context and callback. The tag "generateotp" must match
            // the case labels in onResponse and onRetry.
            ApiClient.sendRequest(this, map, "generateotp", this);
        } else {
            rootLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showNetworkError(this, errorContainer,
                    getString(R.string.network_failure_msg), "generateotp", this);
        }
    }

    private void verifyOtp() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorContainer.setVisibility(View.GONE);
            showProgressDialog("Verifying otp..");
            // The code is sent untrimmed, exactly as typed or as set by UpdateOtpReceiver.
            String code = codeEditText.getText().toString();
            HashMap<String, String> map = new HashMap<>();
            Logger.debug("checking", "the  " + phoneNumber);
            map.put(getString(R.string.user_id), userId);
            map.put(getString(R.string.phone), phoneNumber);

            map.put(getString(R.string.otp), code);
            // Sends the user id, the phone number and the code under the "verifyotp" tag, which
            // onResponse and onRetry dispatch on.
            ApiClient.sendRequest(this, map, "verifyotp", this);
        } else {
            rootLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showNetworkError(this, errorContainer,
                    getString(R.string.network_failure_msg), "verifyotp", this);
        }
    }


    @Override
    public void onResponse(Object response, String tag) {
        // A reply of any kind undoes the offline branch of requestOtp or verifyOtp: the error view
        // is hidden and the form shown again.
        errorContainer.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        dismissProgressDialog();
        switch (tag) {
            case "generateotp":
                if (response != null) {
                    progressBar.setVisibility(View.GONE);
                    sendButton.setEnabled(true);
                    codeEditText.setVisibility(View.VISIBLE);
                    resendButton.setVisibility(View.VISIBLE);
                    GenerateOtpResponse generateOtpResponse = new Gson().fromJson(response.toString(), GenerateOtpResponse.class);
                    // The status is compared case-insensitively with "success". Any other status
                    // leaves the button label unchanged, so the next click requests a new code.
                    if(generateOtpResponse!= null && generateOtpResponse.getStatus().equalsIgnoreCase("success")) {
                        infoMessage.setText(getString(R.string.we_sent_otp));
                        // Changing the label changes what the next send-button click does in
                        // onClick: it now verifies instead of requesting.
                        sendButton.setText("VERIFY OTP");
                        resendButton.setVisibility(View.VISIBLE);
                        Toast.makeText(this,"OTP sent successfully.",Toast.LENGTH_SHORT).show();
                        timeText.setVisibility(View.VISIBLE);
                    }else{
                        Toast.makeText(this,"Problem while generating otp, please try again.",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "verifyotp":

                if(response != null) {
                    VerifyOtpResponse verifyOtpResponse = new Gson().fromJson(response.toString(), VerifyOtpResponse.class);
                    if(verifyOtpResponse != null && verifyOtpResponse.getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), verifyOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Both values are written through the shared prefsEditor before RESULT_OK
                        // tells the caller that verification passed.
                        AppPreferences.getInstance(getApplicationContext()).prefsEditor.putBoolean(PrefKeys.PHONE_VERIFIED, true);
                        AppPreferences.getInstance(getApplicationContext()).prefsEditor.putString(PrefKeys.PHONE_NUMBER, phoneNumber);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else if(verifyOtpResponse!= null){
                        AppPreferences.getInstance(getApplicationContext()).prefsEditor.putBoolean(PrefKeys.PHONE_VERIFIED, false);
                        Toast.makeText(getApplicationContext(), verifyOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
                break;


        }
    }

    @Override
    public void onError(String message, int status, String tag) {
        // A failure of either request enables the send button again and hides the spinner, so the
        // user can retry.
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        sendButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
    @Override
    public void onRetry(String requestType) {
        // The tags match those passed to showNetworkError; any other tag does nothing.
        switch (requestType) {
            case "generateotp":
                requestOtp();
                break;
            case "verifyotp":
                verifyOtp();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed code needs at least 4 characters: " 123 " trims to 3 and keeps the button
        // disabled, while "1234" enables it. This is the same send/verify button, so typing in the
        // code field also controls whether a send is possible.
        if (s != null && s.toString().trim().length() >= 4) {
            sendButton.setEnabled(true);
            sendButton.setBackground(enabledBackground);
        } else {
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(disabledColor);
        }
    }


    /**
     * Handles the code broadcast registered in onStart. It reads the code from the intent extra,
     * fills the field with the cursor at its end, hides the info text and starts verification
     * without a click.
     */
    private class UpdateOtpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
           if(intent!= null){
               String veritificationCode =  intent.getStringExtra(getString(R.string.verification_code_key));
               if(codeEditText != null) {
                   codeEditText.setText(veritificationCode);
                   codeEditText.setSelection(veritificationCode.length());
                   if(infoMessage != null){
                       infoMessage.setVisibility(View.GONE);
                   }
                   // verifyOtp is called directly here, so it sends whichever phone number
                   // validatePhone last stored or the intent supplied.
                   verifyOtp();
               }
           }
        }
    }
}
