/*
 * Collects a postal address (title, name, street, pin code, landmark, mobile and, in shop mode, an
 * address type), looks up city and state from the pin code, and sends the address to the server.
 * Flags read from the launching intent decide add or edit mode, shop or salon mode, and whether
 * the screen was opened from the user's address list. These flags steer the toolbar title, the
 * prefilled fields, the request parameters and what happens after a successful save. Both network
 * calls go through one ApiClient with this activity as listener. onSuccess, onError and onRetry
 * tell the calls apart by their request path string. The save button's enabled state is shared by
 * both calls: a pin lookup turns it off until its answer arrives, and an inactive or unknown area
 * leaves it off.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import app.prefs.AppPreferences2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllesalon.model.user.PostalCodeResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class NewAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener
        , ErrorHandler.ErrorListener, ApiResponseListener {
    private EditText         nameEdit;
    private EditText         addressEdit;
    private EditText         pinCodeEdit;
    private EditText         landmarkEdit;
    private TextView         saveButton;
    private EditText         cityEdit, stateEdit;
    private EditText         mobileEdit;
    private Spinner          titleSpinner;
    private Spinner          addressTypeSpinner;
    private EditText         addressTypeLabelEdit;
    /**
     * Created lazily by whichever request runs first, then reused for both the pin lookup and the
     * save call.
     */
    private ApiClient        requestClient;
    private LinearLayout     progressLayout;
    private LinearLayout     emptyLayout;
    /**
     * True means add mode. False means edit mode, where fields are prefilled from intent extras,
     * the toolbar shows the change title and the success toast says updated.
     */
    private boolean          isNewAddress;
    private ProgressBar      cityProgress;
    /**
     * Sent with the save request only when it is non-null and not blank after trimming.
     */
    private String addressId;
    /**
     * Sent only in salon mode, meaning fromShop is false.
     */
    private String venueId;
    /**
     * Shop mode shows the address type picker, sends the type instead of mode and venue, and on
     * success hands off through finishWithAddress instead of returning a composed address string.
     */
    private boolean          fromShop;
    /**
     * Captured once in bindViews so setSaveEnabled can restore the selector after a flat disabled
     * colour has replaced it.
     */
    private Drawable         buttonBackground;
    private int              disabledColor;
    /**
     * Changes the analytics page naming and the button label, and stops finishWithAddress from
     * launching the payment screen.
     */
    private boolean isFromMyAddress;

    /**
     * The intent flags are read before setupActionBar and bindViews because both depend on them.
     * populateFields must run after bindViews, since it writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        isNewAddress = getIntent().getBooleanExtra(getString(R.string.new_address_key), false);
        addressId = getIntent().getStringExtra(getString(R.string.address_id));
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        fromShop = getIntent().getBooleanExtra(getString(R.string.from_shop), false);
        isFromMyAddress = getIntent().getBooleanExtra(getString(R.string.is_from_my_address), false);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        bindViews();
        String screenName = "ADD_NEW_ADDRESS";
        if (!isNewAddress) {
            populateFields();
            screenName = "EDIT_ADDRESS";
        }
        // From the address list, the page name is the screen name itself. Otherwise the page is
        // reported as CHECKOUT and the screen name moves to a later argument; for example, editing
        // during checkout sends CHECKOUT with EDIT_ADDRESS.
        AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.buildPageViewEvent(isFromMyAddress ? screenName : "CHECKOUT", null, null, null, null, null, null, isFromMyAddress ? null : screenName, null), "PAGE_SCREEN_VIEW");
    }

    /**
     * Fills the form in edit mode from intent extras. The title spinner is matched
     * case-insensitively against gender_titles, and if no entry matches, the default selection
     * stays.
     */
    private void populateFields() {
        String titleText = getIntent().getStringExtra(getString(R.string.title));
        String[] titleArray = getResources().getStringArray(R.array.gender_titles);
        for (int i = 0; i < titleArray.length; i++) {
            String item = titleArray[i];
            if (item.equalsIgnoreCase(titleText)) {
                titleSpinner.setSelection(i);
                break;
            }
        }
        String nameText = getIntent().getStringExtra(getString(R.string.addressee));
        String addressText = getIntent().getStringExtra(getString(R.string.address));
        String pinCodeText = getIntent().getStringExtra(getString(R.string.pincode));
        String mobileText = getIntent().getStringExtra(getString(R.string.phone));
        // The address type is only restored in shop mode, because bindViews hides the picker in
        // salon mode.
        if (fromShop) {
            String addressType = getIntent().getStringExtra(getString(R.string.address_type_key));
            String[] addressTypeArray = getResources().getStringArray(R.array.address_type);
            // A non-empty type defaults to the custom-label entry unless it matches a predefined type below
            if (!addressType.isEmpty()) {
                addressTypeSpinner.setSelection(3);
                addressTypeLabelEdit.setText(addressType);
            }
            // A value that equals a predefined entry, ignoring case, overrides the fallback
            // selection and clears the label. A value matching no entry keeps the fallback and its
            // label text.
            for (int i = 0; i < addressTypeArray.length; i++) {
                String item = addressTypeArray[i];
                if (item.equalsIgnoreCase(addressType)) {
                    addressTypeSpinner.setSelection(i);
                    addressTypeLabelEdit.setText("");
                    break;
                }
            }
        }
        nameEdit.setText(nameText);
        // Puts the cursor at the end of the prefilled name.
        nameEdit.setSelection(nameText.length());
        addressEdit.setText(addressText);
        pinCodeEdit.setText(pinCodeText);
        mobileEdit.setText(mobileText);
    }

    /**
     * The support action bar can be null, and in that case no title or up button is set. The title
     * is styled across its whole length with the app typeface, a gray colour and 18
     * density-independent pixels, since the span's second argument is true.
     */
    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString s;
            if (isNewAddress) {
                s = new SpannableString(getString(R.string.new_address));
            } else {
                s = new SpannableString(getString(R.string.change_address));
            }
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext())), 0, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, s.length(), 0);
            s.setSpan(new AbsoluteSizeSpan(18, true), 0, s.length(), 0);
            actionBar.setTitle(s);
            actionBar.setTitle(s);
        }
    }

    /**
     * Finds the views, fills both spinners from string arrays, and wires the listeners. It also
     * caches the button background and the disabled colour for setSaveEnabled.
     */
    private void bindViews() {
        progressLayout = (LinearLayout) findViewById(R.id.progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        nameEdit = (EditText) findViewById(R.id.address_name_edit_text);
        addressEdit = (EditText) findViewById(R.id.user_address_edit_text);
        pinCodeEdit = (EditText) findViewById(R.id.pin_code_edit_text);
        landmarkEdit = (EditText) findViewById(R.id.landmark_edit_text);
        cityEdit = (EditText) findViewById(R.id.city_edit_text);
        stateEdit = (EditText) findViewById(R.id.state_edit_text);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit_text);
        saveButton = (TextView) findViewById(R.id.address_save_button);
        cityProgress = (ProgressBar) findViewById(R.id.city_progress);
        titleSpinner = (Spinner) findViewById(R.id.title_spinner);
        titleSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_row,
                getResources().getStringArray(R.array.gender_titles)));
        addressTypeSpinner = (Spinner) findViewById(R.id.address_type);
        addressTypeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_row,
                getResources().getStringArray(R.array.address_type)));
        final TextInputLayout labelLayout = (TextInputLayout) findViewById(R.id.label_text_inout);
        addressTypeLabelEdit = (EditText) findViewById(R.id.address_type_label);
        LinearLayout addressTypeLayout = (LinearLayout) findViewById(R.id.address_type_layout);
        saveButton.setOnClickListener(this);
        // Each pin code edit reaches afterTextChanged, which can start a city lookup.
        pinCodeEdit.addTextChangedListener(this);
        // The custom label field is only shown for the "other" address type
        if (addressTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
        // Keeps the custom label field's visibility in step with the picked address type after the
        // initial check above.
        addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String selected = addressTypeSpinner.getAdapter().getItem(position).toString();
                if (selected.equalsIgnoreCase("other")) {
                    labelLayout.setVisibility(View.VISIBLE);
                } else {
                    labelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The address type row is hidden outside shop mode. submitAddress and finishWithAddress
        // only read the type when fromShop is true.
        if (!fromShop) {
            addressTypeLayout.setVisibility(View.GONE);
        }
        buttonBackground = ContextCompat.getDrawable(this, R.drawable.button_selector_primary);
        disabledColor = ContextCompat.getColor(this, R.color.button_disabled_color);
        // Label override used when the screen is opened from the address list.
        if (isFromMyAddress) {
            saveButton.setText("Save");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Look up city and state once a full 6-digit pin code is entered
        if (editable.length() == 6) {
            // Length counts characters, not digits, so any six-character text triggers a lookup.
            // Changing one digit of a full code fires a fresh request.
            fetchCityByPostal(editable.toString());
        }
    }

    /**
     * Online, this turns save off and shows the small city spinner until onSuccess or onError
     * answers. Offline, it only shows a toast and leaves the button as it was.
     */
    private void fetchCityByPostal(String postalCode) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            setSaveEnabled(false);
            if (requestClient == null)
                requestClient = ApiClient.getInstance(this);
            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put(getString(R.string.postal_code_key), postalCode);
            cityProgress.setVisibility(View.VISIBLE);
            // The answer comes back in onSuccess or onError with this same path as requestType.
            requestClient.get("common/users/cityStateByPostal", params, this);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enabling puts back the cached drawable selector, while disabling swaps in a flat colour.
     * Button alpha is handled separately in onSuccess.
     */
    private void setSaveEnabled(boolean saveEnabled) {
        if (saveEnabled) {
            saveButton.setEnabled(true);
            saveButton.setBackground(buttonBackground);
        } else {
            saveButton.setEnabled(false);
            saveButton.setBackgroundColor(disabledColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Saving starts only after validateInput passes, so an invalid form never reaches the
        // network.
        if (v.getId() == R.id.address_save_button) {
            if (validateInput()) {
                submitAddress();
            }
        }
    }

    private void submitAddress() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The error view is hidden, the progress overlay shown and save turned off, so the
            // button cannot be pressed again until a response re-enables it.
            emptyLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            setSaveEnabled(false);
            if (requestClient == null) {
                requestClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> reqParams = new HashMap<>();
            reqParams.put(getString(R.string.title), (String) titleSpinner.getSelectedItem());
            reqParams.put(getString(R.string.addressee), nameEdit.getText().toString());
            reqParams.put(getString(R.string.street1), addressEdit.getText().toString());
            reqParams.put(getString(R.string.phone), mobileEdit.getText().toString());
            reqParams.put(getString(R.string.landmark_key), landmarkEdit.getText().toString());
            // The action value below is the same in add and edit mode. The only request difference
            // between the modes is whether this id is present.
            if(addressId != null && !addressId.trim().isEmpty()) {
                reqParams.put(getString(R.string.address_id), addressId);
            }
            reqParams.put(getString(R.string.postal_code), pinCodeEdit.getText().toString());
            reqParams.put(getString(R.string.action_key), getString(R.string.action_add));
            // Salon mode sends the mode and venue id. Shop mode sends the resolved address type
            // instead.
            if (!fromShop) {
                reqParams.put(getString(R.string.mode), getString(R.string.salon_text));
                reqParams.put(getString(R.string.venue_id_key), venueId);
            } else {
                reqParams.put(getString(R.string.address_type_key), getAddressType());
            }

            requestClient.get("common/users/saveAddress", reqParams, this);
        } else {
            // Offline, the network error is shown in emptyLayout. ErrorHandler gets this activity
            // and the save path, which onRetry switches on.
            progressLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "common/users/saveAddress");
        }
    }

    /**
     * Turns the spinner choice into the value sent to the server. "other" with the label "Office"
     * gives "Office", while "other" with a blank label gives "other". "none" gives an empty
     * string, and any other entry is returned as shown.
     */
    private String getAddressType() {
        String addressType = addressTypeSpinner.getSelectedItem().toString();
        if (addressType.equalsIgnoreCase("other")) {
            String label = addressTypeLabelEdit.getText().toString();
            if (!label.trim().isEmpty())
                addressType = label;
        } else if (addressType.equalsIgnoreCase("none")) {
            addressType = "";
        }
        return addressType;
    }

    /**
     * Checks the trimmed fields in order and stops at the first failure, setting an error and
     * focus on that field. For example, the pin "4000" passes the empty check, then fails the
     * length check with invalid_pin. The phone is checked only when everything before it passes.
     */
    private boolean validateInput() {
        boolean isSuccess = false;
        String userNameText = nameEdit.getText().toString().trim();
        String addressText = addressEdit.getText().toString().trim();
        String pinCodeText = pinCodeEdit.getText().toString().trim();
        String phoneText = mobileEdit.getText().toString().trim();
        if (userNameText.equalsIgnoreCase("")) {
            nameEdit.setError(getString(R.string.name_field_err_msg));
            nameEdit.requestFocus();
        } else if (addressText.equalsIgnoreCase("")) {
            addressEdit.setError(getString(R.string.addr_field_err_msg));
            addressEdit.requestFocus();
        } else if (pinCodeText.equalsIgnoreCase("")) {
            pinCodeEdit.setError(getString(R.string.pin_code_field_err_msg));
            pinCodeEdit.requestFocus();
        } else if (pinCodeText.length() != 6) {
            pinCodeEdit.setError(getString(R.string.invalid_pin));
            pinCodeEdit.requestFocus();
        } else {
            isSuccess = validatePhone(phoneText);
        }
        return isSuccess;
    }


    /**
     * Accepts trimmed lengths from 10 to 13 inclusive, whatever the characters are. Nine
     * characters fail and twelve pass.
     */
    private boolean validatePhone(String phoneText) {
        boolean isValid = false;
        if (phoneText.length() < 10 || phoneText.length() > 13) {
            mobileEdit.setError(getString(R.string.number_field_err_msg));
            mobileEdit.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onSuccess(String requestType, JSONObject response) {
        // For both request types, the overlay is hidden and save turned back on first. The
        // branches below may turn it off again.
        progressLayout.setVisibility(View.GONE);
        setSaveEnabled(true);
        if (requestType.equalsIgnoreCase("common/users/cityStateByPostal")) {
            if (response != null) {
                PostalCodeResponse postalCodeResponse = new Gson().fromJson(response.toString(), PostalCodeResponse.class);
                cityProgress.setVisibility(View.GONE);
                // The status is compared case-insensitively with the success string resource.
                if (postalCodeResponse != null && postalCodeResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // An active area turns save on at full opacity and fills city and state. An
                    // inactive one shows a service-not-available toast and dims save to half
                    // opacity.
                    if (postalCodeResponse.getArea().getIsActive()) {
                        setSaveEnabled(true);
                        saveButton.setAlpha(1f);
                        fillCityAndState(postalCodeResponse);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.service_not_available_msg), Toast.LENGTH_SHORT).show();
                        setSaveEnabled(false);
                        saveButton.setAlpha(0.5f);
                    }
                } else {
                    // The server's own message is shown when present. Otherwise the generic
                    // empty-result text is used, and save is turned off either way.
                    if (postalCodeResponse != null && postalCodeResponse.getMessage() != null) {
                        Toast.makeText(getApplicationContext(), postalCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        setSaveEnabled(false);
                        saveButton.setAlpha(0.5f);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.empty_result_message), Toast.LENGTH_SHORT).show();
                        setSaveEnabled(false);
                        saveButton.setAlpha(0.5f);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.empty_result_message), Toast.LENGTH_SHORT).show();
                setSaveEnabled(false);
                saveButton.setAlpha(0.5f);
            }
        } else if (requestType.equalsIgnoreCase("common/users/saveAddress")) {
            // The save response is parsed the same way, and a success status is required before
            // leaving the screen.
            PostAddressResponse postAddressResponse = new Gson().fromJson(response.toString(), PostAddressResponse.class);
            if (postAddressResponse != null && postAddressResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                if(isNewAddress) {
                    Toast.makeText(getApplicationContext(), getString(R.string.address_added_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.address_updated_msg), Toast.LENGTH_SHORT).show();
                }
                // Outside shop mode, the caller gets a composed address string. For example,
                // street "Street A", city "City B", pin "123456" and state "State C" become
                // "Street A\nCity B-123456\nState C", along with the name, phone, returned id and
                // title.
                if (fromShop) {
                    finishWithAddress(postAddressResponse);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.user_name_key), nameEdit.getText().toString());
                    String addEdit = addressEdit.getText().toString() + "\n" + cityEdit.getText().toString() + "-" + pinCodeEdit.getText().toString() + "\n" + stateEdit.getText().toString();
                    intent.putExtra(getString(R.string.new_address_key), addEdit);
                    intent.putExtra(getString(R.string.user_phone), mobileEdit.getText().toString());
                    intent.putExtra(getString(R.string.address_id), postAddressResponse.getAddressId());
                    intent.putExtra(getString(R.string.gender), titleSpinner.getSelectedItem().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // On failure, only a server message is shown and the activity stays open for
                // another try. A null parse shows nothing.
                if (postAddressResponse != null) {
                    Toast.makeText(getApplicationContext(), postAddressResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds an Address from the current field values plus the id returned by the server, and
     * serializes it once with Gson. That one JSON string goes into the payment intent, the
     * SAVED_ADDRESS preference and the RESULT_OK data.
     */
    private void finishWithAddress(PostAddressResponse postAddressResponse) {
        Intent intent = new Intent();
        // The payment screen is reached through an action string, not a class reference.
        intent.setAction("com.zalvilix.purplle.wallet.PaymentActivity");
        String email = getIntent().getStringExtra(getString(R.string.email));
        intent.putExtra(getString(R.string.email), email);
        intent.putExtra(getString(R.string.payment_type), "product");
        Address address = new Address();
        address.setAddressId(postAddressResponse.getAddressId());
        address.setPhone(mobileEdit.getText().toString());
        address.setPostalCode(pinCodeEdit.getText().toString());
        address.setCity(cityEdit.getText().toString());
        address.setStateName(stateEdit.getText().toString());
        address.setAddressee(nameEdit.getText().toString());
        address.setTitle((String) titleSpinner.getSelectedItem());
        address.setStreet1(addressEdit.getText().toString());
        address.setActive(true);
        address.setAddressType(getAddressType());
        String addressJson = new Gson().toJson(address);
        intent.putExtra(getString(R.string.address), addressJson);
        AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.SAVED_ADDRESS, addressJson);
        Intent data = new Intent();
        data.putExtra(getString(R.string.saved_address), addressJson);
        setResult(RESULT_OK, data);
        // The payment screen is only launched when the screen was not opened from the address
        // list. The activity finishes with its result in both cases.
        if(!isFromMyAddress)
            startActivity(intent);
        NewAddressActivity.this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only after a successful lookup for an active area, so city and state always reflect
     * the last accepted pin code.
     */
    private void fillCityAndState(PostalCodeResponse postalCodeResponse) {
        cityEdit.setText(postalCodeResponse.getArea().getCityName());
        stateEdit.setText(postalCodeResponse.getArea().getStateName());
    }

    @Override
    public void onError(String error, int responseCode, String requestType) {
        progressLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // A switch on a String needs a non-null requestType. Paths other than the two listed are
        // ignored.
        switch (requestType) {
            case "common/users/cityStateByPostal":
                cityProgress.setVisibility(View.GONE);
                // A 406 is treated as a token error and the request is sent again through onRetry.
                // Other errors re-enable save and show the message.
                if (responseCode == 406)
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, requestType);
                else {
                    setSaveEnabled(true);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
                break;
            // Here only the button's enabled flag is restored; its background is not touched.
            case "common/users/saveAddress":
                saveButton.setEnabled(true);
                if (responseCode == 406)
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, requestType);
                else
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Resends a request by its path. The current field values are read again, so any edits made
     * since the failed attempt are sent.
     */
    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestType) {
        switch (requestType) {
            case "common/users/cityStateByPostal":
                fetchCityByPostal(pinCodeEdit.getText().toString());
                break;
            case "common/users/saveAddress":
                submitAddress();
                break;
        }
    }
}
