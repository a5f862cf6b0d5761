/*
 * Screen for entering a new postal address or editing an existing one, then saving it to the
 * server. When the pin code field reaches six characters it requests "v2/pincode-info" to fill
 * city and state, and it enables or disables saving depending on whether that area is served.
 * Pressing save checks the form and posts "saveAddress". The tag string sent with each request is
 * what onResponse, reportEvent and onMessage switch on to route successes, failures and retries.
 * On a successful save the activity returns the address to its caller and finishes: as a JSON
 * Address in the shop flow, and as separate extras with a formatted multi-line string otherwise.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import helpers.ApiUtils;
import helpers.CommonUtils;
import network.RequestHandler;
import prefs.AppPreferences;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One instance is the listener for everything: pin code text changes, clicks on the save button
 * and info icon, request results, and retry messages. All of them share the edit fields and the
 * enabled state of the save button.
 */
public class NewAddressActivityBackup extends AndroidBaseActivity implements TextWatcher, View.OnClickListener, ResultCallback<String>, MessageCallback {

    public EditText addressNameEdit;

    public EditText addressLineEdit;

    public EditText pinCodeEdit;

    public EditText cityEdit;

    public EditText landmarkEdit;

    public EditText stateEdit;

    public EditText mobileEdit;

    public EditText addressTypeLabelEdit;

    public Spinner addressTypeSpinner;

    public TextView saveButton;

    public ProgressBar cityProgress;

    /**
     * Read once from the intent in onCreate. isNewAddress picks the title, whether fields are
     * prefilled and the success message. isFromShop picks the address-type UI, the request
     * parameters and the shape of the result. isFromMyAddress changes the button label and skips
     * the slide transition on finish.
     */
    public boolean isNewAddress, isFromShop, isFromMyAddress;

    public LinearLayout progressLayout;
    public LinearLayout emptyLayout;

    /**
     * Added to the save request only when it is non-blank, so a new address opened without an id
     * is saved without one.
     */
    public String addressId;

    /**
     * Sent with the save request only outside the shop flow, together with the mode parameter.
     */
    public String venueId;

    public View rootView;

    /**
     * The drawable is put back on the button whenever saving is enabled again, because disabling
     * replaces the background with a flat colour.
     */
    public Drawable saveButtonBackground;
    public int saveButtonDisabledColor;

    /**
     * Holds "add_new_address", or "edit_address" when an existing address is prefilled; it is used
     * for both page tracking calls.
     */
    public String analyticsPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // All extra keys come from string resources, so callers must build the intent with the
        // same resource keys.
        isNewAddress = getIntent().getBooleanExtra(getString(R.string.new_address_key), false);
        addressId = getIntent().getStringExtra(getString(R.string.address_id));
        venueId = getIntent().getStringExtra((getString(R.string.venue_id_key)));
        isFromShop = getIntent().getBooleanExtra(getString(R.string.from_shop), false);
        isFromMyAddress = getIntent().getBooleanExtra(getString(R.string.is_from_my_address), false);
        CommonUtils.styleStatusBar(this);
        CommonUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            CommonUtils.setActionBarTitle(this, isNewAddress ? getString(R.string.new_address) : getString(R.string.change_address));
        }

        rootView = findViewById(R.id.root);
        progressLayout = (LinearLayout) findViewById(R.id.progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        addressNameEdit = (EditText) findViewById(R.id.address_name_edit_text);
        addressLineEdit = (EditText) findViewById(R.id.user_address_edit_text);
        pinCodeEdit = (EditText) findViewById(R.id.pin_code_edit_text);
        landmarkEdit = (EditText) findViewById(R.id.landmark_edit_text);
        cityEdit = (EditText) findViewById(R.id.city_edit_text);
        stateEdit = (EditText) findViewById(R.id.state_edit_text);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit_text);
        saveButton = (TextView) findViewById(R.id.address_save_button);
        cityProgress = (ProgressBar) findViewById(R.id.city_progress);

        addressTypeSpinner = findViewById(R.id.address_type);
        // The address type choices come from the address_type array, and the spinner starts on its
        // first item.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_row,
                getResources().getStringArray(R.array.address_type));
        addressTypeSpinner.setAdapter(adapter);
        findViewById(R.id.info_icon).setOnClickListener(this);
        final TextInputLayout labelTextInputLayout = findViewById(R.id.label_text_inout);
        addressTypeLabelEdit = findViewById(R.id.address_type_label);
        LinearLayout addressTypeLayout = findViewById(R.id.address_type_layout);

        saveButton.setOnClickListener(this);
        pinCodeEdit.addTextChangedListener(this);

        // Only the starting item is checked here, with case ignored. INVISIBLE keeps the label
        // field's space in the layout. Later selections go to AddressTypeSpinnerListener, which is
        // given the same label layout.
        if (addressTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("other"))
            labelTextInputLayout.setVisibility(View.VISIBLE);
        else
            labelTextInputLayout.setVisibility(View.INVISIBLE);

        addressTypeSpinner.setOnItemSelectedListener(new AddressTypeSpinnerListener(this, labelTextInputLayout));

        // The whole type row is hidden outside the shop flow, which matches submitAddress sending
        // an address type only in that flow.
        if (!isFromShop)
            addressTypeLayout.setVisibility(View.GONE);

        saveButtonBackground = ContextCompat.getDrawable(this, R.drawable.button_selector_accent);
        saveButtonDisabledColor = ContextCompat.getColor(this, R.color.button_disabled_color);

        if (isFromMyAddress)
            saveButton.setText(R.string.save_text);

        analyticsPage = "add_new_address";
        // Editing: fill the form from the extras and switch the analytics page name.
        if (!isNewAddress) {
            String name = getIntent().getStringExtra(getString(R.string.addressee));
            String address = getIntent().getStringExtra(getString(R.string.address_untranslatable));
            String postalCode = getIntent().getStringExtra(getString(R.string.pincode_untranslatable));
            String phone = getIntent().getStringExtra(getString(R.string.phone));
            String landmark = getIntent().getStringExtra(getString(R.string.landmark_key));
            if (isFromShop) {
                String label = getIntent().getStringExtra(getString(R.string.address_type_key));
                String[] items = getResources().getStringArray(R.array.address_type);
                // A non-empty stored label first selects the fixed position 3 and copies the label
                // into the custom field. The loop below overrides this when the label matches an
                // array item, ignoring case, and clears the custom field. For example, "home"
                // selects the matching item, while "Gym" stays at position 3 with "Gym" in the
                // field.
                if (!label.isEmpty()) {
                    addressTypeSpinner.setSelection(3);
                    addressTypeLabelEdit.setText(label);
                }

                for (int i = 0; i < items.length; i++) {
                    if (items[i].equalsIgnoreCase(label)) {
                        addressTypeSpinner.setSelection(i);
                        addressTypeLabelEdit.setText("");
                        break;
                    }
                }
            }
            addressNameEdit.setText(name);
            // Puts the cursor at the end of the prefilled name, so the name extra has to be
            // present here.
            addressNameEdit.setSelection(name.length());
            addressLineEdit.setText(address);
            // The text watcher was attached earlier in onCreate, so setting a six-character stored
            // pin here fires afterTextChanged and starts a lookup straight away.
            pinCodeEdit.setText(postalCode);
            mobileEdit.setText(phone);
            landmarkEdit.setText(landmark);
            analyticsPage = "edit_address";
        }
        // Both tracking calls use the same page name, with "default" as the second argument.
        trackPage(analyticsPage, "default", null);
        AnalyticsTracker.trackEvent(getApplicationContext(), analyticsPage, "default", "", "page", "");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up behaves like back, and the item is still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A lookup goes out every time an edit leaves exactly six characters. Typing the sixth
        // digit sends one request, and deleting back to five does not undo the save-button state
        // the last lookup set.
        if (s.length() == 6)
            fetchPincodeInfo(s.toString());
    }

    /**
     * Enabling restores the accent drawable and disabling paints the disabled colour. The alpha is
     * not touched here, so callers set it separately.
     */
    public final void setSaveButtonEnabled(boolean enabled) {
        if (enabled) {
            saveButton.setEnabled(true);
            saveButton.setBackground(saveButtonBackground);
            return;
        }
        saveButton.setEnabled(false);
        saveButton.setBackgroundColor(saveButtonDisabledColor);
    }

    /**
     * "other" is replaced by the custom label when that label is non-blank, and otherwise the
     * literal spinner text is sent. "none" becomes an empty string. Any other item is sent as
     * shown, so "Other" with label "Gym" gives "Gym", and "None" gives "".
     */
    public final String getAddressType() {
        String addressType = addressTypeSpinner.getSelectedItem().toString();
        if (addressType.equalsIgnoreCase("other")) {
            String custom = addressTypeLabelEdit.getText().toString();
            if (!custom.trim().isEmpty())
                addressType = custom;
        } else if (addressType.equalsIgnoreCase("none"))
            addressType = "";
        return addressType;
    }

    /**
     * Saving is disabled while the lookup is pending. The request is tagged "v2/pincode-info" and
     * this activity is the callback, so onResponse or reportEvent re-enables or disables saving
     * based on the outcome.
     */
    public final void fetchPincodeInfo(String postalCode) {
        if (ApiUtils.isNetworkAvailable(this)) {
            setSaveButtonEnabled(false);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.postal_code_key), postalCode);
            cityProgress.setVisibility(View.VISIBLE);
            RequestHandler.sendRequest(this, params, "v2/pincode-info", null, this);
        } else {
            // Offline, only a toast is shown, and the save button keeps its current state.
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disables saving and shows the progress layout until onResponse or reportEvent hides it
     * again. Form values are sent untrimmed, even though onClick validated trimmed copies.
     */
    public final void submitAddress() {
        if (ApiUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            setSaveButtonEnabled(false);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.addressee), addressNameEdit.getText().toString());
            params.put(getString(R.string.street1), addressLineEdit.getText().toString());
            params.put(getString(R.string.phone), mobileEdit.getText().toString());
            params.put(getString(R.string.landmark_key), landmarkEdit.getText().toString());
            // A blank or whitespace-only id is left out rather than sent as empty.
            if (addressId != null && !addressId.trim().isEmpty()) {
                params.put(getString(R.string.address_id), addressId);
            }
            params.put(getString(R.string.postal_code), pinCodeEdit.getText().toString());
            params.put(getString(R.string.action_key), getString(R.string.action_add));
            // Outside the shop flow the address is tied to the venue via mode and venue id. In the
            // shop flow only the resolved address type is added.
            if (!isFromShop) {
                params.put(getString(R.string.mode), getString(R.string.salon_text));
                params.put(getString(R.string.venue_id_key), venueId);
            } else {
                params.put(getString(R.string.address_type_key), getAddressType());
            }
            RequestHandler.sendRequest(this, params, "saveAddress", null, this);
        } else {
            // The no-network view is given the "saveAddress" tag and this activity, and onMessage
            // re-runs submitAddress for that tag.
            progressLayout.setVisibility(View.GONE);
            CommonUtils.showNoNetworkView(this, emptyLayout, getString(R.string.network_failure_msg), "saveAddress", this);
        }
    }

    /**
     * Save checks fields in order and stops at the first failure, setting an error and moving
     * focus there. The mobile number, after trimming, must be 10 to 13 characters with no '+' and
     * no leading '0'. So "9876543210" passes, while "09876543210" and "+919876543210" fail. City
     * and state are not checked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_save_button) {
            String name = addressNameEdit.getText().toString().trim();
            String addressLine = addressLineEdit.getText().toString().trim();
            String pinCode = pinCodeEdit.getText().toString().trim();
            String number = mobileEdit.getText().toString().trim();
            if (name.equalsIgnoreCase("")) {
                addressNameEdit.setError(getString(R.string.name_field_err_msg));
                addressNameEdit.requestFocus();
                return;
            } else if (addressLine.equalsIgnoreCase("")) {
                addressLineEdit.setError(getString(R.string.addr_field_err_msg));
                addressLineEdit.requestFocus();
                return;
            } else if (pinCode.equalsIgnoreCase("")) {
                pinCodeEdit.setError(getString(R.string.pin_code_field_err_msg));
                pinCodeEdit.requestFocus();
                return;
            } else if (pinCode.length() != 6) {
                pinCodeEdit.setError(getString(R.string.invalid_pin));
                pinCodeEdit.requestFocus();
                return;
            } else if (number.length() < 10 || number.length() > 13 || number.contains("+") || number.startsWith("0")) {
                mobileEdit.setError(getString(R.string.number_field_err_msg));
                mobileEdit.requestFocus();
                return;
            } else {
                submitAddress();
            }
        } else if (id == R.id.info_icon) {
            // Shows the address-type disclaimer, rendered from HTML, in a single-button dialog.
            KeyboardUtils.showAlertDialog(this,
                    1,
                    getString(R.string.address_type_str),
                    Html.fromHtml(getString(R.string.address_disclaimer)),
                    getString(R.string.got_it),
                    null,
                    null);
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, Object reqCode) {
        // reqCode is the tag passed to sendRequest and must be a String.
        String requestTag = (String) reqCode;
        // Every response hides the progress layout and re-enables saving first. The branches below
        // may disable it again.
        progressLayout.setVisibility(View.GONE);
        setSaveButtonEnabled(true);
        if (requestTag.equalsIgnoreCase("v2/pincode-info")) {
            if (jsonObject != null) {
                PostalCodeResponse postalCodeResponse = new
                        Gson().fromJson(jsonObject.toString(), PostalCodeResponse.class);
                cityProgress.setVisibility(View.GONE);
                // Only status 1 with an active area enables saving at full opacity and fills city
                // and state. An inactive area shows a snackbar and leaves saving disabled at half
                // opacity.
                if (postalCodeResponse != null && postalCodeResponse.getStatus() == 1) {
                    if (postalCodeResponse.getArea().getIsActive()) {
                        setSaveButtonEnabled(true);
                        saveButton.setAlpha(1.0f);
                        cityEdit.setText(postalCodeResponse.getArea().getCityName());
                        stateEdit.setText(postalCodeResponse.getArea().getStateName());
                    } else {
                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                        snackbar.setMessageText(getString(R.string.service_not_available_msg));
                        snackbar.show();
                        setSaveButtonEnabled(false);
                        saveButton.setAlpha(0.5f);
                    }
                } else if (postalCodeResponse != null && postalCodeResponse.getMessage() != null) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(postalCodeResponse.getMessage());
                    snackbar.show();
                    setSaveButtonEnabled(false);
                    saveButton.setAlpha(0.5f);
                } else {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.empty_result_message));
                    snackbar.show();
                    setSaveButtonEnabled(false);
                    saveButton.setAlpha(0.5f);
                }
            } else {
                cityProgress.setVisibility(View.GONE);
                CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                snackbar.setMessageText(getString(R.string.empty_result_message));
                snackbar.show();
                setSaveButtonEnabled(false);
                saveButton.setAlpha(0.5f);
            }
        } else if (requestTag.equalsIgnoreCase("saveAddress")) {
            // A save counts as successful only when the parsed status equals the success string,
            // ignoring case. A null body is taken as failure.
            PostAddressResponse postAddressResponse = jsonObject == null ? null
                    : new Gson().fromJson(jsonObject.toString(), PostAddressResponse.class);
            if (postAddressResponse != null && postAddressResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                if (isNewAddress) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.address_added_msg));
                    snackbar.show();
                } else {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(getString(R.string.address_updated_msg));
                    snackbar.show();
                }
                if (isFromShop) {
                    Intent paymentIntent = new Intent(this, PaymentActivity.class);
                    paymentIntent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
                    paymentIntent.putExtra(getString(R.string.payment_type), "product");
                    Parcelable userCart = getIntent().getParcelableExtra(getString(R.string.cart_price_details));
                    paymentIntent.putExtra(getString(R.string.cart_price_details), userCart);
                    // The Address is built from the current form text plus the id returned by the
                    // server. Its JSON is written to preferences under "saved_address" and
                    // returned to the caller under the saved_address key.
                    Address address = new Address();
                    address.setAddressId(postAddressResponse.getAddressId());
                    address.setPhone(mobileEdit.getText().toString());
                    address.setPostalCode(pinCodeEdit.getText().toString());
                    address.setCity(cityEdit.getText().toString());
                    address.setStateName(stateEdit.getText().toString());
                    address.setAddressee(addressNameEdit.getText().toString());
                    address.setStreet1(addressLineEdit.getText().toString());
                    address.setLandmark(landmarkEdit.getText().toString());
                    address.setActive(true);
                    address.setAddressType(getAddressType());
                    String selectedAddress = new Gson().toJson(address);
                    paymentIntent.putExtra(getString(R.string.address_untranslatable), selectedAddress);
                    AppPreferences.getInstance(getApplicationContext()).preferences.putString("saved_address", selectedAddress);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(getString(R.string.saved_address), selectedAddress);
                    setResult(Activity.RESULT_OK, returnIntent);
                    // The slide-up transition is skipped when opened from My Address.
                    if (!isFromMyAddress)
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    finish();
                } else {
                    // Outside the shop flow the caller gets separate extras plus one display
                    // string in the form "line\ncity-pin\nstate". For example, "12 Main
                    // St\nPune-411001\nMaharashtra".
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(getString(R.string.user_name_key), addressNameEdit.getText().toString());
                    String address = addressLineEdit.getText().toString() + "\n"
                            + cityEdit.getText().toString() + "-" + pinCodeEdit.getText().toString() + "\n"
                            + stateEdit.getText().toString();
                    returnIntent.putExtra(getString(R.string.new_address_key), address);
                    returnIntent.putExtra(getString(R.string.user_phone), mobileEdit.getText().toString());
                    returnIntent.putExtra(getString(R.string.address_id), postAddressResponse.getAddressId());
                    returnIntent.putExtra(getString(R.string.landmark_key), landmarkEdit.getText().toString());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            } else {
                // A failed save shows the server message only if the body could be parsed. The
                // button was already re-enabled above, so the user can try again.
                if (postAddressResponse != null) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootView);
                    snackbar.setMessageText(postAddressResponse.getMessage());
                    snackbar.show();
                }
            }
        }
    }

    @Override
    public final void reportEvent(String label, String action, String category, int reqType, Object volleyMessage, String url) {
        // The failure callback carries the request tag in volleyMessage. It resets the progress,
        // empty view and save button before handling the failure for each tag.
        String requestTag = (String) volleyMessage;
        progressLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        setSaveButtonEnabled(true);
        saveButton.setAlpha(1.0f);
        switch (requestTag) {
            case "saveAddress":
                saveButton.setEnabled(true);
                // Code 406 re-issues the same request at once through onMessage, with no toast.
                if (reqType == 406) {
                    onMessage(requestTag);
                    return;
                }
                // Other failures show the category text as a toast, and only when it has text.
                if (CommonUtils.hasText(category)) {
                    Toast.makeText(getApplicationContext(), category, Toast.LENGTH_SHORT).show();
                }
                break;
            case "v2/pincode-info":
                // A failed pin lookup hides the city spinner and, unless it is retried, leaves
                // saving disabled at half opacity.
                cityProgress.setVisibility(View.GONE);
                if (reqType == 406) {
                    onMessage(requestTag);
                    return;
                }
                if (CommonUtils.hasText(category)) {
                    Toast.makeText(getApplicationContext(), category, Toast.LENGTH_SHORT).show();
                }
                setSaveButtonEnabled(false);
                saveButton.setAlpha(0.5f);
                break;
        }
    }

    @Override
    public final void onMessage(String url) {
        // Repeats the request identified by the given tag
        switch (url) {
            case "saveAddress":
                submitAddress();
                break;
            // The retry reads the pin field as it is now, which may differ from the pin that was
            // first requested.
            case "v2/pincode-info":
                fetchPincodeInfo(pinCodeEdit.getText().toString());
                break;
        }
    }
}
