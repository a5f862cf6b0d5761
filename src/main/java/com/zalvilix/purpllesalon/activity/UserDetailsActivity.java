/*
 * Lets the user add a new person or edit an existing one, then sends the details to the
 * "bookings/addPerson" endpoint and returns the saved values to the caller. onCreate reads the
 * intent extras and, for an edit, fills the form from them. Taps on the gender layouts update the
 * shared gender field, and the save button or menu action runs validateInput and then savePerson.
 * The ApiClient reports back through onSuccess or onError, and onRetry resubmits the same save
 * from the error view. A successful save sets RESULT_OK with the entered values and finishes.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import app.prefs.AppPreferences;

import app.prefs.AppPreferences2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.SpannableString;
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

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllebase.model.common.user.PersonListResponse;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the click listener for the gender layouts, save button and menu action view, as the
 * ErrorHandler retry listener, and as the response listener for the addPerson request.
 */
public class UserDetailsActivity extends BaseActivity implements View.OnClickListener, ErrorHandler.ErrorListener, ApiResponseListener {

    private EditText nameEditText;
    private EditText contactEditText;
    private EditText emailEditText;
    private LinearLayout progressBarLayout;
    private LinearLayout emptyLayout;
    /**
     * Created on the first save and reused by later saves and retries.
     */
    private ApiClient bookingService;
    /**
     * Read from the intent and false when the extra is absent; it picks the title, the add or edit
     * action, and whether the form is prefilled.
     */
    private boolean isNewPerson;
    private String userName;
    private String userPhone;
    private String userEmail;
    /**
     * May be null for a new person; it is sent only when non-blank.
     */
    private String personId;
    private TextView maleRadioButton;
    private TextView femaleRadioButton;
    /**
     * Holds the text of R.string.male or R.string.female once set. It stays null for a new person
     * until a layout is tapped, and validateInput rejects it while it is null or blank.
     */
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        // Read before setupActionBar, which needs it to choose the title.
        isNewPerson = getIntent().getBooleanExtra(getString(R.string.new_person_key), false);
        personId = getIntent().getStringExtra(getString(R.string.person_id_key));

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);

        setupActionBar();
        // Must run before populateFields, which writes into the views bound here.
        bindViews();
        if (!isNewPerson) {
            userName = getIntent().getStringExtra(getString(R.string.user_name_key));
            userPhone = getIntent().getStringExtra(getString(R.string.user_phone));
            userEmail = getIntent().getStringExtra(getString(R.string.user_email_key));
            // A new person keeps gender null, so a gender must be tapped before saving.
            gender = getIntent().getStringExtra(getString(R.string.gender));
            populateFields();
        }
    }

    private void populateFields() {
        nameEditText.setText(userName);
        emailEditText.setText(userEmail);
        // A null or blank phone leaves the field as laid out rather than setting empty text.
        if (userPhone != null && !userPhone.trim().isEmpty()) {
            contactEditText.setText(userPhone);
        }
        // Any value other than male, null included, shows female as active. The gender field
        // itself is not changed, so with null the form still fails the gender check.
        if(gender != null && gender.equalsIgnoreCase(getString(R.string.male))){
            // The radio marks are text glyphs from string resources, so selecting means swapping
            // the active and inactive strings between the two TextViews.
            maleRadioButton.setText(getString(R.string.radio_active_icon_id));
            femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
        }else{
            femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
            maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString s;
            if (isNewPerson) {
                s = new SpannableString(getString(R.string.new_person));
            } else {
                s = new SpannableString(getString(R.string.change_person));
            }
            // The span covers the whole title, start 0 to length, with no flags.
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTitleTypeface(getBaseContext())), 0, s.length(),
                    0);
            actionBar.setTitle(s);
        }
    }

    private void bindViews() {
        nameEditText = (EditText) findViewById(R.id.user_name_edit_text);
        contactEditText = (EditText) findViewById(R.id.user_contact_edit_text);
        emailEditText = (EditText) findViewById(R.id.user_email_edit_text);
        progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        LinearLayout maleRadioLayout = (LinearLayout) findViewById(R.id.male_radio_layout);
        LinearLayout femaleRadioLayout = (LinearLayout) findViewById(R.id.female_radio_layout);
        maleRadioButton = (TextView) findViewById(R.id.male_radio_btn);
        femaleRadioButton = (TextView) findViewById(R.id.female_radio_btn);
        // Clicks land on the surrounding layouts, and onClick matches them by the layout ids.
        maleRadioLayout.setOnClickListener(this);
        femaleRadioLayout.setOnClickListener(this);
        TextView saveButton = (TextView) findViewById(R.id.user_info_save_button);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids take the same path: nothing is sent unless validateInput passes.
        if (id == R.id.user_info_save_button || id == R.id.filter_done_layout) {
            if (validateInput()) {
                savePerson();
            }
        }else if (id == R.id.male_radio_layout){
            maleRadioButton.setText(getString(R.string.radio_active_icon_id));
            femaleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            gender = getString(R.string.male);
        }else if (id == R.id.female_radio_layout){
            femaleRadioButton.setText(getString(R.string.radio_active_icon_id));
            maleRadioButton.setText(getString(R.string.radio_inactive_icon_id));
            gender = getString(R.string.female);
        }
    }

    private void savePerson() {
        // When offline, the error view gets the request key, so its retry comes back here through
        // onRetry.
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            if (bookingService == null)
                bookingService = ApiClient.getInstance(this);
            HashMap<String, String> params = new HashMap<>();
            // Field text is sent untrimmed, exactly as typed.
            params.put(getString(R.string.user), AppPreferences.getUserId(this));
            params.put(getString(R.string.email), emailEditText.getText().toString());
            params.put(getString(R.string.phone), contactEditText.getText().toString());
            params.put(getString(R.string.first_name_key), nameEditText.getText().toString());
            params.put(getString(R.string.gender), gender);
            // The id is left out for a blank value, so a new person without an id is sent with
            // only the add action.
            if (personId != null && !personId.trim().isEmpty()) {
                params.put(getString(R.string.id_key), personId);
            }
            if (isNewPerson) {
                params.put(getString(R.string.action_key), getString(R.string.action_add));
            } else {
                params.put(getString(R.string.action_key), getString(R.string.action_edit));
            }
            params.put(getString(R.string.mode), getString(R.string.salon_text));
            // The request key is this path string, and onSuccess, onError and onRetry compare
            // against the same literal, so all four must change together.
            bookingService.get("bookings/addPerson", params, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/addPerson");
        }
    }

    private boolean validateInput() {
        String name = nameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String phone = contactEditText.getText().toString();
        boolean isValid = false;
        if (name.trim().isEmpty() || email.trim().isEmpty() || phone.trim().isEmpty()) {
            Toast.makeText(this, R.string.fields_empty_text, Toast.LENGTH_SHORT).show();
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches() == false) {
            Toast.makeText(this, R.string.invalid_email_text, Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 10) {
            Toast.makeText(getApplicationContext(), R.string.phone_validation_msg, Toast.LENGTH_SHORT).show();
        } else if (gender == null || gender.trim().isEmpty()){
            Toast.makeText(getApplicationContext(), R.string.gender_validation_msg, Toast.LENGTH_SHORT).show();
        }else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(getBaseContext());
        inflater.inflate(R.menu.activity_search_menu, menu);
        // Wires the done item's action view to this activity's onClick, since that view consumes
        // taps itself.
        setupDoneButton(menu);
        return true;
    }

    private void setupDoneButton(Menu menu) {
        RelativeLayout mMenuItem = (RelativeLayout) menu.findItem(R.id.done_button).getActionView();
        mMenuItem.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String requestKey, JSONObject response) {
        // Hidden before the key check, so it is also cleared for other request keys.
        progressBarLayout.setVisibility(View.GONE);
        if (requestKey.equalsIgnoreCase("bookings/addPerson")) {
            if (response != null) {
                Gson gson = new Gson();
                // Round-trips the JSONObject through its string form so Gson can map it to
                // PersonListResponse.
                PersonListResponse personListResponse = gson.fromJson(response.toString(), PersonListResponse.class);
                // The status is compared case-insensitively with R.string.success; any other
                // status falls to the message or generic toast and keeps the activity open.
                if (personListResponse != null && personListResponse.getStatus()
                        .equalsIgnoreCase(getString(R.string.success))) {
                    emptyLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), personListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent personIntent = new Intent();
                    // The result carries the text as entered, while the person id comes from the
                    // response.
                    personIntent.putExtra(getString(R.string.user_name_key), nameEditText.getText().toString());
                    personIntent.putExtra(getString(R.string.user_email_key), emailEditText.getText().toString());
                    personIntent.putExtra(getString(R.string.person_id_key), personListResponse.getPersonId());
                    personIntent.putExtra(getString(R.string.gender), gender);
                    // Without a stored phone the entered one is saved; otherwise it is handed back to the caller
                    if (AppPreferences.getUserPhone(this) == null || AppPreferences.getUserPhone(this).trim().isEmpty()) {
                        AppPreferences2.getInstance(getApplicationContext()).store
                                .putString(PrefKeys.USER_PHONE, contactEditText.getText().toString());
                    } else {
                        personIntent.putExtra(PrefKeys.USER_PHONE, contactEditText.getText().toString());
                    }
                    // The caller receives RESULT_OK and these extras when this activity finishes.
                    setResult(RESULT_OK, personIntent);
                    finish();
                } else if (personListResponse != null && personListResponse.getMessage() != null) {
                    Toast.makeText(getApplicationContext(), personListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null response body gets the generic message, with the form left as it is.
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String message, int errorCode, String requestKey) {
        progressBarLayout.setVisibility(View.GONE);
        // Both are hidden first, so a non-406 error leaves only the toast and the form.
        emptyLayout.setVisibility(View.GONE);

        switch (requestKey) {
            case "bookings/addPerson":
                // A 406 is treated as a token error and shown in emptyLayout, from where the same
                // save can be resubmitted through onRetry.
                if (errorCode == 406) {
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.TOKEN_ERROR, emptyLayout, this, requestKey);
                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestKeyOrTag) {
        // Only addPerson is retried; savePerson rechecks the network but does not rerun
        // validateInput, and it reads the fields' current text.
        switch (requestKeyOrTag) {
            case "bookings/addPerson":
                savePerson();
                break;
        }
    }
}
