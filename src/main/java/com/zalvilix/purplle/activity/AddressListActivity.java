/*
 * Shows the user's saved addresses and lets them pick, add, edit or delete one. onCreate reads the
 * intent extras, binds the views and calls loadAddresses, whose LiveData result goes to
 * AddressListObserver. The isFromMyAddress flag decides what confirming does. In that mode the
 * chosen address and position go straight back to the caller through returnSelectedAddress.
 * Otherwise fetchDerivedPincode checks the chosen address's postal code through PincodeViewModel
 * and hands the result to AddressListLoadObserver. Item clicks set the shared fields
 * selectedAddress, selectedAddressId and selectedPosition, and the confirm, delete, retry and
 * activity-result paths read them later.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeleteAddressDialog;
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog;
import com.zalvilix.purplle.repository.AddressHolder;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.callbacks.MessageCallback;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.ui.AddressAdapter2;
import app.viewmodels.AddressViewModel;
import app.viewmodels.PincodeViewModel;
import app.viewmodels.ViewModelFactory;
import analytics2.EventDataBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressListActivity extends AndroidBaseActivity implements ItemClickListener, MessageCallback {

    /**
     * Used when the caller passes no position extra, and again after an add or edit, so the
     * returned position is then 0.
     */
    public static final int defaultPosition = 0;
    public MaterialProgressBar progressBar;
    public RecyclerView addressRecycler;
    public LinearLayout networkErrorContainer, emptyLayout;
    public String venueId;
    public AddressViewModel addressViewModel;
    public ArrayList<Address> addresses;
    /**
     * Null until a row is tapped or an edit or delete sheet reports an address;
     * fetchDerivedPincode treats null as nothing to check.
     */
    public Address selectedAddress;
    /**
     * Starts from the caller's extra and is overwritten when a row's menu opens; delete and its
     * retry both read it from here rather than taking an argument of their own.
     */
    public String selectedAddressId;
    public PurplleTextView confirmButton;
    public AddressAdapter2 addressAdapter;
    public int selectedPosition;
    /**
     * Empty until onCreate fills it from AppPreferences; every analytics event built here carries
     * it.
     */
    public String trackingId = "";
    public boolean isFromMyAddress = false;
    public View addNewAddressView;
    public Button newAddressButton;
    public PincodeViewModel addressListViewModel;
    public View addressCard;
    public View emptyAddressLayout, confirmAddressLayout;
    /**
     * Either "my_address" or "saved_addresses"; used as the page type for page-view and API-error
     * events.
     */
    public String addressListType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estimated_shipment);

        // Must exist before loadAddresses runs, and deleteAddress reaches its addressHolder for
        // the request context.
        addressViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(AddressViewModel.class);

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);

        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        selectedAddressId = getIntent().getStringExtra(getString(R.string.address_id));
        // The same literal key is written back in returnSelectedAddress, so the caller reads the
        // position under the key it sent.
        selectedPosition = getIntent().getIntExtra("selectedPositionInAddressList", defaultPosition);
        isFromMyAddress = getIntent().getBooleanExtra(getString(R.string.is_from_my_address), false);
        networkErrorContainer = findViewById(R.id.network_error_container);
        progressBar = findViewById(R.id.progress_non_full_screen);
        emptyLayout = findViewById(R.id.empty_layout);
        addressRecycler = findViewById(R.id.rcv_shipment);
        confirmButton = findViewById(R.id.user_info_confirm_button);
        addNewAddressView = findViewById(R.id.add_new_address);
        newAddressButton = findViewById(R.id.btn_new_address);
        addressCard = findViewById(R.id.cv);
        emptyAddressLayout = findViewById(R.id.empty_address_layout);
        confirmAddressLayout = findViewById(R.id.layout_confirm_address);

        confirmButton.setVisibility(View.GONE);

        if (isFromMyAddress) {
            confirmButton.setText(R.string.done);
        } else {
            confirmButton.setText(R.string.ship_to_this_address);
        }

        // In my-address mode the choice is returned as is; otherwise the postal code is checked
        // first, and that path returns the address too when there is nothing to check.
        confirmButton.setOnClickListener(v -> {
            if (isFromMyAddress) {
                returnSelectedAddress();
            } else {
                fetchDerivedPincode();
            }
        });

        // The button and the header row log the same click event and both open the editor in add
        // mode.
        newAddressButton.setOnClickListener(v -> {
            trackInteraction("", getString(R.string.address_listing), "", getString(R.string.add_new_address_untranslatable), "", "", "page");
            openAddressEditor(null, false);
        });

        addNewAddressView.setOnClickListener(v -> {
            trackInteraction("", getString(R.string.address_listing), "", getString(R.string.add_new_address_untranslatable), "", "", "page");
            openAddressEditor(null, false);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        addressRecycler.setLayoutManager(linearLayoutManager);

        loadAddresses();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Both branches below replace this initial value, so only the mode decides the title.
            String title = getString(R.string.my_address_caps);
            if (isFromMyAddress) {
                title = getString(R.string.my_addresses);
            } else {
                title = getString(R.string.select_a_location_caps);
            }
            StringUtils2.setToolbarTitle(this, title);
        }
        trackingId = AppPreferences.getLatLongCacheKey();

        if (isFromMyAddress) {
            addressListType = "my_address";
        } else {
            addressListType = "saved_addresses";
        }

        setPageInfo(addressListType, "default", null);
        AnalyticsTracker.trackPageView(getApplicationContext(), addressListType, "default", getString(R.string.address_listing), "page", trackingId);

    }

    /**
     * Returns the position and the address as RESULT_OK; the address may be null if nothing was
     * tapped. The activity finishes here, so nothing after this call should touch its views.
     */
    public final void returnSelectedAddress() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("selectedPositionInAddressList", selectedPosition);
        resultIntent.putExtra(getString(R.string.saved_address), selectedAddress);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * The progress bar is shown before the null check, so even the early return shows it briefly
     * before the screen finishes.
     */
    public final void fetchDerivedPincode() {
        progressBar.setVisibility(View.VISIBLE);
        ViewModelFactory factory = new ViewModelFactory(getApplication(), this);
        addressListViewModel = new ViewModelProvider(this, factory).get(PincodeViewModel.class);
        // With no address or no postal code, no pincode request is made and the current selection
        // is returned right away.
        if (selectedAddress == null || selectedAddress.getPostalCode() == null) {
            returnSelectedAddress();
            return;
        }
        String pincode = selectedAddress.getPostalCode();
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.page_type), getString(R.string.addresspage));
        params.put(getString(R.string.pincode_str), pincode);
        // The code sent is the one typed on the saved address, so the request marks it as not
        // derived.
        params.put(getString(R.string.is_derived_pincode), getString(R.string.false_));

        addressListViewModel.fetchCartPincode(params);
        // The observer is attached after the fetch starts, but LiveData sends its latest value to
        // an observer that becomes active, so a result set earlier still arrives.
        addressListViewModel.cartPincodeResult.observe(this, new AddressListLoadObserver(this));
    }

    /**
     * Hides any earlier network error first, so a retry from the error view starts from a clean
     * screen.
     */
    public final void loadAddresses() {
        progressBar.setVisibility(View.VISIBLE);
        networkErrorContainer.setVisibility(View.GONE);
        HashMap params = new HashMap();
        params.put(getString(R.string.action_key), getString(R.string.action_get));
        // The same params map goes to the observer along with the result.
        addressViewModel.getUserAddresses(params).observe(this, new AddressListObserver(this, params));
    }

    public final void trackInteraction(String type, String pageId, String event_value, String event_title, String list_id, String extra, String event_cat) {
        // Every event sent here is a CLICK on the address_listing screen with category "page" and
        // this screen's trackingId.
        EventDataBuilder.trackEvent(this, "interaction", AnalyticsTracker.newShopHomeEvent("address_listing", "", pageId, trackingId, "CLICK", event_title, "", extra, "0", "page")); // interaction event
    }

    public final void trackActivityResponse(int statusCode, String message, String type, String target, String detail, HashMap params) {
        // Tagged with addressListType so the API-error event shows which mode of the screen saw
        // the failure.
        ProductDetails2 responseEvent = AnalyticsTracker.newApiErrorEvent(addressListType, "default", "", 0, "page", target, type, message, params, detail, statusCode);
        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", responseEvent);
    }

    @Override
    public final void onBackPressed() {
        // Sends no data, so the caller sees a cancel rather than a stale selection.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Codes 251 and 253 match those set in openAddressEditor. In my-address mode the list is
        // reloaded. Otherwise the position resets to 0 and the pincode check runs on the current
        // selectedAddress.
        if (resultCode == RESULT_OK) {
            // 251: address edited
            if (requestCode == 251 && data != null) {
                if (isFromMyAddress) loadAddresses();
                else {
                    selectedPosition = defaultPosition;
                    fetchDerivedPincode();
                }
            // 253: address added
            } else if (requestCode == 253 && data != null) {
                selectedPosition = defaultPosition;
                if (isFromMyAddress) loadAddresses();
                else {
                    fetchDerivedPincode();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // If the editor was cancelled and there are still no addresses, this screen closes as
            // well. For example, a user with no saved address who backs out of the add form lands
            // back on the caller with RESULT_CANCELED.
            if (addresses == null || addresses.size() == 0) {
                setResult(RESULT_CANCELED, null);
                finish();
            }
        }

        // Called last so the base class and any fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When isEdit is true, address must be non-null because its getters are read. Add mode sends
     * only the new-address flag plus the shared extras below.
     */
    public final void openAddressEditor(Address address, boolean isEdit) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        if (isEdit) {
            intent.putExtra(getString(R.string.addressee), address.getAddressee());
            String addressLine = "";
            // A non-blank second street line is joined with a newline. For example, "12 Main Rd"
            // and "Block B" become "12 Main Rd\nBlock B"; a blank or missing one leaves just
            // street1.
            if (address.getStreet2() != null && !address.getStreet2().trim().isEmpty()) {
                addressLine = address.getStreet1() + "\n" + address.getStreet2();
            } else {
                addressLine = addressLine + address.getStreet1();
            }

            intent.putExtra(getString(R.string.address_untranslatable), addressLine);
            intent.putExtra(getString(R.string.pincode_untranslatable), address.getPostalCode());
            intent.putExtra(getString(R.string.phone), address.getPhone());
            intent.putExtra(getString(R.string.address_id), address.getAddressId());
            // A null type is sent as "" so the editor always gets a string.
            String addressType = address.getAddressType() != null? address.getAddressType() : "";
            intent.putExtra(getString(R.string.address_type_key), addressType);
            intent.putExtra(getString(R.string.landmark_key), address.getLandmark());
            intent.putExtra(getString(R.string.alternate_phone), address.getAlternatePhone());
            intent.putExtra(getString(R.string.address_label), address.getLabel());

        } else {
            intent.putExtra(getString(R.string.new_address_key), true);
        }
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        // Sent as true in both modes of this screen, whatever isFromMyAddress is here.
        intent.putExtra(getString(R.string.is_from_my_address), true);
        if (address != null && address.getHouse_no() != null)
            intent.putExtra(getString(R.string.house_no), address.getHouse_no());
        // Forwards the email this screen was started with, unchanged.
        intent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
        if (isEdit) {
            startActivityForResult(intent, 251);
        } else {
            startActivityForResult(intent, 253);
        }
    }

    /**
     * Deletes through an UntypedApiRequest tagged "deleteAddress", and DeleteAddressObserver
     * receives its LiveData result with the params. When offline, nothing is sent. The error view
     * is given the same tag, so onMessage can retry.
     */
    public final void deleteAddress(String address_id) {
        if (ApiUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap params = new HashMap();
            params.put(getString(R.string.address_id), address_id);
            TaggedString tag = new TaggedString("deleteAddress");
            AddressHolder repository = addressViewModel.addressHolder;
            // Takes its context from the repository's application, not from this activity.
            BaseApiRequest request = new UntypedApiRequest("get", repository.application.getApplicationContext(), params, tag, PostAddressResponse.class);
            request.liveData.observe(this, new DeleteAddressObserver(this, params));

        } else {
            progressBar.setVisibility(View.GONE);
            com.zalvilix.purplle.utils.Util.showErrorView(AddressListActivity.this, emptyLayout, getString(R.string.network_failure_msg), "deleteAddress", AddressListActivity.this);
        }
    }

    @Override
    public final void onMessage(String message) {
        // Tags match those given to showErrorView, so the retry action repeats the call that
        // failed.
        switch (message) {
            case "userAddresses":
                loadAddresses();
                break;
            case "deleteAddress":
                // Retries with the field's current value, so it deletes whichever address was last
                // picked from a row menu.
                deleteAddress(selectedAddressId);
                break;
        }
    }

    @Override
    public final void onItemClick(View v, int position, Object object) {

        // Dispatches by the id of the clicked view, so each row part needs its own id to reach the
        // matching branch.
        switch (v.getId()) {
            case R.id
                    .address_root:
                selectedAddress = (Address) object;
                selectedPosition = position;
                // In my-address mode a tap only records the choice, which the confirm button then
                // returns; in the other mode a tap goes straight to the pincode check.
                if (!isFromMyAddress) {
                    fetchDerivedPincode();
                }
                break;

            case R.id.add_new_address:
                trackInteraction("", getString(R.string.address_listing), "", getString(R.string.add_new_address_untranslatable), "", "", "page");
                openAddressEditor(null, false);
                break;

            case R.id.three_dots_vertical:
                Address selected = (Address) object;
                selectedAddressId = selected.getAddressId();
                selectedPosition = position;
                // The clicked address is serialised now, so the delete dialog gets this snapshot
                // as JSON while the edit sheet gets the Parcelable.
                String addressJson = new com.google.gson.Gson().toJson(selected);
                EditAddressBottomSheetDialog dialog = new EditAddressBottomSheetDialog();
                Bundle args = new Bundle();
                args.putParcelable("address", selected);
                dialog.setArguments(args);
                dialog.show(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), "EditAddressBottomSheetDialog");
                // The listener is assigned after show; its callbacks keep the clicked row through
                // the captured selected and addressJson.
                dialog.listener = new EditAddressBottomSheetDialog.AddressActionListener() {
                    @Override
                    public void onEdit(Address address) {
                        selectedAddress = address;
                        trackInteraction("", getString(R.string.address_listing), "", getString(R.string.edit_address_event), "", address.getAddressId(), "page");
                        // The editor is filled from the clicked row, while selectedAddress takes
                        // the address the sheet passes back.
                        openAddressEditor(selected, true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDelete(Address address) {
                        selectedAddress = address;
                        trackInteraction("", getString(R.string.address_listing), "", getString(R.string.delete_address), "", address.getAddressId(), "page");
                        new DeleteAddressDialog();
                        DeleteAddressDialog deleteAddressDialog = new DeleteAddressDialog();
                        Bundle args1 = new Bundle();
                        args1.putString("address", addressJson);
                        deleteAddressDialog.setArguments(args1);
                        deleteAddressDialog.show(((AppCompatActivity) v.getContext()).getSupportFragmentManager(), "DeleteAddressBottomSheetDialog");
                        // Confirming deletes by selectedAddressId, which was set from the clicked
                        // row when its menu opened, not from the callback's address.
                        deleteAddressDialog.deleteConfirmListener = () -> {
                            deleteAddress(selectedAddressId);
                            deleteAddressDialog.dismiss();
                        };
                        // The edit sheet closes once the delete dialog is on screen, so only the
                        // confirmation stays visible.
                        dialog.dismiss();
                    }
                };


                break;
        }
    }
}
