/*
 * Shows the signed-in user's saved addresses, or their saved persons when the edit-person extra is
 * set, as a single-choice list, and hands the choice back to the caller or moves on to payment.
 * onCreate reads the intent flags, binds views and starts one load request; ApiClient reports back
 * through onSuccess or onError keyed by endpoint string, and populateList builds the matching
 * adapter. The adapters' click handlers write straight into this activity's selectedIndex,
 * addressId/personId and selectedAddress fields, so row clicks, deletes, retries and confirms all
 * share that state. Confirm and back both go through onConfirm, while the add and edit forms
 * return through onActivityResult with request code 250.
 */
package com.zalvilix.purpllesalon.activity;

import com.zalvilix.purpllesalon.utils.ActivityHelper;

import app.helpers.StringUtils2;

import app.prefs.AppPreferences;

import app.prefs.AppPreferences2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.reporting.ErrorReporter;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllebase.model.common.AlertMessage;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.model.common.user.Person;
import com.zalvilix.purpllebase.model.common.user.PersonListResponse;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * This activity handles the change functionality of both address and persons
 * lists. List items are inflated using user_details_list_item.xml.
 */
public class ChangeDetailsActivity extends BaseActivity implements View.OnClickListener, ErrorHandler.ErrorListener, ApiResponseListener {
    /**
     * Progress steps header, visible only in the shop checkout flow outside my-address mode (see
     * setupActionBar).
     */
    private RelativeLayout checkoutStepsLayout;
    private ListView detailsList;
    private LinearLayout progressBarLayout;
    /**
     * Container passed to ErrorHandler.showError for network, empty-result and server errors;
     * hidden again before each new request.
     */
    private LinearLayout emptyLayout;
    /**
     * Shown whenever the loaded or remaining list is empty, in both address and person mode.
     */
    private LinearLayout noAddressLayout;
    /**
     * Disabled with a flat colour while a request is pending; re-enabled in onSuccess, or in
     * onError after a failed delete.
     */
    private TextView confirmButton;
    /**
     * Displays the optional alert message carried by the address list response; hidden when there
     * is none.
     */
    private View alertLayout;

    //the address response received by parsing JSON
    private AddressResponse addressResponse;
    /**
     * Last parsed person list response; populateList reads the persons from it.
     */
    private PersonListResponse personListResponse;
    /**
     * Kept so the selector background can be restored after the button was painted with
     * disabledColor during loading.
     */
    private Drawable confirmButtonBackground;
    private int disabledColor;
    /**
     * Backing list of the address adapter; deletes and form results change it in place, then push
     * it to the adapter.
     */
    private List<Address> addresses;
    /**
     * Backing list of the person adapter, taken from personListResponse.
     */
    private List<Person> persons;
    private AddressAdapter addressAdapter;
    private PersonAdapter personAdapter;
    /**
     * Position of the last row whose select, edit or delete control was tapped; -1 until then.
     * Delete success handling and delete retries read the row at this index, so it must still
     * point at the same row when the response arrives.
     */
    private int selectedIndex = -1;
    //Address Id which was originally set when screen was loaded.
    private String initialAddressId = "";
    //Person Id which was originally set when screen was loaded.
    private String initialPersonId = "";
    /**
     * Sent with the address list request and forwarded to the address form.
     */
    private String venueId;
    /**
     * Id of the address currently ticked; rows compare against it case-insensitively after
     * trimming.
     */
    private String addressId;
    /**
     * Id of the person currently ticked; matched against rows the same way as addressId.
     */
    private String personId;
    //flag to set when selected address is changed
    private boolean selectionChanged;
    //flag to set when editing the list of Persons.
    private boolean editPerson;
    /**
     * Checkout flow: confirm starts payment instead of returning a result, and back returns
     * RESULT_OK with no data.
     */
    private boolean fromShop;
    /**
     * Read with a literal key; when set, onBackPressed applies a slide-out animation.
     */
    private boolean transitionRequired;
    /**
     * Address management mode: radio ticks are hidden and the confirm button opens a new address
     * form.
     */
    private boolean isFromMyAddress;
    /**
     * Address object handed to payment; maintained only by the address code paths.
     */
    private Address selectedAddress;
    /**
     * Appended to the confirm button text in shop mode.
     */
    private String totalAmount;

    private ApiClient apiClient;
    /**
     * Dialog shown when confirm finds nothing selected; onClick dismisses it after handling its
     * add or exit button.
     */
    private Dialog noSavedInfoDialog;

    /**
     * Initialises the activity and fetches address list accordingly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_details);
        // All flags are read before bindViews and setupActionBar, since both branch on them.
        editPerson = getIntent().getBooleanExtra(getString(R.string.is_edit_person), false);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        addressId = getIntent().getStringExtra(getString(R.string.address_id));
        personId = getIntent().getStringExtra(getString(R.string.person_id_key));
        fromShop = getIntent().getBooleanExtra(getString(R.string.from_shop), false);
        isFromMyAddress = getIntent().getBooleanExtra(getString(R.string.is_from_my_address), false);
        totalAmount = getIntent().getStringExtra(getString(R.string.total_amount));
        confirmButtonBackground = ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_selector_primary);
        disabledColor = ContextCompat.getColor(getApplicationContext(), R.color.button_disabled_color);
        transitionRequired = getIntent().getBooleanExtra("isTransitionRequired", false);
        // Snapshot of the ids the screen opened with; onConfirm compares the current ids against
        // these to decide whether to return a result.
        initialAddressId = addressId;
        initialPersonId = personId;

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        bindViews();
        setupActionBar();
        // Only one list is loaded per screen, chosen by the edit-person flag.
        if (!editPerson) {
            loadAddresses();
        } else {
            loadPersons();
        }
        // Page view is named MY_ADDRESS in management mode and CHECKOUT otherwise.
        AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.buildPageViewEvent(isFromMyAddress ? "MY_ADDRESS" : "CHECKOUT", null, null, null, null, null, null, isFromMyAddress ? null : "MY_ADDRESS", null), "PAGE_SCREEN_VIEW");
    }

    /**
     * Requests the person list for the stored user id; the reply lands in onSuccess under
     * "bookings/person".
     */
    private void loadPersons() {
        if (NetworkUtils.isConnected(this)) {
            // Confirm stays disabled until a reply arrives so it cannot act on a half-loaded list.
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundColor(disabledColor);
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);

            // ApiClient is fetched lazily and kept for later requests.
            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> getParams = new HashMap<>();
            getParams.put(getString(R.string.user), AppPreferences.getUserId(this));
            apiClient.get("bookings/person", getParams, this);
        } else {
            // Offline: this activity is passed as the error listener along with the endpoint, so
            // onRetry can reissue the same request.
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/person");
        }
    }

    /**
     * Posts a delete for one person id; the parameter shadows the personId field. On success
     * onSuccess removes persons[selectedIndex], so the id passed here must come from that same
     * row.
     */
    private void deletePerson(String personId) {
        if (NetworkUtils.isConnected(this)) {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundColor(disabledColor);
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);

            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put(getString(R.string.person_id_key), personId);
            postParams.put(getString(R.string.user), AppPreferences.getUserId(this));
            apiClient.post("bookings/deletePerson", postParams, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/deletePerson");
        }
    }

    /**
     * Loads the list of all addresses of the logged in user.
     */
    private void loadAddresses() {
        if (NetworkUtils.isConnected(this)) {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundColor(disabledColor);
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);

            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }

            HashMap<String, String> getParams = new HashMap<>();
            getParams.put(getString(R.string.action_key), getString(R.string.action_get));
            // The mode parameter is sent only outside the shop flow; the venue id is sent in both.
            if (!fromShop) {
                getParams.put(getString(R.string.mode), getString(R.string.salon_text));
            }
            getParams.put(getString(R.string.venue_id_key), venueId);
            apiClient.get("common/users/userAddresses", getParams, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "common/users/userAddresses");
        }
    }

    /**
     * Deletes one address through a GET request; the parameter shadows the addressId field. On
     * success onSuccess removes addresses[selectedIndex].
     */
    private void deleteAddress(String addressId) {
        if (NetworkUtils.isConnected(this)) {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundColor(disabledColor);
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);

            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> getParams = new HashMap<>();
            getParams.put(getString(R.string.address_id), addressId);
            apiClient.get("common/users/deleteAddress", getParams, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "common/users/deleteAddress");
        }
    }

    /**
     * Finds and initialises the needed views.
     */
    private void bindViews() {
        // The add button and the empty message are locals because they are configured only here.
        Button newEntityButton = (Button) (findViewById(R.id.add_new_entity));
        checkoutStepsLayout = (RelativeLayout) (findViewById(R.id.checkout_steps_layout));
        detailsList = (ListView) (findViewById(R.id.user_details_list));
        progressBarLayout = (LinearLayout) (findViewById(R.id.progress_bar_layout));
        emptyLayout = (LinearLayout) (findViewById(R.id.empty_layout));
        noAddressLayout = (LinearLayout) (findViewById(R.id.no_address_layout));
        confirmButton = (TextView) (findViewById(R.id.user_info_confirm_button));
        TextView noAddressMessage = (TextView) (findViewById(R.id.no_address_msg));
        LinearLayout buttonsCointainer = (LinearLayout) (findViewById(R.id.button_container));
        alertLayout = findViewById(R.id.alert_layout);

        // My-address mode hides the button container and turns confirm into an add-address button;
        // onClick routes it to openAddressForm.
        if (isFromMyAddress) {
            buttonsCointainer.setVisibility(View.GONE);
            confirmButton.setText("+ ADD NEW ADDRESS");
        } else if (fromShop) {
            confirmButton.setText("PROCEED TO PAY " + totalAmount);
        }
        newEntityButton.setOnClickListener(this);
        // Row taps are handled by the adapters' listeners on views inside each row, not by the
        // list itself.
        detailsList.setOnItemClickListener(null);
        confirmButton.setOnClickListener(this);

        // Person mode reuses the address layout, so its texts are swapped to the person versions.
        if (editPerson) {
            noAddressMessage.setText(getString(R.string.no_saved_info));
            newEntityButton.setText(getString(R.string.add_new_person));
        }
    }

    /**
     * Sets up the action bar
     */
    private void setupActionBar() {
        // Title by mode: my-address shows the my-address title without the logo, address checkout
        // shows the logo with an empty title, and person mode shows the change-person title
        // without the logo.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString actionBarText;
            if (!editPerson) {
                if (isFromMyAddress) {
                    findViewById(R.id.purplle_logo).setVisibility(View.GONE);
                    actionBarText = new SpannableString(getString(R.string.my_address));
                } else {
                    findViewById(R.id.purplle_logo).setVisibility(View.VISIBLE);
                    actionBarText = new SpannableString("");
                }
            } else {
                findViewById(R.id.purplle_logo).setVisibility(View.GONE);
                actionBarText = new SpannableString(getString(R.string.change_person));
            }
            // The spans cover the whole title; with the empty checkout title their range is 0 to
            // 0.
            actionBarText.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(getBaseContext())), 0, actionBarText.length(), 0);
            actionBarText.setSpan(new AbsoluteSizeSpan(18, true), 0, actionBarText.length(), 0);
            actionBarText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, actionBarText.length(), 0);
            actionBar.setTitle(actionBarText);
            // The checkout steps header appears only in the shop flow and never in my-address
            // mode.
            if (fromShop && (!isFromMyAddress)) {
                checkoutStepsLayout.setVisibility(View.VISIBLE);
            } else {
                checkoutStepsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the back navigation click in the actionbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it has the same confirm and return behaviour
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles click events
     */
    @Override
    public void onClick(View v) {
        // The whole handler is gated on connectivity; offline, every button here, including exit,
        // only shows a toast.
        if (NetworkUtils.isConnected(this)) {
            int i = v.getId();
            // In my-address mode the confirm button adds an address instead of confirming a
            // choice.
            if (i == R.id.user_info_confirm_button) {
                if (!isFromMyAddress) {
                    onConfirm();
                } else {
                    openAddressForm(false);
                }

            } else if (i == R.id.add_new_entity || i == R.id.add_entity) {
                if (!editPerson) {
                    openAddressForm(false);
                } else {
                    openPersonForm(false);
                }
                if (noSavedInfoDialog != null) {
                    noSavedInfoDialog.dismiss();
                }

            } else if (i == R.id.exit_btn) {
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.is_list_empty_key), true);
                setResult(RESULT_OK, intent);
                if (noSavedInfoDialog != null) {
                    noSavedInfoDialog.dismiss();
                }
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the user click action at the bottom of address/person list.
     * Returns the selected address/person to calling class on confirm.
     */
    private void onConfirm() {
        // Outside the shop flow a result is returned only when the current id differs from the
        // initial one, case-insensitively, or a delete set selectionChanged. Example: opened with
        // A1, user taps B2, so addressId is B2 and the address is returned; with no tap the screen
        // finishes with no result set. A null initial id leaves selectionChanged as the only
        // trigger.
        if (fromShop) {
            proceedToPay();
        } else {
            if (!editPerson) {
                if (((initialAddressId != null) && (!initialAddressId.equalsIgnoreCase(addressId))) || (selectionChanged)) {
                    returnSelectedAddress();
                } else {
                    finish();
                }
            } else {
                if (((initialPersonId != null) && (!initialPersonId.equalsIgnoreCase(personId))) || (selectionChanged)) {
                    returnSelectedPerson();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Needs selectedAddress; with none, the no-saved-info dialog is shown instead.
     */
    private void proceedToPay() {
        if (selectedAddress != null) {
            ErrorReporter.report(2, addressId, null, this);
            Intent intent = new Intent();
            // Payment is started by action name, forwarding the incoming email extra and the
            // address as Gson JSON.
            intent.setAction("com.zalvilix.purplle.wallet.PaymentActivity");
            intent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
            String savedAddressJson = (new Gson()).toJson(selectedAddress);
            intent.putExtra(getString(R.string.address), savedAddressJson);
            // The current id becomes the new baseline, and the same JSON is stored under
            // SAVED_ADDRESS.
            initialAddressId = addressId;
            AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.SAVED_ADDRESS, savedAddressJson);
            startActivity(intent);
        } else {
            showNoSavedInfoDialog();
        }
    }

    /**
     * Returns the selected person to calling class on confirm.
     */
    private void returnSelectedPerson() {
        // A blank id means nothing is selected, so the dialog asks to add a person or exit.
        if ((personId != null) && (!personId.trim().isEmpty())) {
            // The row is looked up by id, falling back to the row at selectedIndex when no id
            // matches.
            Person person = findPerson(personId);
            if (person == null) {
                person = persons.get(selectedIndex);
            }
            // Full name is first and last joined by a space when the last name is non-empty,
            // otherwise only the first name; a person with last name "" yields just the first
            // name.
            String name = ((person.getLastName() != null) && (!person.getLastName().isEmpty())) ? person.getFirstName() + " " + person.getLastName() : person.getFirstName();
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.user_name_key), name);
            intent.putExtra(getString(R.string.user_email_key), person.getEmail());
            intent.putExtra(getString(R.string.user_phone), person.getPhone());
            intent.putExtra(getString(R.string.person_id_key), person.getId());
            intent.putExtra(getString(R.string.gender), person.getGender());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showNoSavedInfoDialog();
        }
    }

    /**
     * Linear scan comparing the trimmed id case-insensitively; returns the first match, or null
     * when the id or list is null or nothing matches.
     */
    private Person findPerson(String id) {
        if ((id != null) && (persons != null)) {
            for (Person person : persons) {
                if (id.trim().equalsIgnoreCase(person.getId())) {
                    return person;
                }
            }
        }
        return null;
    }

    /**
     * A new dialog is built on each call; the layout's own text is used for persons, and address
     * mode overrides the text and button label.
     */
    private void showNoSavedInfoDialog() {
        noSavedInfoDialog = new Dialog(this);
        noSavedInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noSavedInfoDialog.setContentView(R.layout.no_saved_info_dialog_layout);
        TextView noSavedInfoText = (TextView) (noSavedInfoDialog.findViewById(R.id.no_saved_info_text));
        TextView addNewEntityButton = (TextView) (noSavedInfoDialog.findViewById(R.id.add_entity));
        TextView exitButton = (TextView) (noSavedInfoDialog.findViewById(R.id.exit_btn));
        if (!editPerson) {
            addNewEntityButton.setText(getString(R.string.add_new_address));
            noSavedInfoText.setText(getString(R.string.no_saved_address_msg));
        }
        // Both dialog buttons are routed to the activity's onClick by their ids add_entity and
        // exit_btn.
        addNewEntityButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        noSavedInfoDialog.show();
    }

    /**
     * Returns the selected address to calling class on confirm.
     */
    private void returnSelectedAddress() {
        // Same blank-id rule as returnSelectedPerson, with the same fallback to the row at
        // selectedIndex.
        if ((addressId != null) && (!addressId.trim().isEmpty())) {
            Intent intent = new Intent();
            Address address = findAddress(addressId);
            if (address == null) {
                address = addresses.get(selectedIndex);
            }
            intent.putExtra(getString(R.string.user_name_key), address.getAddressee());
            // Multi-line address: street1, then street2 if non-blank, then "city-postal", then
            // state. With a blank street2 and postal code 400001 this gives
            // "street1\ncity-400001\nstate".
            String addressString = ((address.getStreet2() != null) && (!address.getStreet2().trim().isEmpty())) ? address.getStreet1() + "\n" + address.getStreet2() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n"
                    + address.getStateName() : address.getStreet1() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();
            intent.putExtra(getString(R.string.new_address_key), addressString);
            intent.putExtra(getString(R.string.user_phone), address.getPhone());
            intent.putExtra(getString(R.string.address_id), address.getAddressId());
            // The address title is returned under the gender key.
            intent.putExtra(getString(R.string.gender), address.getTitle());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showNoSavedInfoDialog();
        }
    }

    /**
     * Same matching rules as findPerson, applied to address ids.
     */
    private Address findAddress(String id) {
        if ((id != null) && (addresses != null)) {
            for (Address address : addresses) {
                if (id.trim().equalsIgnoreCase(address.getAddressId())) {
                    return address;
                }
            }
        }
        return null;
    }

    /**
     * Edit mode pre-fills the form from persons[selectedIndex], set by the edit tap; otherwise
     * only the new-person flag is sent.
     */
    private void openPersonForm(boolean isEditMode) {
        Intent intent = new Intent(this, UserDetailsActivity.class);
        if (isEditMode) {
            Person person = persons.get(selectedIndex);
            String name = ((person.getLastName() != null) && (!person.getLastName().trim().isEmpty())) ? person.getFirstName() + " " + person.getLastName() : person.getFirstName();
            intent.putExtra(getString(R.string.user_name_key), name);
            intent.putExtra(getString(R.string.user_email_key), person.getEmail());
            intent.putExtra(getString(R.string.user_phone), person.getPhone());
            intent.putExtra(getString(R.string.person_id_key), person.getId());
            intent.putExtra(getString(R.string.gender), person.getGender());
        } else {
            intent.putExtra(getString(R.string.new_person_key), true);
        }

        // Request code 250 is shared with the address form; onActivityResult checks only this
        // code, not which form answered.
        startActivityForResult(intent, 250);
    }

    /**
     * Edit mode pre-fills from addresses[selectedIndex]; city and state are not passed, only
     * street lines, postal code and phone.
     */
    private void openAddressForm(boolean isEditMode) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        if (isEditMode) {
            Address address = addresses.get(selectedIndex);
            intent.putExtra(getString(R.string.title), address.getTitle());
            intent.putExtra(getString(R.string.addressee), address.getAddressee());
            // Street lines are joined by a newline when street2 is non-blank; otherwise street1
            // alone.
            String addressString = (address.getStreet2() != null) && (!address.getStreet2().trim().isEmpty()) ? address.getStreet1() + "\n" + address.getStreet2() : "" + address.getStreet1();
            intent.putExtra(getString(R.string.address), addressString);
            intent.putExtra(getString(R.string.pincode), address.getPostalCode());
            intent.putExtra(getString(R.string.phone), address.getPhone());
            intent.putExtra(getString(R.string.address_id), address.getAddressId());
            // A null address type is sent as an empty string.
            intent.putExtra(getString(R.string.address_type_key), address.getAddressType() != null ? address.getAddressType() : "");
        } else {
            intent.putExtra(getString(R.string.new_address_key), true);
        }
        // These context extras are sent for both new and edit forms.
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        intent.putExtra(getString(R.string.from_shop), fromShop);
        intent.putExtra(getString(R.string.is_from_my_address), isFromMyAddress);
        intent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
        startActivityForResult(intent, 250);
    }

    /**
     * Handles success responses from APIs.
     *
     * @param apiEndpoint Unique identifier for the API to differentiate between
     *                    other APIs.
     * @param response    the received JSON response.
     */
    @Override
    public void onSuccess(String apiEndpoint, JSONObject response) {
        // The shared reset runs before the endpoint check, so confirm is enabled again even when
        // the status is not success.
        progressBarLayout.setVisibility(View.GONE);
        progressBarLayout.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setEnabled(true);
        confirmButton.setBackground(confirmButtonBackground);
        // The endpoint strings must match exactly those used when the requests were made, apart
        // from case.
        if (apiEndpoint.equalsIgnoreCase("common/users/userAddresses")) {
            if (response != null) {
                addressResponse = (new Gson()).fromJson(response.toString(), AddressResponse.class);
                // The alert is shown whatever the status; it is hidden only when the response has
                // none.
                AlertMessage alertMessage = addressResponse.getAlertMessage();
                if (alertMessage != null) {
                    ActivityHelper.showAlert(alertMessage.getType(), alertMessage.getMessage(), getBaseContext(), alertLayout);
                } else {
                    alertLayout.setVisibility(View.GONE);
                }
                // Status is compared case-insensitively to the success string; otherwise the
                // selection is cleared and the empty layout shown.
                if ((addressResponse != null) && (addressResponse.getStatus() != null) && (addressResponse.getStatus().equalsIgnoreCase(getString(R.string.success)))) {
                    emptyLayout.setVisibility(View.GONE);
                    noAddressLayout.setVisibility(View.GONE);
                    populateList();
                } else {
                    selectionChanged = false;
                    addressId = "";
                    noAddressLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A null body is shown as an empty-result error with retry.
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, apiEndpoint);
            }
        } else if (apiEndpoint.equalsIgnoreCase("common/users/deleteAddress")) {
            if (response != null) {

                PostAddressResponse deleteResponse = (new Gson()).fromJson(response.toString(), PostAddressResponse.class);
                if (deleteResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(getApplicationContext(), deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // selectedIndex is the row whose delete was confirmed in
                    // AddressAdapter.onClick.
                    Address deletedAddress = addresses.get(selectedIndex);
                    addresses.remove(selectedIndex);
                    if (!addresses.isEmpty()) {
                        //if the deleted address was selected, make the address at 0th index selected and return it on confirm.
                        if ((initialAddressId != null) && (initialAddressId.equalsIgnoreCase(deletedAddress.getAddressId()))) {
                            Address firstAddress = addresses.get(0);
                            if (fromShop) {
                                AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.SAVED_ADDRESS, (new Gson()).toJson(addresses.get(0)));
                            }
                            // Only an active address becomes the selection; the baseline moves
                            // with it, so onConfirm returns it because selectionChanged is set.
                            if (firstAddress.isActive()) {
                                selectionChanged = true;
                                addressId = firstAddress.getAddressId();
                                selectedAddress = firstAddress;
                                initialAddressId = addressId;
                                selectedIndex = 0;
                            } else {
                                selectionChanged = false;
                                addressId = "";
                                selectedAddress = null;
                            }
                        } else {
                            // Deleting a different address restores the initial selection and
                            // drops any unconfirmed tap. Example: opened with A, user taps B, then
                            // deletes C, so addressId goes back to A.
                            addressId = initialAddressId;
                            selectedAddress = findAddress(addressId);
                        }
                        addressAdapter.updateAddresses(addresses);
                    } else {
                        // Last address removed: selection cleared, empty layout shown, and in shop
                        // mode the saved address blanked.
                        selectionChanged = false;
                        addressId = "";
                        noAddressLayout.setVisibility(View.VISIBLE);
                        selectedAddress = null;
                        if (fromShop) {
                            AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.SAVED_ADDRESS, "");
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (apiEndpoint.equalsIgnoreCase("bookings/person")) {
            if (response != null) {
                personListResponse = (new Gson()).fromJson(response.toString(), PersonListResponse.class);
                // Same success test as for addresses; on failure the person selection is cleared
                // and the empty layout shown.
                if ((personListResponse != null) && (personListResponse.getStatus().equalsIgnoreCase(getString(R.string.success)))) {
                    emptyLayout.setVisibility(View.GONE);
                    noAddressLayout.setVisibility(View.GONE);
                    populateList();
                } else {
                    selectionChanged = false;
                    personId = "";
                    noAddressLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, apiEndpoint);
            }
        } else if (apiEndpoint.equalsIgnoreCase("bookings/deletePerson")) {
            if (response != null) {
                // The delete reply is parsed as a person list response only to read its status and
                // message.
                PersonListResponse deleteResponse = (new Gson()).fromJson(response.toString(), PersonListResponse.class);
                if (deleteResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(getApplicationContext(), deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    Person deletedPerson = persons.get(selectedIndex);
                    persons.remove(selectedIndex);
                    if (!persons.isEmpty()) {
                        //if the deleted person was selected, make the person at 0th index selected and return it on confirm.
                        if (initialPersonId.equalsIgnoreCase(deletedPerson.getId())) {
                            Person firstPerson = persons.get(0);
                            // Person activity is a string flag; only "1" after trimming counts as
                            // active.
                            if (firstPerson.getIsActive().trim().equalsIgnoreCase("1")) {
                                selectionChanged = true;
                                personId = firstPerson.getId();
                                initialPersonId = personId;
                                selectedIndex = 0;
                            } else {
                                selectionChanged = false;
                                personId = "";
                            }
                        }
                        personAdapter.updatePersons(persons);
                    } else {
                        // Last person removed: selection cleared and empty layout shown.
                        selectionChanged = false;
                        personId = "";
                        noAddressLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles the result returned by the address/person form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful form result with data is handled; cancellations fall through to super.
        if ((requestCode == 250) && (resultCode == RESULT_OK)) {
            if (data != null) {
                // Outside the shop flow the form's result is passed through unchanged to this
                // screen's caller and the screen closes.
                if (!fromShop) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // In the shop flow the form returns the saved address as JSON, which becomes
                    // both the current selection and the new baseline.
                    String addressJson = data.getStringExtra(getString(R.string.saved_address));
                    if ((addressJson != null) && (!addressJson.trim().isEmpty())) {
                        Address address = (new Gson()).fromJson(addressJson, Address.class);
                        if (address != null) {
                            addressId = address.getAddressId();
                            initialAddressId = addressId;
                            selectedAddress = address;
                            // The loop scans the whole list, so the last matching index wins. The
                            // old entry is removed and the returned one put first; for [A, B, C]
                            // with B edited the list becomes [B', A, C].
                            if ((addressAdapter != null) && (addresses != null) && (addresses.size() > 0)) {
                                boolean isInList = false;
                                int index = 0;
                                for (int i = 0; i < addresses.size(); i++) {
                                    if (addresses.get(i).getAddressId().equalsIgnoreCase(addressId)) {
                                        isInList = true;
                                        index = i;
                                    }
                                }
                                if (!isInList) {
                                    addresses.add(0, address);
                                } else {
                                    addresses.remove(index);
                                    addresses.add(0, address);
                                }
                                addressAdapter.updateAddresses(addresses);

                            } else {
                                // No list yet: a one-item list and a new adapter are created and
                                // the list is made visible.
                                addresses = new ArrayList<>();
                                addresses.add(address);
                                addressAdapter = new AddressAdapter(this, addresses);
                                noAddressLayout.setVisibility(View.GONE);
                                detailsList.setVisibility(View.VISIBLE);
                                detailsList.setAdapter(addressAdapter);
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Populates the list of addresses/persons.
     */
    private void populateList() {
        // Relies on onSuccess having just stored addressResponse or personListResponse for the
        // current mode.
        if (!editPerson) {

            // The array is copied into a new ArrayList so later deletes and insertions can change
            // it.
            Address[] addressArray = addressResponse.getAddresses() == null ? null : addressResponse.getAddresses().toArray(new Address[0]);
            if ((addressArray != null) && (addressArray.length > 0)) {
                noAddressLayout.setVisibility(View.GONE);
                addresses = new ArrayList<>(Arrays.asList(addressArray));
                addressAdapter = new AddressAdapter(this, addresses);
                detailsList.setAdapter(addressAdapter);
                if (fromShop) {
                    // In shop mode, if no address id came in, the first address is stored as the
                    // checkout address and selected. selectedAddress is set to the entry matching
                    // addressId, or to the first entry when none matches.
                    if ((addressId == null) || (addressId.trim().isEmpty())) {
                        AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.SAVED_ADDRESS, (new Gson()).toJson(addresses.get(0)));
                        addressId = addresses.get(0).getAddressId();
                    }
                    // selectedAddress is set in shop mode only.
                    selectedAddress = findAddress(addressId);
                    if (selectedAddress == null) {
                        selectedAddress = addresses.get(0);
                    }
                }
            } else {
                // An empty or missing address array clears the selection and shows the empty
                // layout.
                selectionChanged = false;
                addressId = "";
                selectedAddress = null;
                noAddressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter is given this same list object, so later removals from persons show up
            // once updatePersons notifies it.
            persons = personListResponse.getPersonList();
            if ((persons != null) && (!persons.isEmpty())) {
                personAdapter = new PersonAdapter(this, persons);
                detailsList.setAdapter(personAdapter);
            } else {
                selectionChanged = false;
                personId = "";
                noAddressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles error responses from APIs.
     *
     * @param message     message from server.
     * @param statusCode  unique id assigned to an error.
     * @param apiEndpoint Unique identifier for the API to differentiate between
     *                    other APIs.
     */
    @Override
    public void onError(String message, int statusCode, String apiEndpoint) {
        // Load and delete endpoints are handled separately; endpoints not listed are ignored.
        progressBarLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        switch (apiEndpoint) {
            case "common/users/userAddresses":
            case "bookings/person":
                // Status 406 is treated as a token error and the same request is reissued at once
                // through onRetry.
                if (statusCode == 406) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, apiEndpoint);
                } else {
                    // Load failures show a server error with the message; confirm stays disabled
                    // because nothing was loaded.
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, apiEndpoint, message);
                }
                break;
            case "common/users/deleteAddress":
            case "bookings/deletePerson":
                if (statusCode == 406) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, apiEndpoint);
                } else {
                    // A failed delete keeps the list as it was and only re-enables confirm and
                    // shows the message.
                    confirmButton.setEnabled(true);
                    confirmButton.setBackground(confirmButtonBackground);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String apiEndpoint) {
        // Called from onError and by ErrorHandler through the listener passed to showError. Delete
        // retries take the id from the row at selectedIndex, so that index must still be valid.
        switch (apiEndpoint) {
            case "common/users/userAddresses":
                loadAddresses();
                break;
            case "bookings/person":
                loadPersons();
                break;
            case "common/users/deleteAddress":
                deleteAddress(addresses.get(selectedIndex).getAddressId());
                break;
            case "bookings/deletePerson":
                deletePerson(persons.get(selectedIndex).getId());
                break;
        }
    }

    /**
     * Handles the back press event.
     */
    @Override
    public void onBackPressed() {
        // Outside the shop flow back acts like confirm; in the shop flow it returns RESULT_OK with
        // no data.
        if (!fromShop) {
            onConfirm();
        } else {
            setResult(RESULT_OK);
            finish();
        }

        // The exit animation is set after finish has been requested, as overridePendingTransition
        // requires.
        if (transitionRequired) {
            overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        }
    }

    /**
     * Renders persons in the shared row layout; select, edit and delete controls carry their row
     * position in the tag, and onClick writes the choice into the activity's fields.
     */
    private class PersonAdapter extends BaseAdapter implements View.OnClickListener {
        private List<Person> persons;
        private LayoutInflater inflater;
        /**
         * Glyph texts for the ticked and unticked radio, resolved once per adapter together with
         * their colours.
         */
        private String tickboxText;
        private String uncheckedText;
        private int accentColor;
        private int blackColor;

        public PersonAdapter(Context context, List<Person> persons) {
            this.persons = persons;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tickboxText = getString(R.string.circular_tickbox);
            uncheckedText = getString(R.string.circular_unchecked_box);
            accentColor = ContextCompat.getColor(context, R.color.colorAccent);
            blackColor = Color.BLACK;
        }

        /**
         * Swaps in the given list and redraws every visible row.
         */
        public void updatePersons(List<Person> persons) {
            this.persons = persons;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return persons.size();
        }

        @Override
        public Object getItem(int index) {
            return getPerson(index);
        }

        public Person getPerson(int index) {
            return persons.get(index);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row gets a ViewHolder in its tag; recycled rows reuse it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.user_details_list_item, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Person person = persons.get(position);

            // The shared layout shows email and hides the address line for persons.
            holder.addressView.setVisibility(View.GONE);
            holder.emailView.setVisibility(View.VISIBLE);
            String name = ((person.getLastName() != null) && (!person.getLastName().isEmpty())) ? person.getFirstName() + " " + person.getLastName() : person.getFirstName();
            holder.nameView.setText(name);
            holder.emailView.setText(person.getEmail());
            // The mobile label prefix gets its own colour and typeface; the spans stop at the
            // label's length, so the number keeps the default style.
            SpannableString phone = new SpannableString((getString(R.string.mobile_field_text)) + person.getPhone());
            phone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ChangeDetailsActivity.this, R.color.light_gray_color)), 0, getString(R.string.mobile_field_text).length(), 0);
            phone.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(ChangeDetailsActivity.this)), 0, getString(R.string.mobile_field_text).length(), 0);
            holder.contactView.setText(phone);
            // Inactive rows are dimmed to 20% opacity and their controls disabled, so they cannot
            // be selected, edited or deleted.
            if (person.getIsActive().trim().equalsIgnoreCase("1")) {
                holder.detailsRoot.setAlpha(1.0f);
                holder.detailsRoot.setEnabled(true);
                holder.upperLayout.setEnabled(true);
                holder.radioButton.setEnabled(true);
                holder.editButton.setEnabled(true);
                holder.deleteButton.setEnabled(true);
            } else {
                holder.detailsRoot.setAlpha(0.2f);
                holder.detailsRoot.setEnabled(false);
                holder.upperLayout.setEnabled(false);
                holder.radioButton.setEnabled(false);
                holder.editButton.setEnabled(false);
                holder.deleteButton.setEnabled(false);
            }
            // The row whose id matches personId, trimmed and case-insensitive, shows the tick
            // glyph in the accent colour.
            if ((personId != null) && (personId.trim().equalsIgnoreCase(person.getId()))) {
                holder.radioButton.setText(tickboxText);
                holder.radioButton.setTextColor(accentColor);
            } else {
                holder.radioButton.setText(uncheckedText);
                holder.radioButton.setTextColor(blackColor);
            }

            // Rows are recycled, so tags are rewritten on every bind to match the current
            // position.
            holder.upperLayout.setTag(position);
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);

            holder.upperLayout.setOnClickListener(this);
            holder.editButton.setOnClickListener(this);
            holder.deleteButton.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // selectedIndex is set for every click, including edit and delete.
            selectedIndex = (Integer) v.getTag();
            if (i == R.id.details_upper_layout) {
                // A row tap only moves the tick; onConfirm later compares personId with the
                // initial id.
                personId = persons.get(selectedIndex).getId();
                notifyDataSetChanged();

            } else if (i == R.id.edit_entity) {
                openPersonForm(true);

            } else if (i == R.id.delete_entity) {
                KeyboardUtils.showConfirmDialog(ChangeDetailsActivity.this, 2, getString(R.string.confirm_delete), getString(R.string.confirm_delete_person_msg), true, new ConfirmDialogListener() {
                    @Override
                    public void onResult(int result) {
                        // Only result 0 from the confirm dialog leads to the delete request.
                        if (result == 0) {
                            deletePerson(persons.get(selectedIndex).getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Works like PersonAdapter, adding the formatted address, an address-type label, hidden ticks
     * in my-address mode, and keeping selectedAddress in step with the tapped row.
     */
    private class AddressAdapter extends BaseAdapter implements View.OnClickListener {
        private List<Address> addresses;
        private LayoutInflater inflater;
        private String tickboxText;
        private String uncheckedText;
        private int accentColor;
        private int blackColor;

        public AddressAdapter(Context context, List<Address> addresses) {
            this.addresses = addresses;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tickboxText = getString(R.string.circular_tickbox);
            uncheckedText = getString(R.string.circular_unchecked_box);
            accentColor = ContextCompat.getColor(context, R.color.colorAccent);
            blackColor = Color.BLACK;
        }

        public void updateAddresses(List<Address> addresses) {
            this.addresses = addresses;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int index) {
            return getAddress(index);
        }

        public Address getAddress(int index) {
            return addresses.get(index);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.user_details_list_item, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Address address = addresses.get(position);

            holder.addressView.setVisibility(View.VISIBLE);
            holder.emailView.setVisibility(View.GONE);
            // Heading is the title and addressee joined by a space.
            holder.nameView.setText(address.getTitle() + " " + address.getAddressee());
            // Same multi-line format as returnSelectedAddress.
            String formattedAddress = (address.getStreet2() != null) && (!address.getStreet2().trim().isEmpty()) ? address.getStreet1() + "\n" + address.getStreet2() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n"
                    + address.getStateName() : address.getStreet1() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();
            holder.addressView.setText(formattedAddress);
            SpannableString phone = new SpannableString((getString(R.string.mobile_field_text)) + address.getPhone());
            phone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ChangeDetailsActivity.this, R.color.light_gray_color)), 0, getString(R.string.mobile_field_text).length(), 0);
            phone.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(ChangeDetailsActivity.this)), 0, getString(R.string.mobile_field_text).length(), 0);
            holder.contactView.setText(phone);
            if (address.isActive()) {
                holder.detailsRoot.setAlpha(1.0f);
                holder.detailsRoot.setEnabled(true);
                holder.upperLayout.setEnabled(true);
                holder.radioButton.setEnabled(true);
                holder.editButton.setEnabled(true);
                holder.deleteButton.setEnabled(true);

            } else {
                holder.detailsRoot.setAlpha(0.2f);
                holder.detailsRoot.setEnabled(false);
                holder.upperLayout.setEnabled(false);
                holder.radioButton.setEnabled(false);
                holder.editButton.setEnabled(false);
                holder.deleteButton.setEnabled(false);

            }
            // My-address mode is not a selection screen, so the tick is hidden.
            if (isFromMyAddress) {
                holder.radioButton.setVisibility(View.GONE);
            } else {
                holder.radioButton.setVisibility(View.VISIBLE);
            }
            if ((addressId != null) && (addressId.trim().equalsIgnoreCase(address.getAddressId()))) {
                holder.radioButton.setText(tickboxText);
                holder.radioButton.setTextColor(accentColor);
            } else {
                holder.radioButton.setText(uncheckedText);
                holder.radioButton.setTextColor(blackColor);
            }

            String addressType = address.getAddressType();
            // A null or blank address type hides the label.
            if (addressType == null || addressType.trim().isEmpty()) {
                holder.addressTypeView.setVisibility(View.GONE);
            } else {
                holder.addressTypeView.setVisibility(View.VISIBLE);
                holder.addressTypeView.setText(addressType);
            }

            holder.upperLayout.setTag(position);
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);

            holder.upperLayout.setOnClickListener(this);
            holder.editButton.setOnClickListener(this);
            holder.deleteButton.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            selectedIndex = (Integer) v.getTag();
            if (i == R.id.details_upper_layout) {
                // Also sets selectedAddress, which proceedToPay sends on.
                addressId = addresses.get(selectedIndex).getAddressId();
                selectedAddress = addresses.get(selectedIndex);
                notifyDataSetChanged();

            } else if (i == R.id.edit_entity) {
                openAddressForm(true);

            } else if (i == R.id.delete_entity) {
                KeyboardUtils.showConfirmDialog(ChangeDetailsActivity.this, 2, getString(R.string.confirm_delete), getString(R.string.confirm_delete_msg), true, new ConfirmDialogListener() {
                    @Override
                    public void onResult(int result) {
                        if (result == 0) {
                            // Reads selectedIndex when the dialog answers, which is still the row
                            // whose delete was tapped.
                            deleteAddress(addresses.get(selectedIndex).getAddressId());
                        }
                    }

                });
            }
        }
    }

    /**
     * Holder class for holding the inflated views of user_details_list_item
     */
    private class ViewHolder {
        /**
         * One holder per inflated row, shared by both adapters.
         */
        private TextView nameView;
        private TextView emailView;
        private TextView addressView;
        private TextView contactView;
        private LinearLayout detailsRoot;
        private LinearLayout upperLayout;
        private TextView radioButton;
        private TextView editButton;
        private TextView deleteButton;
        private TextView addressTypeView;

        /**
         * Views are looked up once per row; name and contact get the bold typeface here, so
         * binding need not set it.
         */
        public ViewHolder(View parent) {
            detailsRoot = (LinearLayout) parent.findViewById(R.id.details_root);
            nameView = (TextView) parent.findViewById(R.id.user_name);
            emailView = (TextView) parent.findViewById(R.id.user_email);
            addressView = (TextView) parent.findViewById(R.id.user_address);
            contactView = (TextView) parent.findViewById(R.id.user_contact);
            upperLayout = (LinearLayout) parent.findViewById(R.id.details_upper_layout);
            radioButton = (TextView) parent.findViewById(R.id.selected_radio_btn);
            editButton = (TextView) parent.findViewById(R.id.edit_entity);
            deleteButton = (TextView) parent.findViewById(R.id.delete_entity);
            addressTypeView = (TextView) parent.findViewById(R.id.address_type);
            nameView.setTypeface(FontUtils.getBoldTypeface(ChangeDetailsActivity.this));
            contactView.setTypeface(FontUtils.getBoldTypeface(ChangeDetailsActivity.this));
        }
    }
}
