/*
 * A form that edits an existing person's name, email, phone and gender, or adds a new person, then
 * returns the saved values to the caller. onCreate reads the mode and any prefill from intent
 * extras. onClick checks the fields and calls submitPerson, which posts them under the tag
 * "addPerson". The answer comes back through onResponse for a parsed payload or reportEvent for a
 * failed call. The offline error view retries through onMessage. The gender field is set by the
 * prefill or by a radio tap, and resubmittedAfter406 limits the automatic resend to one per save
 * tap.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.user.PersonListResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import java.util.HashMap;

import org.json.JSONObject;

import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

/**
 * Activity to change or update email,phone number and user name. More over it will
 * be used to add new person for parlour category.
 */
public class UserDetailsActivity extends AndroidBaseActivity implements View.OnClickListener,
        ResultCallback, MessageCallback {

    public LinearLayout emptyLayout;
    /**
     * Holds the male or female string resource value, the same value onCreate compares against;
     * stays null for a new person until a radio row is tapped, and submission is blocked while it
     * is null or blank.
     */
    public String gender;
    /**
     * Sent as the id parameter only when non-blank.
     */
    public String personId;
    /**
     * Read once from the intent, defaulting to false, so a missing extra means edit mode; it picks
     * the toolbar title, the prefill and the add or edit action.
     */
    public boolean isNewPerson;
    public TextView maleRadioButton, femaleRadioButton;
    public EditText nameEditText, phoneEditText, emailEditText;
    public String userName, userPhone, userEmail;
    public View snackbarView;
    public LinearLayout progressBar;
    /**
     * Cleared on every save tap and set just before the automatic resend, so one tap produces at
     * most one resend after a 406.
     */
    private boolean resubmittedAfter406;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        isNewPerson = getIntent().getBooleanExtra(getString(R.string.new_person_key), false);
        personId = getIntent().getStringExtra(getString(R.string.person_id_key));

        StringUtils2.setupWindow(this);
        StringUtils2.setupWindow(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            StringUtils2.setToolbarTitle(UserDetailsActivity.this,
                    isNewPerson ? getString(R.string.new_person) : getString(R.string.change_person));
        }
        // Every snackbar on this screen is anchored to this root view.
        snackbarView = KeyboardUtils.getRootView(this);

        nameEditText = (EditText) findViewById(R.id.user_name_edit_text);
        phoneEditText = (EditText) findViewById(R.id.user_contact_edit_text);
        emailEditText = (EditText) findViewById(R.id.user_email_edit_text);
        progressBar = (LinearLayout) findViewById(R.id.progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        LinearLayout maleRadioLayout = (LinearLayout) findViewById(R.id.male_radio_layout);
        LinearLayout femaleRadioLayout = (LinearLayout) findViewById(R.id.female_radio_layout);
        maleRadioButton = (TextView) findViewById(R.id.male_radio_btn);
        femaleRadioButton = (TextView) findViewById(R.id.female_radio_btn);
        // Both gender rows, the save button and the menu's done view all route to onClick, which
        // tells them apart by view id.
        maleRadioLayout.setOnClickListener(this);
        femaleRadioLayout.setOnClickListener(this);

        TextView userInfoSaveBtn = (TextView) findViewById(R.id.user_info_save_button);
        userInfoSaveBtn.setOnClickListener(this);

        // Only edit mode is prefilled; a new person starts with empty fields and no gender
        // selected.
        if (!isNewPerson) {
            userName = getIntent().getStringExtra(getString(R.string.user_name_key));
            userPhone = getIntent().getStringExtra(getString(R.string.user_phone));
            userEmail = getIntent().getStringExtra(getString(R.string.user_email_key));
            gender = getIntent().getStringExtra(getString(R.string.gender));

            nameEditText.setText(userName);
            emailEditText.setText(userEmail);
            // A blank phone extra leaves the field as laid out instead of writing whitespace into
            // it.
            if (userPhone != null && !userPhone.trim().isEmpty())
                phoneEditText.setText(userPhone);
            // Any value other than a case-insensitive match for male, null included, shows female
            // as the selected option.
            if (gender != null && gender.equalsIgnoreCase(getString(R.string.male))) {
                maleRadioButton.setText(getString(R.string.radio_active_icon_id));
                femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            } else {
                femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
                maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            }
        }
    }

    // Inflate the options menu when first created
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The done item uses a custom action view, so its clicks go through onClick rather than
        // onOptionsItemSelected.
        MenuInflater inflater = new MenuInflater(getBaseContext());
        inflater.inflate(R.menu.activity_search_menu, menu);
        RelativeLayout menuItem = (RelativeLayout) menu.findItem(R.id.done_button).getActionView();
        menuItem.setOnClickListener(this);
        return true;
    }

    /**
     * When user changed any detail and clicked to done button then API to
     * save that details will be hit.
     */
    public final void submitPerson() {
        // When offline, the error view is registered with tag "addPerson" and this activity as
        // callback, so its retry lands in onMessage and calls this method again.
        if (NetworkUtils.isNetworkAvailable(UserDetailsActivity.this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Values are read from the fields at call time, so the resend after a 406 carries
            // whatever the form holds then.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put(getString(R.string.user), AppPreferences.getUserId(this));
            parameters.put(getString(R.string.email), emailEditText.getText().toString());
            parameters.put(getString(R.string.phone), phoneEditText.getText().toString());
            parameters.put(getString(R.string.first_name_key), nameEditText.getText().toString());
            parameters.put(getString(R.string.gender), gender);

            // An add normally has no id, so the parameter is left out rather than sent empty.
            if (personId != null && !personId.trim().isEmpty())
                parameters.put(getString(R.string.id_key), personId);

            // The mode flag decides the action value the server receives, add or edit.
            if (isNewPerson)
                parameters.put(getString(R.string.action_key), getString(R.string.action_add));
            else
                parameters.put(getString(R.string.action_key), getString(R.string.action_edit));
            parameters.put(getString(R.string.mode), getString(R.string.salon_text));

            // api for person change within user account
            ApiUtils.sendPostRequest(this, parameters, "addPerson", this);

        } else {
            progressBar.setVisibility(View.GONE);
            StringUtils2.showErrorView(UserDetailsActivity.this, emptyLayout, getString(R.string.network_failure_msg),
                    "addPerson", UserDetailsActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        // The checks run in order and only the first failing one is shown: empty fields, then
        // email pattern, then phone length, then gender.
        if (view.getId() == R.id.user_info_save_button
                || view.getId() == R.id.filter_done_layout) {
            String userName = nameEditText.getText().toString();
            String userEmail = emailEditText.getText().toString();
            String userPhoneNumber = phoneEditText.getText().toString();

            if (userName.trim().isEmpty()
                    || userEmail.trim().isEmpty()
                    || userPhoneNumber.trim().isEmpty()) {

                CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                snackbar.setMessageText(getString(R.string.fields_empty_text));
                snackbar.show();

            } else if (!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {

                CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                snackbar.setMessageText(getString(R.string.invalid_email_text));
                snackbar.show();

            } else if (userPhoneNumber.length() < 10) {

                CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                snackbar.setMessageText(getString(R.string.phone_validation_msg));
                snackbar.show();

            } else if (gender == null || gender.trim().isEmpty()) {

                CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                snackbar.setMessageText(getString(R.string.gender_validation_msg));
                snackbar.show();

            } else {
                // Resetting here lets each new save tap earn its own single resend.
                resubmittedAfter406 = false;
                submitPerson();
            }
        } else if (view.getId() == R.id.male_radio_layout) {
            maleRadioButton.setText(getString(R.string.radio_active_icon_id));
            femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            // The gender field only changes here or in the prefill; the two icon texts are swapped
            // so exactly one row shows as active.
            gender = getString(R.string.male);
        } else if (view.getId() == R.id.female_radio_layout) {
            femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
            maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            gender = getString(R.string.female);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, and the call still falls through to the superclass for its return
        // value.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResponse(JSONObject jsonObject, Object responseTag) {
        String requestTag = (String) responseTag;
        // The progress view is hidden for every response before the tag is checked.
        progressBar.setVisibility(View.GONE);
        if (requestTag.equalsIgnoreCase("addPerson")) {

            if (jsonObject != null) {
                PersonListResponse response = new Gson().fromJson(jsonObject.toString(), PersonListResponse.class);
                // Status is compared case-insensitively with the success string; on success the
                // snackbar shows the server message just before the screen closes.
                if (response != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    emptyLayout.setVisibility(View.GONE);

                    CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                    snackbar.setMessageText(response.getMessage());
                    snackbar.show();

                    // The result carries the form values as entered plus the person id from the
                    // response, which is how the caller learns the id of a newly added person.
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.user_name_key), nameEditText.getText().toString());
                    intent.putExtra(getString(R.string.user_email_key), emailEditText.getText().toString());
                    intent.putExtra(getString(R.string.person_id_key), response.getPersonId());
                    intent.putExtra(getString(R.string.gender), gender);

                    // When a user phone is already stored in preferences, the new phone is
                    // returned in the result; otherwise it is written to the second preference
                    // store and left out of the result.
                    if (AppPreferences.getUserPhone(this) != null
                            && !AppPreferences.getUserPhone(this).trim().isEmpty())
                        intent.putExtra("user_phone", phoneEditText.getText().toString());
                    else
                        AppPreferences2.getInstance(getApplicationContext()).store.putString("user_phone",
                                phoneEditText.getText().toString());

                    // The result must be set before finish so the caller receives RESULT_OK with
                    // these extras.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response != null && response.getMessage() != null) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, snackbarView);
                    snackbar.setMessageText(response.getMessage());
                    snackbar.show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void reportEvent(String eventName, String code, String message, int responseCode, Object responseTag, String requestBody) {
        String requestTag = (String) responseTag;
        // Both the progress view and the error view are hidden, leaving the form visible for
        // another attempt.
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if (requestTag.equals("addPerson")) {
            // The first 406 after a save tap starts a fresh submit of the current form. A further
            // 406 is reported like any other failure.
            if (responseCode == 406 && !resubmittedAfter406) {
                // a 406 response sends the request again
                if (requestTag.equals("addPerson")) {
                    resubmittedAfter406 = true;
                    submitPerson();
                }
            } else {
                // Failures other than the first 406 only toast the server message, and show
                // nothing when it is empty.
                if (StringUtils2.isNotEmpty(message))
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onMessage(String requestTag) {
        // The offline retry resubmits without touching resubmittedAfter406, so that flag keeps its
        // value from the last save tap.
        if (requestTag.equals("addPerson")) {
            submitPerson();
        }
    }
}
