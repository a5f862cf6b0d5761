/*
 * Holds the pincode state for a location bottom sheet and runs pincode-check requests.
 * checkPincode validates the pincode typed into the sheet, tracks an analytics event, clears saved
 * pincode data if it differs, and observes a "v3/pincode-check" request on the sheet's lifecycle.
 * fetchDerivedPincode, fetchPageData and fetchCartPincode call "/neo/cart/v3/pincode-check". The
 * derived and cart results are observed forever by the two observer fields, and onCleared detaches
 * them. bottomSheet has to be assigned before checkPincode or a permission grant, because both use
 * it directly.
 */
package app.viewmodels;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import analytics2.EventDataBuilder;
import app.helpers.ApiUtils;
import app.helpers.TaggedString;
import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.cymevia.ui.SharedDealState;
import app.ui.callbacks.PincodeResponseObserver;
import com.renvelia.devicefingerprint.datacollectors.NetworkInterfaceUtils;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purplle.repository.ApiRequestFive;
import com.zalvilix.purplle.repository.ApiRequestFour;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import app.model2.ProductDetails2;

import java.util.HashMap;

public final class PincodeViewModel extends AndroidViewModel implements PermissionBroadcastReceiver.PermissionCallback{

    /**
     * Set true by checkPincode before the network check, and false when a permission is denied.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final Context context;
    public String pincode;
    public String city;
    /**
     * Read by PincodeResultObserver when a derived result arrives, to choose the event it posts.
     */
    public EventBusMessage.MessageType messageType;
    public MutableLiveData pincodeLiveData = new MutableLiveData<>();
    public String pageType, pageCategory, pageLabel, productId;
    /**
     * Replaced by a new request's LiveData on each successful checkPincode.
     */
    public MutableLiveData pincodeCheckResult = new MutableLiveData<>();
    public LocationPickBottomSheet bottomSheet;
    public MutableLiveData cartPincodeResult = new MutableLiveData<>();
    /**
     * Replaced on each fetchDerivedPincode call; onCleared detaches resultObserver only from the
     * instance held at that time.
     */
    public MutableLiveData derivedPincodeResult = new MutableLiveData<>();
    /**
     * Both observers are attached with observeForever, so they stay registered until onCleared
     * removes them.
     */
    public final PostalCodeObserver cartResultObserver = new PostalCodeObserver();
    public final PincodeResultObserver resultObserver = new PincodeResultObserver(this);

    public final NetworkInterfaceUtils fingerprintCollector = NetworkInterfaceUtils.INSTANCE;

    public PincodeViewModel(@NonNull Application application,  Context context) {
        super(application);
        this.context = context;
    }

    /**
     * Only a granted fine-location permission starts the sheet's location client; any other grant
     * does nothing.
     */
    @Override
    public void onPermissionGranted(String permissionName) {
        if (KeyboardUtils.hasPermission(PurplleApplication.instance,
                Manifest.permission.ACCESS_FINE_LOCATION)){
            bottomSheet.initLocationClient();
        }
    }

    @Override
    public void onPermissionDenied(String permissionName) {
        loading.setValue(false);
    }

    /**
     * Reads the pincode and page fields through the bottom sheet's view model, not through this
     * instance's own fields.
     */
    public void checkPincode(){
        LocationPickBottomSheet sheet = this.bottomSheet;
        String enteredPincode = sheet.viewModel.pincode;
        // A valid pincode has six characters and does not start with zero
        if (enteredPincode != null && !enteredPincode.trim().isEmpty() && enteredPincode.length() == 6
                && enteredPincode.charAt(0) != '0') {
            KeyboardUtils.hideKeyboard(PurplleApplication.instance, sheet.binding.getRoot());
            // The cached offers and the selected offer are reset before the request, once the
            // pincode is known to be valid.
            SharedDealState.INSTANCE.getOfferCache().clear();
            SharedDealState.INSTANCE.setSelectedOfferId(null);

            String screenName = sheet.submitSource;
            PincodeViewModel sheetViewModel = sheet.viewModel;
            String selectedPincode = sheetViewModel.pincode;
            ProductDetails2 eventData = AnalyticsTracker.newShopHomeEvent(sheetViewModel.pageCategory,
                    sheetViewModel.pageLabel, "", "", sheet.getString(R.string.click_str), screenName,
                    sheet.getString(R.string.default_str), selectedPincode,
                    sheet.getString(R.string.default_str), "");
            EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", eventData);

            // Saved pincode data is cleared when the entered pincode differs, compared
            // case-insensitively as strings. If the saved response has no pincode, savedPincode is
            // "", so any entered pincode clears it.
            PostalCodeResponse savedResponse = AppPreferences.getPinCodeResponse();
            if (savedResponse != null) {
                String savedPincode = savedResponse.getUserPincode() != null
                        ? String.valueOf(savedResponse.getUserPincode()) : "";
                String currentPincode = sheet.viewModel.pincode;
                if (currentPincode != null && !currentPincode.equalsIgnoreCase(savedPincode)) {
                    AppPreferences.clearPincodeData();
                }
            }

            PincodeViewModel requestViewModel = sheet.viewModel;
            String requestPincode = requestViewModel.pincode;
            String requestPageType = requestViewModel.pageType;
            String requestCity = requestViewModel.city;
            PincodeViewModel loadingViewModel = sheet.viewModel;
            String requestProductId = loadingViewModel.productId;
            loadingViewModel.loading.setValue(Boolean.TRUE);

            // Without a network only a toast is shown and no request is made.
            if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
                HashMap<String, String> params = new HashMap<>();
                params.put(sheet.getString(R.string.pincode_str), requestPincode);
                params.put(sheet.getString(R.string.page_type), requestPageType);
                // City and product id are sent only when they are non-empty.
                if (requestCity != null && !requestCity.isEmpty()) {
                    params.put(sheet.getString(R.string.city_str), requestCity);
                }
                if (requestProductId != null && !requestProductId.isEmpty()) {
                    params.put(sheet.getString(R.string.productid), requestProductId);
                }
                // Slot parameters are added only when a slot is selected and slotted delivery is
                // enabled; each one is added only if it is non-null.
                if (AppPreferences.getSelectedSlot() != null) {
                    Slot slot = AppPreferences.getSelectedSlot().second;
                    if (AppPreferences.isSlottedDeliveryEnabled() && slot != null) {
                        if (slot.getSlotId() != null) {
                            params.put(sheet.getString(R.string.slotId), slot.getSlotId().toString());
                        }
                        if (slot.getStartTime() != null) {
                            params.put(sheet.getString(R.string.slotStartTime), slot.getStartTime().toString());
                        }
                        if (slot.getEndTime() != null) {
                            params.put(sheet.getString(R.string.slotEndTime), slot.getEndTime().toString());
                        }
                        if (slot.getBufferTime() != null) {
                            params.put(sheet.getString(R.string.slotBufferTime), slot.getBufferTime().toString());
                        }
                        if (slot.getCutOffTime() != null) {
                            params.put(sheet.getString(R.string.slotCutoffTime), slot.getCutOffTime().toString());
                        }
                    }
                }
                // A pincode typed by the user is always sent as not derived.
                params.put(sheet.getString(R.string.is_derived_pincode), sheet.getString(R.string.false_));

                PincodeViewModel targetViewModel = sheet.viewModel;
                TaggedString url = new TaggedString("v3/pincode-check");
                // The new request's LiveData replaces the field, and it is observed on the sheet's
                // lifecycle with the same params and pincode that were sent.
                targetViewModel.pincodeCheckResult = new ApiRequestFour("get", PurplleApplication.instance,
                        params, url, PostalCodeResponse.class).liveData;
                sheet.viewModel.pincodeCheckResult.observe(sheet,
                        new PincodeResponseObserver(sheet, params, requestPincode));
                return;
            }
            Toast.makeText(PurplleApplication.instance, sheet.getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        sheet.showPincodeError(sheet.viewModel.pincode, sheet.getString(R.string.please_enter_valid_pin_code));
    }

    public void fetchDerivedPincode(EventBusMessage.MessageType messageType, String pageType){
        // Stored before the request starts, so resultObserver can post this message type when the
        // result arrives.
        this.messageType = messageType;

        TaggedString url = new TaggedString("/neo/cart/v3/pincode-check");

        HashMap<String, String> params = new HashMap<>();


        // The stored "pd_postal_code" is sent only when non-empty; otherwise the request carries
        // no pincode and relies on the other parameters.
        String postalCodeTracker = AppPreferences2.getInstance(context).store.getString("pd_postal_code","");
        if (postalCodeTracker != null && !postalCodeTracker.isEmpty()){
            params.put(context.getString(R.string.pincode_str), postalCodeTracker);
        }
        PostalCodeResponse pincodeModel = AppPreferences.getPinCodeResponse();
        // The derived flag comes from the saved response and is left out when nothing is saved;
        // its key here is a literal, not the resource string used in checkPincode.
        if (pincodeModel != null) {
            params.put("isDerivedPincode",
                    String.valueOf(pincodeModel.isDerivedPincode()));
        }
        params.put(context.getString(R.string.page_type), pageType);

        derivedPincodeResult = new ApiRequestFive("get",PurplleApplication.instance,
                params, url, PostalCodeResponse.class).liveData;
        // Observed forever because there is no lifecycle owner here; onCleared removes the
        // observer.
        derivedPincodeResult.observeForever(resultObserver);

    }

    /** Result of fetchPageData, as a pair of Resource and tag like the other pincode checks. */
    public MutableLiveData pageDataResponse = new MutableLiveData<>();

    /**
     * Checks the stored pincode for the page that params name (the splash sends its page type);
     * the answer arrives in pageDataResponse.
     */
    public void fetchPageData(HashMap<String, String> params) {
        // Adds the stored pincode into the caller's own map. No observer is attached, so the
        // caller reads pageDataResponse after this call, since the field is replaced each time.
        String postalCode = AppPreferences2.getInstance(context).store.getString("pd_postal_code", "");
        if (postalCode != null && !postalCode.isEmpty()) {
            params.put(context.getString(R.string.pincode_str), postalCode);
        }
        pageDataResponse = new ApiRequestFive("get", PurplleApplication.instance,
                params, new TaggedString("/neo/cart/v3/pincode-check"), PostalCodeResponse.class).liveData;
    }

    /**
     * Sends the caller's params unchanged, with no stored pincode added, and the result goes to
     * cartResultObserver.
     */
    public void fetchCartPincode(HashMap<String, String> params) {
        TaggedString url = new TaggedString("/neo/cart/v3/pincode-check");

        cartPincodeResult = new ApiRequestFive("get",PurplleApplication.instance,
                params, url, PostalCodeResponse.class).liveData;
        cartPincodeResult.observeForever(cartResultObserver);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        cartPincodeResult.removeObserver(cartResultObserver);
        derivedPincodeResult.removeObserver(resultObserver);
    }
}
