/*
 * Shows the user's profile form in one of two modes, chosen by an intent flag. In verify mode, the
 * user id and phone come from the intent, the name fields are locked, and the button opens
 * OtpVerificationActivity with request code 309. In edit mode, the values come from UserSession,
 * the names are editable, and the button sends an "updateprofile" request. On success, names and
 * gender are written to preferences. The screen then either finishes, when the phone is unchanged
 * and already verified, or stores the new number as unverified and opens OTP verification.
 * onActivityResult turns the OTP screen's result into this screen's result.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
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
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.PrefsEditor;
import com.zalvilix.purpllebase.prefs.UserSession;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;

public class PhoneVerificationActivity extends BaseActivity implements View.OnClickListener,ApiCallback<String>,RetryListener {
    /**
     * The saved* fields hold the session values read in onCreate; they are used to fill the form,
     * and savedFirstName is also used in click tracking.
     */
    private String savedFirstName;
    private String savedEmail;
    private String savedLastName;
    /**
     * The current gender choice. It starts from the session, is changed by the radio taps, and is
     * sent and stored on update.
     */
    private String gender;
    private String userId;
    private TextView maleButton;
    private TextView femaleButton;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText phoneField;
    /**
     * Selects the mode for the whole screen. It is read once in onCreate and then checked by the
     * title, button label, validation, error toasts and result handling.
     */
    private boolean isEditProfile;
    private int activeColor;
    private int inactiveColor;
    private String savedPhone;
    /**
     * The shared editor from AppPreferences, used to persist the updated profile.
     */
    private PrefsEditor prefs;
    private LinearLayout errorContainer;
    private ViewGroup rootLayout;
    private MaterialProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_verification);

        isEditProfile = getIntent().getBooleanExtra(getString(R.string.edit_profile_key), false);
        savedFirstName = UserSession.getFirstName(this);
        savedLastName = UserSession.getLastName(this);
        gender = UserSession.getGender(this);
        savedEmail = UserSession.getEmail(this);
        savedPhone  = UserSession.getPhoneNumber(this);
        userId = UserSession.getUserId(this);
        activeColor = ContextCompat.getColor(this, R.color.pink);
        inactiveColor = ContextCompat.getColor(this, R.color.medium_gray_color);

        if (!isEditProfile) {
            // In verify mode, the caller's id and phone replace the session values read above.
            userId = getIntent().getStringExtra(getString(R.string.user_id_key));
            savedPhone = getIntent().getStringExtra(getString(R.string.user_phone_key));
        }

        prefs = AppPreferences.getInstance(getApplicationContext()).prefsEditor;
        NetworkErrorHelper.initActivity(this);
        NetworkErrorHelper.initScreen(this);

        setupActionBar();

       bindViews();


        populateFields();


        AnalyticsTracker.trackEvent(getApplicationContext(), "PAGE_SCREEN_VIEW",AnalyticsTracker.buildPageParams("EDIT_PROFILE",null,null),"SHOP");

    }

    private void populateFields() {
        firstNameField.setText(savedFirstName);
        // The last name is filled in only when it is non-blank; otherwise the field keeps the text
        // it was inflated with.
        if (!savedLastName.trim().isEmpty()) {
            lastNameField.setText(savedLastName);
        }
        // In verify mode, the name fields lose their key listener and cannot be focused or
        // clicked, so they only display the session names.
        if (!isEditProfile) {
            firstNameField.setKeyListener(null);
            lastNameField.setKeyListener(null);
            firstNameField.setClickable(false);
            lastNameField.setClickable(false);
            firstNameField.setFocusable(false);
            lastNameField.setFocusable(false);
        } else {
            firstNameField.setSelection(savedFirstName.length());
        }
        emailField.setText(savedEmail);
        if(savedPhone!= null && !savedPhone.trim().isEmpty()){
            phoneField.setText(savedPhone);
            phoneField.setSelection(savedPhone.length());
        }

        // Any gender other than "male" (compared case-insensitively), including a blank one, shows
        // female as selected.
        if (gender.equalsIgnoreCase("male")) {
            maleButton.setText(getString(R.string.radio_active_icon_id));
            femaleButton.setText(getString(R.string.radio_inactive_icon_id));
            maleButton.setTextColor(activeColor);
            femaleButton.setTextColor(inactiveColor);
        } else {
            maleButton.setText(getString(R.string.radio_inactive_icon_id));
            femaleButton.setText(getString(R.string.radio_active_icon_id));
            maleButton.setTextColor(inactiveColor);
            femaleButton.setTextColor(activeColor);

        }


    }


    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.a(true);
            SpannableString title = null;
            if (isEditProfile) {
                title = new SpannableString("Edit Profile");
            } else {
                title = new SpannableString("Verify Mobile Number");
            }

            // Three spans cover the whole title: the app font, grey colour, and a size of 18,
            // where true means density-independent pixels.
            title.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext())), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseContext(), R.color.medium_gray_color)), 0, title.length(), 0);
            title.setSpan(new AbsoluteSizeSpan(18, true), 0, title.length(), 0);
            actionBar.a(title);
        }
    }

    private void bindViews() {


        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        errorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);


        firstNameField = (EditText) findViewById(R.id.user_first_name);
        lastNameField = (EditText) findViewById(R.id.user_last_name);
        phoneField = (EditText) findViewById(R.id.user_contact_edit_text);
        emailField = (EditText) findViewById(R.id.user_email_edit_text);

        LinearLayout maleButtonLayout = (LinearLayout) findViewById(R.id.male_radio_layout);
        LinearLayout femaleButtonLayout = (LinearLayout) findViewById(R.id.female_radio_layout);

        maleButton = (TextView) findViewById(R.id.male_radio_btn);
        femaleButton = (TextView) findViewById(R.id.female_radio_btn);

        maleButtonLayout.setOnClickListener(this);
        femaleButtonLayout.setOnClickListener(this);



        Button verifyButton = (Button) findViewById(R.id.verify_button);

        // Edit mode relabels the button with the upper-cased update string; verify mode keeps the
        // label from the layout.
        if (isEditProfile) {
            verifyButton.setText(getString(R.string.update).toUpperCase());
        }

        verifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Each radio tap swaps the icon text and colours of both buttons and sets gender from
            // a string resource.
            case R.id.female_radio_layout:
                femaleButton.setText(getString(R.string.radio_active_icon_id));
                maleButton.setText(getString(R.string.radio_inactive_icon_id));
                gender = getString(R.string.female);
                femaleButton.setTextColor(ContextCompat.getColor(this, R.color.pink));
                maleButton.setTextColor(ContextCompat.getColor(this, R.color.medium_gray_color));
                break;
            case R.id.male_radio_layout:
                maleButton.setText(getString(R.string.radio_active_icon_id));
                femaleButton.setText(getString(R.string.radio_inactive_icon_id));
                gender = getString(R.string.male);
                maleButton.setTextColor(ContextCompat.getColor(this, R.color.pink));
                femaleButton.setTextColor(ContextCompat.getColor(this, R.color.medium_gray_color));
                break;
            case R.id.verify_button:
                // Validation gates both modes. Verify mode goes straight to OTP without saving the
                // profile; edit mode saves first and reaches OTP only through onResponse.
                if(validateInput()) {
                    if(!isEditProfile){
                        openOtpVerification();
                    }else {
                        updateProfile();
                        // Tracked as soon as the request is sent, whatever its outcome, and with
                        // savedFirstName, the session value read in onCreate.
                        AnalyticsTracker.trackEvent(this,"CLICK_STREAM",
                                AnalyticsTracker.buildClickParams("USER",userId,savedFirstName,
                                        "EDIT_PROFILE",null,null,"update_profile",null,null,null),"SHOP");

                    }
                }

                break;
        }
    }

    private void openOtpVerification() {
        // Sends the number currently in the field rather than savedPhone, so an edited number
        // reaches the OTP screen.
        Intent intent = new Intent(this, OtpVerificationActivity.class);
        String phoneNumber = phoneField.getText().toString();
        intent.putExtra(getString(R.string.user_id_key), userId);
        intent.putExtra(getString(R.string.user_phone_key),phoneNumber);
        // onActivityResult checks for request code 309, so both places must change together.
        startActivityForResult(intent, 309);
    }

    private void updateProfile() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            errorContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            String phoneNumber = phoneField.getText().toString();
            String firstName = firstNameField.getText().toString();
            String lastName = lastNameField.getText().toString();
            HashMap<String, String> map = new HashMap<>();

            map.put(getString(R.string.user_id), userId);
            map.put(getString(R.string.mobile_key), phoneNumber);
            map.put(getString(R.string.first_name_key), firstName);
            map.put(getString(R.string.last_name_key), lastName);
            // Gender goes under PrefKeys.GENDER, lower-cased with the default locale, while the
            // other keys come from string resources.
            map.put(PrefKeys.GENDER, gender.toLowerCase(Locale.getDefault()));
            ApiClient.sendRequest(this, map, "updateprofile", this);
        }else{
            // When offline, the form is hidden and the error view gets the "updateprofile" tag
            // that onRetry matches.
            progressBar.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showNetworkError(this, errorContainer,
                    getString(R.string.network_failure_msg), "updateprofile", this);
        }
    }

    private boolean validateInput() {
        // In edit mode, a blank first or last name returns false early; otherwise the result is
        // the phone check. Both kinds of toast can appear: an empty phone plus an empty first name
        // shows two toasts and returns false. A phone of 10 or more characters passes.
        boolean flag = false;
        boolean isPhoneValid = true;
        String phoneNumber = phoneField.getText().toString();

        if (phoneNumber.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Phone Number cannot be empty.", Toast.LENGTH_SHORT).show();
            isPhoneValid = false;
        } else if (phoneNumber.length() < 10) {
            Toast.makeText(getApplicationContext(), "Phone Number must be 10 digit.", Toast.LENGTH_SHORT).show();
            isPhoneValid = false;
        }

        if (isEditProfile) {
           String firstName = firstNameField.getText().toString();
            String lastName = lastNameField.getText().toString();
            if (firstName.trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "First name cannot be empty.", Toast.LENGTH_SHORT).show();
                return flag;
            } else if (lastName.trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Last name cannot be empty.", Toast.LENGTH_SHORT).show();
                return flag;
            }
        }
        flag = isPhoneValid;

        return flag;
    }



    @Override
    public void onResponse(Object response, String tag) {
        // A reply of any kind restores the form that the offline branch of updateProfile hid.
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        if(response!= null) {
            switch (tag) {
                case "updateprofile":
                    UpdateUserResponse  updateUserResponse = new Gson().fromJson(response.toString(), UpdateUserResponse.class);
                    if(updateUserResponse != null && updateUserResponse.getStatus().equalsIgnoreCase("success")) {
                        String userName = firstNameField.getText().toString() + " " + lastNameField.getText().toString();
                        prefs.putString(PrefKeys.FIRST_NAME, firstNameField.getText().toString());
                        prefs.putString(PrefKeys.LAST_NAME, lastNameField.getText().toString());
                        prefs.putString(PrefKeys.USER_NAME, userName);
                        // The chosen gender is compared with the session's gender before the new
                        // gender is written below. If it differs, the beauty percentage is reset
                        // to 0 and a BEAUTY_PERCENTAGE message is built for the default EventBus.
                        if (!gender.equalsIgnoreCase(UserSession.getGender(this))) {
                            UserSession.setBeautyPercentage(this, 0);
                            EventBus.getDefault().d(new EventMessage(EventMessage.EventType.BEAUTY_PERCENTAGE));

                        }
                        prefs.putString(PrefKeys.GENDER, gender);
                        String phone = UserSession.getPhoneNumber(getApplicationContext());
                        // If the number is unchanged (trimmed, case-insensitive) and already
                        // verified, the screen finishes with a PROFILE_UPDATED message. Otherwise
                        // the trimmed number is stored as unverified and the user goes through
                        // OTP, whose result onActivityResult handles.
                        if (phone.trim().equalsIgnoreCase(phoneField.getText().toString().trim()) && UserSession.isPhoneVerified(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), updateUserResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().d(new EventMessage(EventMessage.EventType.PROFILE_UPDATED));
                            finish();
                        } else {
                            prefs.putString(PrefKeys.PHONE_NUMBER, phoneField.getText().toString().trim());
                            prefs.putBoolean(PrefKeys.PHONE_VERIFIED, false);
                            openOtpVerification();
                        }

                    }else{
                        Toast.makeText(this,"Problem while updating details, please try again.",Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    @Override
    public void onError(String message, int status, String tag) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        // In edit mode, the server's message is followed by a generic failure toast.
        if(isEditProfile) {
            Toast.makeText(getApplicationContext(), "Problem while updating details, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OTP success is passed up as RESULT_OK. In edit mode, any other OTP result still finishes
        // with RESULT_OK and a success toast, because OTP opens only after the profile request has
        // succeeded. In verify mode, a cancelled OTP leaves this screen open.
        if(requestCode == 309 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }else if(requestCode == 309 && isEditProfile){
            Toast.makeText(getApplicationContext(),"Profile Updated Successfully.",Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button behaves like back and reports RESULT_CANCELED.
        if (id == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
        // The slide-out animation is applied only when the caller set the transition extra.
        if (getIntent().getBooleanExtra(getString(R.string.is_transition_required), false)) {
            overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        }
    }


   @Override
    public void onRetry(String requestType) {
        // Only the "updateprofile" tag is retried, matched case-insensitively.
        if(requestType.equalsIgnoreCase("updateprofile")){

            updateProfile();
        }
    }
}
