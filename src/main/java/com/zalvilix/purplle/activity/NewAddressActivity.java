/*
 * Collects a delivery address (name, mobile, house number, street, landmark, pincode and address
 * type), prefills it from Intent extras, and sends it to the server. onCreate binds the layout to
 * a SaveAddressViewModel, which holds both the form values and the LiveData of each request. Text
 * watchers start a pincode lookup once six characters are typed and recolour the save button as
 * the required fields fill. saveAddress builds a parameter map and hands the result to
 * NewAddressSaveObserver, and finishWithSavedAddress returns the saved address to the caller
 * through setResult. When AppPreferences reports quick-delivery eligibility, street, pincode and
 * state are locked and coordinates from a PlaceDetailData extra go into the request.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purplle.model.PostalCode.CityStateByPostalResponse;
import com.zalvilix.purplle.model.cart.PlaceDetailData;
import com.zalvilix.purplle.repository.AddressRequest;
import com.zalvilix.purplle.repository.PincodeRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleEditText;

import app.callbacks.MessageCallback;
import app.ui.binding.AddressFormBinding;
import app.model2.ProductDetails2;
import app.helpers.ApiUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.utils.Util;
import app.notification.LocationTracker;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.viewmodels.PincodeViewModel;
import app.viewmodels.ReturnViewModelFactory;
import app.viewmodels.SaveAddressViewModel;
import app.viewmodels.ViewModelFactory;

import java.util.HashMap;
import java.util.Objects;

/**
 * The activity is its own MessageCallback, so retry keys from the error view come back to
 * onMessage. It is also the bottom sheet's location listener and the TextWatcher on the pincode
 * field.
 */
public class NewAddressActivity extends AndroidBaseActivity implements MessageCallback, ConfirmLocationBottomSheet.LocationSelectionListener, TextWatcher {

    /**
     * Passed as the numeric code argument to every API error event built in
     * trackAddActivityResponse.
     */
    public static final int defaultCode = 0;
    /**
     * Set in onCreate to "add_new_address" or "edit_address" and used for the page-view and
     * page-info tracking calls.
     */
    public String pageName;

    public EditText pinCodeEditText;
    public EditText stateEditText;
    public LocationTracker locationTimer;
    public LinearLayout emptyLayout;
    public PincodeViewModel postalViewModel;

    /**
     * Holds the parameters of the most recent pincode lookup. It starts empty, and
     * trackAddActivityResponse then sends an empty map with error events.
     */
    public HashMap<String, String> pincodeParams = new HashMap<>();

    /**
     * Set to null whenever a sheet callback resolves the location, and also when the activity
     * finishes with a saved address.
     */
    public ConfirmLocationBottomSheet locationSheet = null;
    public AddressFormBinding binding;
    /**
     * Read by buildAddressFromResponse as the active flag of the returned address. onCreate stores
     * its intent value in viewModel.isNewAddress instead.
     */
    public boolean isNewAddress;
    public SaveAddressViewModel viewModel;
    public boolean isFromMyAddress;
    /**
     * Filled from Intent extras in onCreate and copied into the view model by
     * loadAddressFromIntent, where they decide whether the is_default parameter is sent.
     */
    public boolean isFromCart = false, isFromEdd = false, isDirectFromEdd = false;
    public TextView tvAddressUpdatedInfo;
    public EditText userAddressEditText;
    public PurplleButton btnEnableCurrentLoc;
    public ImageView ivBack;
    /**
     * Defaults to true when the extra is absent. In quick-delivery mode a false value blanks the
     * prefilled street so the user must type it again.
     */
    public boolean isValidAddress = true;

    /**
     * selectedButton and selectedSlot are added to the result Intent only when slotted delivery is
     * enabled.
     */
    public int selectedButton = 1;
    public Slot selectedSlot = null;
    public SlotsDetails selectedSlotsDetails = null;
    public boolean isLoading = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to be set through DataBindingUtil before any findViewById call or
        // binding access below, or those lookups find no views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_address_rvmp);

        tvAddressUpdatedInfo = findViewById(R.id.tv_address_updated_info);
        userAddressEditText = findViewById(R.id.user_address_edit_text);
        btnEnableCurrentLoc = findViewById(R.id.btn_enable_current_loc);
        pinCodeEditText = findViewById(R.id.pin_code_edit_text);
        EditText cityEditText = findViewById(R.id.city_edit_text);
        stateEditText = findViewById(R.id.state_edit_text);
        ivBack = findViewById(R.id.iv_back);

        ivBack.setOnClickListener(v -> {
            finish();
        });

        // ViewModelProvider returns one instance per owner and class, so every
        // SaveAddressViewModel lookup in this method yields the same view model.
        ReturnViewModelFactory factory = new ReturnViewModelFactory(getApplication(), this);
        viewModel = new ViewModelProvider(this, factory).get(SaveAddressViewModel.class);

        // viewModel for pincode
        postalViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), this)).get(PincodeViewModel.class);

        SaveAddressViewModel saveAddressViewModel = new ViewModelProvider(this, factory).get(SaveAddressViewModel.class);

        binding.setViewModel(viewModel);

        // The back-reference lets the view model reach the activity; the new-address branch below
        // uses it to call selectAddressType.
        viewModel.activity = this;
        // Extra keys come from string resources. Missing boolean extras read as false and a
        // missing address id reads as null.
        viewModel.isNewAddress = getIntent().getBooleanExtra(getString(R.string.new_address_key), false);
        getIntent().getBooleanExtra(getString(R.string.is_address_count_zero), false);
        viewModel.addressId = getIntent().getStringExtra(getString(R.string.address_id));
        isFromMyAddress = getIntent().getBooleanExtra(getString(R.string.is_from_my_address), false);
        isFromCart = getIntent().getBooleanExtra(getString(R.string.is_from_cart), false);
        isFromEdd = getIntent().getBooleanExtra(getString(R.string.is_from_edd), false);
        viewModel.isDirectFromEdd = isDirectFromEdd = getIntent().getBooleanExtra(getString(R.string.direct_from_edd), false);
        // Unlike the other flags, the default here is true, so an Intent without this extra treats
        // the address as valid.
        isValidAddress = getIntent().getBooleanExtra(getString(R.string.is_valid_address), true);

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        // The action bar may be null if the theme supplies none, in which case the title is not
        // set. The title depends on viewModel.isNewAddress, which was read just above.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            String title = getString(R.string.edit_address_untranslatable);
            if (viewModel.isNewAddress) {
                title = getString(R.string.new_address_untranslatable);
            }
            StringUtils2.setToolbarTitle(this, title);
        }

        emptyLayout = findViewById(R.id.empty_layout);

        // The activity listens to the pincode field for the six-character lookup, and
        // addTextWatchers adds the shared validity watcher to the same field, so pincode edits run
        // both.
        binding.pincodeEdit.addTextChangedListener(this);
        addTextWatchers();

        pageName = "add_new_address";
        // Both branches load the extras. The new-address branch then replaces name and mobile with
        // the stored user profile and makes "home" the default type, while the edit branch only
        // changes pageName.
        if (!viewModel.isNewAddress) {
            loadAddressFromIntent();
            pageName = "edit_address";
        } else {
            loadAddressFromIntent();
            viewModel.name = AppPreferences.getUserName(PurplleApplication.T);
            viewModel.mobile = AppPreferences.getUserPhone(PurplleApplication.T);
            // Clears every field's error flag and error styling after the profile values are
            // filled in.
            resetFieldStyles(false);
            SaveAddressViewModel vm = viewModel;
            PurplleButton homeButton = binding.homeButton;
            vm.addressType = PurplleApplication.T.getString(R.string.home_untranslatable);
            // Calls through viewModel.activity, which is this activity, to hide the "other" label
            // field and highlight the home button.
            vm.activity.selectAddressType(PurplleApplication.T.getString(R.string.home_untranslatable));
        }
        // In quick-delivery mode the street is usually locked, so focus and a blue outline go to
        // the house-number field instead.
        if (AppPreferences.isQuickDeliveryEligible()) {
            binding.houseNoEdit.requestFocus();
            binding.houseNoLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.T, R.drawable.location_pick_editbox_blue));

        }
        setPageInfo(pageName, getString(R.string.default_str), null);
        String abVariants = AppPreferences.getLatLongCacheKey();
        AnalyticsTracker.trackPageView(getApplicationContext(), pageName, "default", getString(R.string.address_page), "page", abVariants);

        // AddressVisibilityObserver reacts to the loading flag that saveAddress and
        // fetchCityStateByPincode set to true before each request.
        viewModel.loading.observe(this, new AddressVisibilityObserver(this));

        // In quick-delivery mode the extras bundle is required: requireNonNull throws a
        // NullPointerException if the activity was started without extras. Coordinates are copied
        // only when both are present, otherwise the view model keeps its earlier values.
        if (AppPreferences.isQuickDeliveryEligible()) {
            Bundle bundleObject = getIntent().getExtras();

            Objects.requireNonNull(bundleObject);
            PlaceDetailData data = (PlaceDetailData) bundleObject.getParcelable(getString(R.string.place_detail_data));
            if (data != null) {
                data.getLatitude();
                data.getLongitude();
                if (data.getLatitude() != null && data.getLongitude() != null) {
                    viewModel.latitude = data.getLatitude();
                    viewModel.longitude = data.getLongitude();
                }
            }
        }

        // Set the title and the location button
        if (viewModel.isNewAddress) {
            binding.titleText.setText(R.string.address_details);
            // For a new quick-delivery address the location is already fixed by the place data, so
            // the current-location button is greyed and disabled. Otherwise it is styled purple
            // and enabled.
            if (AppPreferences.isQuickDeliveryEligible()) {
                btnEnableCurrentLoc.setText(getString(R.string.location_bottomsheet_current_location));
                btnEnableCurrentLoc.setBackgroundResource(R.drawable.location_pick_editbox_grey);
                btnEnableCurrentLoc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_gps_icon_grey), null, null, null);
                btnEnableCurrentLoc.setTextColor(ContextCompat.getColor(this, R.color.address_grey_color));
                btnEnableCurrentLoc.setEnabled(false);

            } else {
                btnEnableCurrentLoc.setText(getString(R.string.use_your_location));
                btnEnableCurrentLoc.setBackgroundResource(R.drawable.location_pick_editbox_white);
                btnEnableCurrentLoc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_gps_icon_blue), null, null, null);
                btnEnableCurrentLoc.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_color_revamp));
                btnEnableCurrentLoc.setEnabled(true);
            }
        } else {
            // This runs after loadAddressFromIntent, so in edit mode it overrides the "use your
            // location" text that method may have set.
            binding.titleText.setText(R.string.edit_address);
            btnEnableCurrentLoc.setText(getString(R.string.change_location));
            btnEnableCurrentLoc.setEnabled(true);
        }
    }


    /**
     * Copies the address extras into the view model and locks or unlocks the street, pincode and
     * state fields for the current delivery mode. Both onCreate branches call it before any
     * profile defaults are applied.
     */
    public final void loadAddressFromIntent() {
        viewModel.street = getIntent().getStringExtra(getString(R.string.address_untranslatable));
        // In quick-delivery mode pincode and state are always read-only and greyed. The street is
        // locked only when the Intent marks the address as valid; otherwise it is cleared for
        // re-entry.
        if (AppPreferences.isQuickDeliveryEligible()) {
            tvAddressUpdatedInfo.setVisibility(View.VISIBLE);
            if (isValidAddress) {
                userAddressEditText.setEnabled(false);
                userAddressEditText.setTextColor(getResources().getColor(R.color.grey_address_page));
                userAddressEditText.setClickable(false);
            } else {
                viewModel.street = "";
            }
            pinCodeEditText.setEnabled(false);
            pinCodeEditText.setTextColor(getResources().getColor(R.color.grey_address_page));
            pinCodeEditText.setClickable(false);
            stateEditText.setEnabled(false);
            stateEditText.setTextColor(getResources().getColor(R.color.grey_address_page));
            stateEditText.setClickable(false);
        } else {
            // Outside quick-delivery mode all fields stay editable, the update notice is hidden,
            // and the current-location button is offered in purple.
            btnEnableCurrentLoc.setText(getString(R.string.use_your_location));
            btnEnableCurrentLoc.setBackgroundResource(R.drawable.location_pick_editbox_white);
            btnEnableCurrentLoc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_gps_icon_blue), null, null, null);
            btnEnableCurrentLoc.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_color_revamp));
            btnEnableCurrentLoc.setEnabled(true);
            tvAddressUpdatedInfo.setVisibility(View.GONE);
            userAddressEditText.setClickable(false);
            userAddressEditText.setTextColor(getResources().getColor(R.color.address_black));
            pinCodeEditText.setTextColor(getResources().getColor(R.color.black));
        }
        viewModel.name = getIntent().getStringExtra(getString(R.string.addressee));
        viewModel.pincode = getIntent().getStringExtra(getString(R.string.pincode_untranslatable));
        viewModel.mobile = getIntent().getStringExtra(getString(R.string.phone));
        viewModel.landmark = getIntent().getStringExtra(getString(R.string.landmark_key));
        viewModel.houseNo = getIntent().getStringExtra(getApplicationContext().getString(R.string.house_no));
        viewModel.isFromCart = isFromCart;
        viewModel.isFromEdd = isFromEdd;

        // A missing house-number extra becomes an empty string, so later code that reads
        // viewModel.houseNo gets "" instead of null.
        if (viewModel.houseNo == null) {
            viewModel.houseNo = "";
        }
        getIntent().getStringExtra(getString(R.string.phone));

        // A null or empty type extra leaves viewModel.addressType unchanged. An "other" value,
        // matched case-insensitively, also shows the label field and loads the saved label.
        String selectedBtn = getIntent().getStringExtra(getString(R.string.address_type_key));

        if (selectedBtn != null && (!selectedBtn.isEmpty())) {
            viewModel.addressType = selectedBtn;
            updateAddressTypeButtons(selectedBtn);
            if (selectedBtn.equalsIgnoreCase(getString(R.string.other_untranslatable))) {
                binding.otherAddressLayout.setVisibility(View.VISIBLE);
                viewModel.otherAddress = getIntent().getStringExtra(getString(R.string.address_label));
            }
        }

        // Re-sets the view model on the binding so the layout picks up the values assigned above.
        // resetFieldStyles then clears any error styling.
        binding.setViewModel(viewModel);
        resetFieldStyles(false);
    }

    /**
     * These keys match the TaggedString names used by saveAddress and fetchCityStateByPincode. The
     * "saveAddress" key also comes back from the retry snackbar shown when there is no network.
     */
    @Override
    public final void onMessage(String key) {
        // Keys not listed here are ignored. The pincode retry reads the current field text, and
        // requireNonNull throws if getText returns null.
        switch (key) {
            case "v2/pincode-info":
                fetchCityStateByPincode(Objects.requireNonNull(binding.pincodeEdit.getText()).toString());
                break;
            case "saveAddress":
                saveAddress();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The tracker exists only after setupLocationTimer has run. When it does, location updates
        // stop and it is removed as a lifecycle observer.
        LocationTracker tracker = locationTimer;
        if (tracker != null) {
            tracker.removeLocationUpdates();
            getLifecycle().removeObserver(locationTimer);
        }
    }

    // Helper method to track address-related events
    public final void trackAddressClick(String pageName, String eventType, String address) {
        // Builds an "interaction" event on the address page with a fixed CLICK action and "0"
        // value, carrying the given event type and address string.
        ProductDetails2 details = AnalyticsTracker.newShopHomeEvent("address_page", "",
                pageName, AppPreferences.getLatLongCacheKey(), "CLICK", eventType, "", address, "0", "page");
        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", details);
    }

    // Helper method to reset widget styles and visibility
    public final void resetFieldStyles(boolean keepHints) {
        // Every hint is reset to the same purple focus colour.
        Resources res = getResources();
        ColorStateList focusColor = ColorStateList.valueOf(res.getColor(R.color.primary_purple_color_revamp));

        // All six error flags are cleared whatever keepHints is. With keepHints true only the
        // pincode styling is reset below, and the other fields keep any red styling they already
        // show.
        SaveAddressViewModel vm = viewModel;
        vm.nameError = false;
        vm.mobileError = false;
        vm.pincodeError = false;
        vm.houseNoError = false;
        vm.addressError = false;
        vm.landmarkError = false;

        binding.pincodeLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.pincodeLayout.setHintTextColor(focusColor);
        binding.pincodeError.setVisibility(View.GONE);

        if (keepHints) {
            return; // Skip hiding other layouts if keepHints is true
        }
        binding.houseNoLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.houseNoError.setVisibility(View.GONE);
        binding.houseNoLayout.setHintTextColor(focusColor);

        binding.addressLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.addressError.setVisibility(View.GONE);
        binding.addressLayout.setHintTextColor(focusColor);

        binding.landmarkLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.landmarkError.setVisibility(View.GONE);
        binding.landmarkLayout.setHintTextColor(focusColor);

        binding.nameLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.nameError.setVisibility(View.GONE);
        binding.nameLayout.setHintTextColor(focusColor);

        binding.mobileLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.mobileError.setVisibility(View.GONE);
        binding.mobileLayout.setHintTextColor(focusColor);

        binding.otherAddressLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.location_pick_editbox));
        binding.otherAddressError.setVisibility(View.GONE);
        binding.otherAddressLayout.setHintTextColor(focusColor);
    }

    // Sets the background of the given field and optionally hides its error text
    public final void updateFieldBackground(Drawable drawable, String fieldKey, boolean hideError) {
        // Keys are compared case-insensitively against the same set showFieldError uses. An
        // unknown key changes nothing.
        if (fieldKey.equalsIgnoreCase("address")) {
            binding.addressLayout.setBackground(drawable);
            if (hideError) {
                binding.addressError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("pincode")) {
            binding.pincodeLayout.setBackground(drawable);
            if (hideError) {
                binding.pincodeError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("house_no")) {
            binding.houseNoLayout.setBackground(drawable);
            if (hideError) {
                binding.houseNoError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("landmark")) {
            binding.landmarkLayout.setBackground(drawable);
            if (hideError) {
                binding.landmarkError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("name")) {
            binding.nameLayout.setBackground(drawable);
            if (hideError) {
                binding.nameError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("mobile")) {
            binding.mobileLayout.setBackground(drawable);
            if (hideError) {
                binding.mobileError.setVisibility(View.GONE);
            }
        } else if (fieldKey.equalsIgnoreCase("other_address")) {
            binding.otherAddressLayout.setBackground(drawable);
            if (hideError) {
                binding.otherAddressError.setVisibility(View.GONE);
            }
        }
    }

    // Helper method to update the address type buttons
    public final void updateAddressTypeButtons(String addressType) {
        // Exactly one of the three buttons is highlighted. Any value other than home or office,
        // including "other", highlights the third button and enables the label field. Home and
        // office disable that field and clear its text.
        if (addressType.equalsIgnoreCase(getString(R.string.home_untranslatable))) {
            binding.homeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border_blue));
            binding.officeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.otherButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.otherAddressEdit.setEnabled(false);
            binding.otherAddressEdit.setText("");
        } else if (addressType.equalsIgnoreCase(getString(R.string.office_untranslatable))) {
            binding.homeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.officeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border_blue));
            binding.otherButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.otherAddressEdit.setEnabled(false);
            binding.otherAddressEdit.setText("");
        } else {
            binding.homeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.officeButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border));
            binding.otherButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.capsule_shap_border_blue));
            binding.otherAddressEdit.setEnabled(true);
        }
    }

    // Helper method to update the address type layout visibility
    public final void selectAddressType(String addressType) {
        // The label field is shown only for "other". The button styling is then delegated so the
        // two stay consistent.
        if (addressType.equalsIgnoreCase(getString(R.string.other_untranslatable))) {
            binding.otherAddressLayout.setVisibility(View.VISIBLE);
        } else {
            binding.otherAddressLayout.setVisibility(View.GONE);
        }

        updateAddressTypeButtons(addressType); // Reuse the updateAddressTypeButtons logic
    }

    // Helper method to build the saved address from the form values
    @NonNull
    public final com.zalvilix.purpllebase.model.common.user.Address buildAddressFromResponse(PostAddressResponse response) {
        // Combines the form values in the view model with the server-assigned address id from the
        // response. The label is set only for the "other" type, and the null check lets a missing
        // type skip it.
        com.zalvilix.purpllebase.model.common.user.Address result = new com.zalvilix.purpllebase.model.common.user.Address();
        result.setAddressee(viewModel.name);
        result.setStreet1(viewModel.street);
        result.setHouse_no(viewModel.houseNo);
        result.setPhone(viewModel.mobile);
        result.setCity(viewModel.cityName);
        result.setLandmark(viewModel.landmark);
        result.setStateName(viewModel.stateName);
        result.setPostalCode(viewModel.pincode);
        result.setAddressId(response.getAddressId());
        result.setAddressType(viewModel.addressType);
        if (viewModel.addressType != null && viewModel.addressType.equalsIgnoreCase(getApplication().getApplicationContext().getString(R.string.other_untranslatable))) {
            result.setLabel(viewModel.otherAddress);
        }
        result.setActive(isNewAddress);
        return result;
    }

    public final void saveAddress() {
        // When offline, the save button is hidden and an error view is shown whose retry key
        // "saveAddress" returns through onMessage to run this method again.
        if (ApiUtils.isNetworkAvailable(PurplleApplication.T)) {
            viewModel.loading.setValue(Boolean.TRUE);
            emptyLayout.setVisibility(View.GONE);
            // The two branches differ. Quick delivery uses "post", sends lat, lng and latlongab,
            // and adds landmark only when it is non-null. The other branch uses "get", always
            // sends landmark, and applies the wider default rule below.
            if (AppPreferences.isQuickDeliveryEligible()) {
                SaveAddressViewModel vm = viewModel;
                TaggedString tag = new TaggedString("saveAddress");
                HashMap<String, String> params = new HashMap<>();
                Context context = vm.getApplication().getApplicationContext();
                params.put(context.getString(R.string.addressee), vm.name);
                params.put(context.getString(R.string.street1), vm.street);
                params.put(context.getString(R.string.house_no), vm.houseNo);
                params.put(context.getString(R.string.phone), vm.mobile);
                if (vm.landmark != null) {
                    params.put(context.getString(R.string.landmark_key), vm.landmark);
                }
                params.put(context.getString(R.string.alternate_phone), "");
                // method_version is always sent as the string "2".
                params.put(context.getString(R.string.method_version), String.valueOf(2));
                String addressId = vm.addressId;
                // An absent, empty or whitespace-only id is left out of the request, as happens
                // when a new address is saved.
                if (addressId != null && !addressId.trim().isEmpty()) {
                    params.put(context.getString(R.string.address_id), vm.addressId);
                }
                params.put(context.getString(R.string.postal_code), vm.pincode);
                params.put(context.getString(R.string.lat), vm.latitude);
                params.put(context.getString(R.string.lng), vm.longitude);
                params.put(context.getString(R.string.latlongab), AppPreferences.getLatLongAb());
                params.put(context.getString(R.string.action_key), context.getString(R.string.action_add));
                // Here the default flag depends only on the entry point. Opened from the address
                // list, both flags are false and is_default "1" is sent. Opened from cart or EDD,
                // the key is omitted.
                if (!vm.isFromCart && !vm.isFromEdd) {
                    params.put(context.getString(R.string.is_default), "1");
                }
                params.put(context.getString(R.string.address_type_key), vm.addressType);
                // addressType must be non-null at this point, or equalsIgnoreCase throws. New
                // addresses get "home" in onCreate, and edits rely on the type extra. Non-"other"
                // types send an empty label.
                if (vm.addressType.equalsIgnoreCase(context.getString(R.string.other_untranslatable))) {
                    params.put(context.getString(R.string.address_label), vm.otherAddress);
                } else {
                    params.put(context.getString(R.string.address_label), "");
                }
                // The request's LiveData replaces the previous saveResult, so a retry observes a
                // new LiveData rather than the old one.
                vm.saveResult = new AddressRequest("post", PurplleApplication.T, params, tag,
                        PostAddressResponse.class).liveData;
            } else {
                SaveAddressViewModel vm = viewModel;
                TaggedString tag = new TaggedString("saveAddress");
                HashMap<String, String> params = new HashMap<>();
                Context context = vm.getApplication().getApplicationContext();
                params.put(context.getString(R.string.addressee), vm.name);
                params.put(context.getString(R.string.street1), vm.street);
                params.put(context.getString(R.string.house_no), vm.houseNo);
                params.put(context.getString(R.string.phone), vm.mobile);
                params.put(context.getString(R.string.landmark_key), vm.landmark);
                params.put(context.getString(R.string.alternate_phone), "");
                params.put(context.getString(R.string.method_version), String.valueOf(2));
                String addressId = vm.addressId;
                if (addressId != null && !addressId.trim().isEmpty()) {
                    params.put(context.getString(R.string.address_id), vm.addressId);
                }
                params.put(context.getString(R.string.postal_code), vm.pincode);
                params.put(context.getString(R.string.action_key), context.getString(R.string.action_add));
                // This reads as (!isFromEdd && !isFromCart) || isDirectFromEdd ||
                // quick-delivery eligibility. So a direct EDD entry or quick delivery sets the
                // default even when the form was opened from the cart.
                if (!vm.isFromEdd && !vm.isFromCart || vm.isDirectFromEdd || AppPreferences.isQuickDeliveryEligible()) {
                    params.put(context.getString(R.string.is_default), "1");
                }
                params.put(context.getString(R.string.address_type_key), vm.addressType);
                if (vm.addressType.equalsIgnoreCase(context.getString(R.string.other_untranslatable))) {
                    params.put(context.getString(R.string.address_label), vm.otherAddress);
                } else {
                    params.put(context.getString(R.string.address_label), "");
                }
                vm.saveResult = new AddressRequest("get", PurplleApplication.T, params, tag,
                        PostAddressResponse.class).liveData;
            }

            // NewAddressSaveObserver handles the response. The shown code reaches
            // finishWithSavedAddress and fetchPostalDetails with a PostAddressResponse.
            viewModel.saveResult.observe(this, new NewAddressSaveObserver(this));
        } else {
            viewModel.loading.setValue(Boolean.FALSE);
            binding.saveButton.setVisibility(View.GONE);
            Util.showErrorView(this, emptyLayout, getString(R.string.network_failure_msg_untranslatable), "saveAddress", this);
        }
    }

    /**
     * The params are kept in pincodeParams so that trackAddActivityResponse can attach the last
     * pincode request to error events. Offline, only a toast is shown, and the loading flag is
     * left as it was.
     */
    public final void fetchCityStateByPincode(String pinCode) {
        // Offline, only a toast is shown and the loading flag is not touched.
        if (ApiUtils.isNetworkAvailable(getApplicationContext())) {
            viewModel.loading.setValue(Boolean.TRUE);

            // set params for pincode api call
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.pincode_str), pinCode);
            params.put(getString(R.string.slottedDeliveryAB), AppPreferences.getSlottedDeliveryAb());
            // The map is replaced on every lookup, so error tracking always refers to the latest
            // pincode request.
            this.pincodeParams = params;
            SaveAddressViewModel vm = viewModel;
            TaggedString tag = new TaggedString("v2/pincode-info");
            // Each call creates a new request LiveData and attaches a new PostalCodeResultObserver
            // to it.
            vm.pincodeResult = new PincodeRequest("get", PurplleApplication.T, params, tag,
                    CityStateByPostalResponse.class).liveData;
            viewModel.pincodeResult.observe(this, new PostalCodeResultObserver(this));

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg_untranslatable), Toast.LENGTH_SHORT).show();
        }

    }

    // Helper method to finish the activity and return result
    public final void finishWithSavedAddress(PostAddressResponse response) {
        // Tracks the save as an address-page event with the server's address id, then packs the
        // form values into the result Intent.
        trackAddressClick(getString(R.string.address_page), getString(R.string.save_address_untranslatable_event), response.getAddressId());
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.user_name_key), viewModel.name);
        // The values are joined with newlines and a hyphen. For example street "MG Road", city
        // "Pune", pincode "411001" and state "Maharashtra" give "MG
        // Road\nPune-411001\nMaharashtra". A null part appears as the text "null".
        String text = viewModel.street + "\n" + viewModel.cityName + "-" +
                viewModel.pincode + "\n" + viewModel.stateName;

        intent.putExtra(getString(R.string.new_address_key), text);
        intent.putExtra(getString(R.string.user_phone), viewModel.mobile);
        intent.putExtra(getString(R.string.address_id), response.getAddressId());
        intent.putExtra(getString(R.string.landmark_key), viewModel.landmark);
        intent.putExtra(getString(R.string.is_from_my_address), isFromMyAddress);

        // Both the rebuilt Address model and the raw response are attached, so callers can use
        // either.
        com.zalvilix.purpllebase.model.common.user.Address result = buildAddressFromResponse(response);
        intent.putExtra(getString(R.string.saved_address), result);
        intent.putExtra(getString(R.string.post_address_response), response);

        // Slot selection is returned only when slotted delivery is enabled.
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            intent.putExtra(getString(R.string.selectedBtn), selectedButton);
            intent.putExtra(getString(R.string.selectedSlot), selectedSlot);
        }

        // The result is set before finish so the caller receives RESULT_OK with this data.
        setResult(RESULT_OK, intent);
        locationSheet = null;
        finish();
    }

    public final void fetchPostalDetails(PostAddressResponse response) {
        // Looks up the saved pincode again through the cart pincode API, marking it as entered
        // rather than derived. NewAddressObserver receives the save response so it can continue
        // once this lookup answers.
        String postalCode = viewModel.pincode;

        HashMap<String, String> params = new HashMap<>();

        params.put(getString(R.string.page_type), getString(R.string.addresspage));
        params.put(getString(R.string.pincode_str), postalCode);
        params.put(getString(R.string.is_derived_pincode), getString(R.string.false_));
        postalViewModel.fetchCartPincode(params);
        postalViewModel.cartPincodeResult.observe(this, new NewAddressObserver(this, response));

        // Pincode and city are written to preferences straight away, before the lookup result
        // arrives.
        AppPreferences2.getInstance(PurplleApplication.T).store.putString("pd_postal_code", viewModel.pincode);
        AppPreferences2.getInstance(PurplleApplication.T).store.putString("selected_city", viewModel.cityName);
    }

    /**
     * This callback has an empty body, so postal responses delivered here are ignored.
     */
    @Override
    public final void onPostalCodeResponse(PostalCodeResponse data) {
    }

    public final void setupLocationTimer() {
        // Both the normal and the fastest interval are 2000 ms, and fixes go to
        // NewAddressLocationCallback. Adding the tracker as a lifecycle observer ties it to this
        // activity, and onDestroy removes it.
        LocationTracker.LocationTrackerBuilder builder = new LocationTracker.LocationTrackerBuilder(this);
        builder.intervalMillis = 2000L;
        builder.fastestIntervalMillis = 2000;
        builder.callback = new NewAddressLocationCallback(this);

        locationTimer = new LocationTracker(builder);
        getLifecycle().addObserver(locationTimer);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so it also reports RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPincodeSelected(String pincode) {
        // Only releases the sheet reference. Picked addresses arrive through onAddressConfirmed or
        // onLocationChanged instead.
        locationSheet = null;
    }

    @Override
    public final void onAddressConfirmed(Address address) {
        // A confirmed address fills the form and moves focus to the house-number field.
        applyPickedAddress(address, false);
    }

    @Override
    public final void onLocationChanged(Address address) {
        // A live location change fills the form and moves focus to the street field.
        applyPickedAddress(address, true);
    }

    @Override
    public final void onBackPressed() {
        // No data Intent is returned, so callers see RESULT_CANCELED with null data.
        setResult(RESULT_CANCELED, null);
        finish();
        super.onBackPressed();
    }

    /**
     * Fills the postal code and street from a resolved {@link Address} and focuses the next field.
     *
     * @param address        resolved location address
     * @param isNewFormEntry focus the address field when true, the house number field otherwise
     */
    public final void applyPickedAddress(@NonNull Address address, boolean isNewFormEntry) {
        // The pincode is always overwritten, even with null. The street changes only when a
        // non-empty location string can be built.
        viewModel.pincode = address.getPostalCode();
        String subLocality = address.getSubLocality();
        String locality = address.getLocality();
        // With subLocality "Koramangala" and locality "Bengaluru" the result is "Koramangala,
        // Bengaluru". With only one of them present, that one is used. With both null the street
        // keeps its old value.
        String location = subLocality != null && locality != null ? subLocality + ", " + locality
                : subLocality != null ? subLocality : locality;
        if (location != null && !location.isEmpty()) {
            viewModel.street = location;
        }
        // Clears stale error styling and re-sets the binding so the new pincode and street show in
        // the fields.
        resetFieldStyles(false);
        binding.setViewModel(viewModel);
        locationSheet = null;
        if (isNewFormEntry) {
            binding.addressEdit.requestFocus();
        } else {
            binding.houseNoEdit.requestFocus();
        }
        // The cursor moves are posted so they run after the rebinding has put the new text in
        // place, which puts the cursor at the end of each field.
        binding.addressEdit.post(() -> binding.addressEdit.setSelection(binding.addressEdit.getText().length()));
        binding.houseNoEdit.post(() -> binding.houseNoEdit.setSelection(binding.houseNoEdit.getText().length()));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A lookup runs whenever the text length becomes exactly 6, so deleting and retyping the
        // last character fetches again. Content is not checked here, so non-digits are sent as
        // well.
        if (s.length() == 6) {
            String enteredPinCode = s.toString();
            fetchCityStateByPincode(enteredPinCode);
        }
    }

    private void addTextWatchers() {

        // A single watcher instance serves the five required fields; landmark and the
        // other-address label are not watched. The field initializer runs at construction, so the
        // watcher already exists when onCreate calls this method.
        TextWatcher validityWatcher = this.addressFieldWatcher;
        binding.pincodeEdit.addTextChangedListener(validityWatcher);
        binding.addressEdit.addTextChangedListener(validityWatcher);
        binding.houseNoEdit.addTextChangedListener(validityWatcher);
        binding.nameEdit.addTextChangedListener(validityWatcher);
        binding.mobileEdit.addTextChangedListener(validityWatcher);

    }

    // Turns the save button purple once all required fields are filled and the mobile number is valid
    private final class AddressFieldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change re-reads all five fields, not only the one that fired, so the button
            // state always reflects the whole form. requireNonNull throws if any getText returns
            // null.
            String houseNo = Objects.requireNonNull(binding.houseNoEdit.getText()).toString().trim();
            String name = Objects.requireNonNull(binding.nameEdit.getText()).toString().trim();
            String mobile = Objects.requireNonNull(binding.mobileEdit.getText()).toString().trim();
            String pincode = Objects.requireNonNull(binding.pincodeEdit.getText()).toString().trim();
            String address = Objects.requireNonNull(binding.addressEdit.getText()).toString().trim();
            // Every field must be non-empty after trimming and the mobile must pass
            // SaveAddressViewModel.isValidPhone. For example, a complete form with a mobile that
            // fails that check stays grey.
            boolean isValid = !houseNo.isEmpty() && !name.isEmpty()
                    && !mobile.isEmpty() && !pincode.isEmpty() && !address.isEmpty()
                    && SaveAddressViewModel.isValidPhone(mobile);
            // Only the background changes; the button stays clickable either way.
            binding.saveButton.setBackgroundResource(
                    isValid ? R.drawable.button_rounded_solid_purple
                            : R.drawable.button_rounded_solid_grey);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Initialized with the object, before onCreate runs, so addTextWatchers can attach it.
     */
    public final NewAddressActivity.AddressFieldWatcher addressFieldWatcher = new NewAddressActivity.AddressFieldWatcher();

    public final void showFieldError(String msg, String fieldKey) {
        // Keys are matched case-insensitively and unknown keys do nothing. Only the pincode passes
        // true, so a pincode error also clears city and state.
        if (fieldKey.equalsIgnoreCase("pincode")) {
            PurplleEditText editText = binding.pincodeEdit;
            TextView hintView = binding.pincodeError;
            TextInputLayout inputLayout = binding.pincodeLayout;
            showFieldError(msg, hintView, inputLayout, true);
        } else if (fieldKey.equalsIgnoreCase("house_no")) {
            PurplleEditText editText = binding.houseNoEdit;
            TextView hintView = binding.houseNoError;
            TextInputLayout inputLayout = binding.houseNoLayout;
            showFieldError(msg, hintView, inputLayout, false);
        } else if (fieldKey.equalsIgnoreCase("address")) {
            PurplleEditText editText = binding.addressEdit;
            TextView hintView = binding.addressError;
            TextInputLayout inputLayout = binding.addressLayout;
            showFieldError(msg, hintView, inputLayout, false);
        } else if (fieldKey.equalsIgnoreCase("landmark")) {
            PurplleEditText editText = binding.landmarkEdit;
            TextView hintView = binding.landmarkError;
            TextInputLayout inputLayout = binding.landmarkLayout;
            showFieldError(msg, hintView, inputLayout, false);
        } else if (fieldKey.equalsIgnoreCase("name")) {
            PurplleEditText editText = binding.nameEdit;
            TextView hintView = binding.nameError;
            TextInputLayout inputLayout = binding.nameLayout;
            showFieldError(msg, hintView, inputLayout, false);
        } else if (fieldKey.equalsIgnoreCase("mobile")) {
            PurplleEditText editText = binding.mobileEdit;
            TextView hintView = binding.mobileError;
            TextInputLayout inputLayout = binding.mobileLayout;
            showFieldError(msg, hintView, inputLayout, false);
        } else if (fieldKey.equalsIgnoreCase("other_address")) {
            PurplleEditText editText = binding.otherAddressEdit;
            TextView hintView = binding.otherAddressError;
            TextInputLayout inputLayout = binding.otherAddressLayout;
            showFieldError(msg, hintView, inputLayout, false);
        }
    }

    // Marks the field red and shows the message; for the pincode the city and state are cleared too
    public final void showFieldError(String msg, TextView hintView, TextInputLayout inputLayout,
                                     boolean keepHints) {
        // Marks the field with a red outline, the message and a red hint. When keepHints is true,
        // city and state are emptied and their outlines reset, because they depend on the pincode.
        inputLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.location_pick_editbox_red));
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(msg);
        inputLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.primary_red_color_revamp)));
        if (keepHints) {
            binding.cityEdit.setText("");
            binding.stateEdit.setText("");
            binding.cityLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.location_pick_editbox));
            binding.stateLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                    R.drawable.location_pick_editbox));

        }
    }

    public final void trackAddActivityResponse(String pageName, String eventType, int statusCode,
                                            String statusCodeStr, String errorMessage) {
        ProductDetails2 details;
        // The two branches differ only in the parameter map: the last pincode request when one was
        // made, otherwise an empty map. Both send an "activity_response" event with defaultCode.
        if (!pincodeParams.isEmpty()) {
            details = AnalyticsTracker.newApiErrorEvent("add_new_address",
                    getString(R.string.default_str), "", defaultCode,
                    getString(R.string.page), statusCodeStr, eventType,
                    pageName, pincodeParams, errorMessage,
                    statusCode);
        } else {
            details = AnalyticsTracker.newApiErrorEvent("add_new_address",
                    getString(R.string.default_str), "", defaultCode,
                    getString(R.string.page), statusCodeStr, eventType,
                    pageName, new HashMap<>(),
                    errorMessage, statusCode);
        }
        EventDataBuilder.trackEvent(getApplicationContext(),
                "activity_response", details);
    }

}
