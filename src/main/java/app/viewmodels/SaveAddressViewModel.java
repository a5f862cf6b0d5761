/*
 * Holds the state of the address form screen: field values, per-field error flags and flags for
 * the screen's mode and progress. It also posts a save request. Permission callbacks link it to
 * the activity: a fine-location grant starts the activity's location timer, and a denial clears
 * loading. saveAddress builds its params from the address id and preference values, then replaces
 * saveResult with the new request's LiveData, which the caller observes after the call. activity
 * must be assigned before a permission grant arrives.
 */
package app.viewmodels;

import android.Manifest;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;
import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.NewAddressActivity;
import com.zalvilix.purplle.repository.AddressHolder;
import com.zalvilix.purplle.repository.AddressRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.HashMap;

public final class SaveAddressViewModel extends AndroidViewModel implements PermissionBroadcastReceiver.PermissionCallback {
    public String addressType;
    /**
     * Null until saveAddress runs; each call replaces it, so observers of an earlier LiveData do
     * not see later saves.
     */
    public MutableLiveData saveResult;
    public MutableLiveData pincodeResult;
    /**
     * Starts false and is set back to false on a permission denial.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public boolean isDirty;
    public MutableLiveData stateListResult;
    public MutableLiveData addressListResult;
    public boolean isGuest;

    public SaveAddressViewModel(Application application) {
        super(application);
    }


    // Accepts 10 to 13 characters without a "+" and without a leading zero
    public static boolean isValidPhone(String phone) {
        // For example, "9876543210" (10 characters) is valid; "+919876543210" fails on "+", and
        // "09876543210" fails on the leading zero. phone must not be null.
        return phone.length() >= 10 && phone.length() <= 13 && !phone.contains("+") && !phone.startsWith("0");
    }

    /**
     * Assigned from outside; this class never creates or reads it itself.
     */
    public AddressHolder addressRepository;

    public boolean isLoaded;

    public String alternateMobile;
    public String name;
    public String houseNo;
    public String street;
    public String pincode;
    public String locality;
    public String mobile;
    public String addressLine1;
    public String addressLine2;
    public String landmark;
    public String stateName;
    public String cityName;
    /** The label typed for the "other" address type. */
    public String otherAddress;
    public String addressId;
    public String latitude;
    public String longitude;
    public boolean isFromCart;
    public boolean isFromEdd;
    public boolean isDirectFromEdd;
    /** Set by the save click for each field that failed; the focus listeners keep it red. */
    public boolean nameError, mobileError, pincodeError, houseNoError, addressError, otherAddressError, landmarkError;

    /**
     * Used only by onPermissionGranted, so it must be set before that callback runs.
     */
    public NewAddressActivity activity;

    public boolean isNewAddress;
    public boolean isEditing;
    public boolean isPincodeValid;
    public boolean isSaving;
    public boolean isShowingDialog;
    public boolean isSlotted;
    public boolean isDefaultAddress;
    public AndroidBaseActivity baseActivity;

    @Override
    public void onPermissionGranted(String permissionName) {
        // Only a granted fine-location permission starts the timer; other grants do nothing.
        if (KeyboardUtils.hasPermission(PurplleApplication.instance,
                Manifest.permission.ACCESS_FINE_LOCATION)){
            activity.setupLocationTimer();
        }
    }

    @Override
    public void onPermissionDenied(String permissionName) {
        loading.setValue(false);
    }

    /**
     * The saved address is always marked as currently selected ("1") and carries both AB values
     * from preferences.
     */
    public void saveAddress(String addressId) {
        TaggedString url = new TaggedString("saveAddress");

        HashMap<String, String> params = new HashMap<>();

        params.put(getApplication().getApplicationContext().getString(R.string.currentlySelected), "1");

        // The id is sent as given; a null id is put into the map unchanged.
        params.put(getApplication().getApplicationContext().getString(R.string.address_id),
                addressId);

        params.put(getApplication().getApplicationContext().getString(R.string.latlongab),
                AppPreferences.getLatLongAb());

        params.put(getApplication().getApplicationContext().getString(R.string.slottedDeliveryAB),
                AppPreferences.getSlottedDeliveryAb());

        // A "post" to "saveAddress" whose LiveData is stored for the caller to observe.
        saveResult = new AddressRequest("post", PurplleApplication.instance, params, url,
                PostAddressResponse.class).liveData;

    }

}
