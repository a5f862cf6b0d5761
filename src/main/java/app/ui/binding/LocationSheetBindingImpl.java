/*
 * Binds a location confirmation sheet to its ConfirmLocationViewModel and turns clicks into sheet
 * actions. setLocation stores the model, raises a dirty bit and requests a rebind. executeBindings
 * clears the bits, points four cached listeners at the model and sets them on the views, or clears
 * the views' listeners when the model is null. Each listener reaches the
 * ConfirmLocationBottomSheet through the model and either reports a choice to the sheet's listener
 * and dismisses it, or sends a pincode check and leaves the outcome to PostalCodeResponseObserver.
 * Dirty bits are read and written under the object's lock.
 */
package app.ui.binding;

import android.location.Address;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.helpers.TaggedString;
import app.helpers.ApiUtils;
import app.ui.callbacks.PostalCodeResponseObserver;
import app.viewmodels.ConfirmLocationViewModel;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purplle.repository.ApiRequestFour;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

import java.util.HashMap;

public final class LocationSheetBindingImpl extends LocationSheetBinding {

    /**
     * Static table pairing layout view ids with integer indexes, filled once when the class is
     * loaded.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_current_location, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.ll_layout_button, 8);
        sViewsWithIds.put(R.id.ll_layout_button_address, 9);
        sViewsWithIds.put(R.id.location_progress_bar, 10);
    }
    /**
     * The four listener fields cache one object of each kind, so every rebind reuses it and only
     * replaces the model it points at. Each starts null and is created on the first bind that has
     * a non-null model.
     */
    public CloseClickListener mLocationOnCloseButtonClickAndroidViewViewOnClickListener;
    public ChangeLocationClickListener mLocationOnChangeButtonClickAndroidViewViewOnClickListener;
    public ConfirmClickListener mLocationOnConfirmButtonClickAndroidViewViewOnClickListener;
    public SelectPincodeClickListener mLocationOnSelectPincodeClickAndroidViewViewOnClickListener;

    public LocationSheetBindingImpl(DataBindingComponent bindingComponent, View root,
            PurplleButton confirmButton, PurplleButton cancelButton, PurplleButton changeButton,
            PurplleButton closeButton, LinearLayout buttonLayout, LinearLayout addressLayout,
            ProgressBar progressBar, AppCompatImageView locationIcon, PurplleTextView addressText) {
        super(bindingComponent, root, confirmButton, cancelButton, changeButton, closeButton, buttonLayout,
                addressLayout, progressBar, locationIcon, addressText);
    }

    /**
     * Replaces the bits with 0x2, the rebind-everything bit. executeBindings masks the flags with
     * 0x3, so this bit alone is enough to reapply the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the bits go back to zero only when
     * executeBindings takes its snapshot.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this binding accepts; any other id returns false, so the
     * caller can tell the value was not taken. A value of the wrong type for id 1 fails at the
     * cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setLocation((ConfirmLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the bit is raised, so the rebind that requestRebind schedules
     * reads the new model. notifyPropertyChanged tells this binding's observers that variable 1
     * changed.
     */
    @Override
    public final void setLocation(@Nullable ConfirmLocationViewModel Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered with the base class, so there is never a field change to
     * react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading the bits and zeroing them under one lock means a setLocation arriving after this
        // point raises its bit again and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmLocationViewModel location = mLocation;
        // Either bit makes this non-zero. After setLocation the flags hold 0x1, so 0x1 & 0x3 = 1;
        // after invalidateAll they hold 0x2, giving 2. With no bits set the result is 0 and no
        // view is touched.
        long locationDirty = dirtyFlags & 0x3L;
        ConfirmClickListener confirmClickListener;
        SelectPincodeClickListener selectPincodeClickListener;
        CloseClickListener closeClickListener;
        ChangeLocationClickListener changeLocationClickListener;

        // Listeners are created or updated only when there is a model. With a null model all four
        // locals stay null, and the next step removes the views' click listeners.
        if (locationDirty != 0 && location != null) {
            confirmClickListener = mLocationOnConfirmButtonClickAndroidViewViewOnClickListener;
            if (confirmClickListener == null) {
                confirmClickListener = new ConfirmClickListener();
                mLocationOnConfirmButtonClickAndroidViewViewOnClickListener = confirmClickListener;
            }
            confirmClickListener.value = location;
            selectPincodeClickListener = mLocationOnSelectPincodeClickAndroidViewViewOnClickListener;
            if (selectPincodeClickListener == null) {
                selectPincodeClickListener = new SelectPincodeClickListener();
                mLocationOnSelectPincodeClickAndroidViewViewOnClickListener = selectPincodeClickListener;
            }
            selectPincodeClickListener.value = location;
            closeClickListener = mLocationOnCloseButtonClickAndroidViewViewOnClickListener;
            if (closeClickListener == null) {
                closeClickListener = new CloseClickListener();
                mLocationOnCloseButtonClickAndroidViewViewOnClickListener = closeClickListener;
            }
            closeClickListener.value = location;
            changeLocationClickListener = mLocationOnChangeButtonClickAndroidViewViewOnClickListener;
            if (changeLocationClickListener == null) {
                changeLocationClickListener = new ChangeLocationClickListener();
                mLocationOnChangeButtonClickAndroidViewViewOnClickListener = changeLocationClickListener;
            }
            changeLocationClickListener.value = location;
        } else {
            confirmClickListener = null;
            selectPincodeClickListener = null;
            closeClickListener = null;
            changeLocationClickListener = null;
        }
        // Passing a null listener here removes that view's click listener, so a cleared model
        // detaches every click.
        if (locationDirty != 0) {
            this.confirmButton.setOnClickListener(selectPincodeClickListener);
            this.cancelButton.setOnClickListener(confirmClickListener);
            this.changeButton.setOnClickListener(confirmClickListener);
            this.closeButton.setOnClickListener(changeLocationClickListener);
            this.locationIcon.setOnClickListener(closeClickListener);
        }
    }
    // Listener Stub Implementations
    public static final class ConfirmClickListener implements View.OnClickListener {
        /**
         * Must be set before the first click, because onClick dereferences it without a null
         * check.
         */
        public ConfirmLocationViewModel value;

        /**
         * Logs an interaction event carrying the sheet's current postal code on every click, then
         * branches on the sheet's showPincode flag. When the flag is set, the address must pass a
         * server pincode check before anything is confirmed. Otherwise the address goes straight
         * to the sheet's listener and the sheet closes.
         */
        @Override
        public final void onClick(View arg0) {
            ConfirmLocationBottomSheet bottomSheet = value.bottomSheet;
            String postalCode = bottomSheet.location.getPostalCode();
            ConfirmLocationViewModel viewModel = bottomSheet.viewModel;
            ProductDetails2 event = AnalyticsTracker.buildInteractionEvent(viewModel.pageTypeDialog,
                    viewModel.pageTypeValueDialog, "", "", bottomSheet.getString(R.string.click_str),
                    "Pincode_geo_location", bottomSheet.getString(R.string.default_str), postalCode,
                    bottomSheet.getString(R.string.default_str), "");
            EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", event);
            // The chosen address is verified with the server before it is confirmed
            if (bottomSheet.showPincode) {
                Address address = bottomSheet.location;
                // The loading state is raised before the network check and lowered again only on
                // the offline path; on the online path it stays raised while the request runs.
                bottomSheet.viewModel.locationLiveData.setValue(Boolean.TRUE);
                if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                    // Parameter keys come from string resources. The address values come straight
                    // from the Address getters, which return null for fields the geocoder left
                    // empty.
                    HashMap<String, String> params = new HashMap<>();
                    params.put(bottomSheet.getString(R.string.pincode_str), address.getPostalCode());
                    params.put(bottomSheet.getString(R.string.page_type), bottomSheet.viewModel.pageType);
                    params.put(bottomSheet.getString(R.string.city_str), address.getLocality());
                    params.put(bottomSheet.getString(R.string.locality), address.getSubLocality());
                    params.put(bottomSheet.getString(R.string.state), address.getAdminArea());
                    params.put(bottomSheet.getString(R.string.country), address.getCountryName());
                    // Coordinates become text through string concatenation, so a latitude of 19.07
                    // is sent as "19.07".
                    params.put(bottomSheet.getString(R.string.latitude), "" + address.getLatitude());
                    params.put(bottomSheet.getString(R.string.longitude), "" + address.getLongitude());
                    params.put(bottomSheet.getString(R.string.is_derived_pincode),
                            bottomSheet.getString(R.string.false_));
                    String productId = bottomSheet.viewModel.productId;
                    // The product id is sent only when it is non-null and non-empty; a null or ""
                    // id leaves the key out entirely.
                    if (productId != null && !productId.isEmpty()) {
                        params.put(bottomSheet.getString(R.string.productid), bottomSheet.viewModel.productId);
                    }
                    ConfirmLocationViewModel locationViewModel = bottomSheet.viewModel;
                    TaggedString endpoint = new TaggedString("v3/pincode-check");
                    // Each click builds a new request and replaces resultLiveData with that
                    // request's live data, so the observer added next watches only this request's
                    // answer. The observer is tied to the sheet's lifecycle.
                    locationViewModel.resultLiveData = new ApiRequestFour("get", PurplleApplication.appContext,
                            params, endpoint, PostalCodeResponse.class).liveData;
                    bottomSheet.viewModel.resultLiveData.observe(bottomSheet,
                            new PostalCodeResponseObserver(bottomSheet, address, params));
                    // Returning here keeps the sheet open. What happens once the server answers is
                    // decided by PostalCodeResponseObserver, which receives the address and the
                    // parameters that were sent.
                    return;
                }
                // Offline path: the loading state is reset and a short toast reports the network
                // failure. The sheet stays open, so the user can tap again.
                bottomSheet.viewModel.locationLiveData.setValue(Boolean.FALSE);
                Toast.makeText(PurplleApplication.appContext, bottomSheet.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Without the pincode check, the current address is confirmed right away and then the
            // sheet is dismissed.
            bottomSheet.listener.onAddressConfirmed(bottomSheet.location);
            bottomSheet.dismiss();
        }
    }
    public static final class SelectPincodeClickListener implements View.OnClickListener {
        public ConfirmLocationViewModel value;

        /**
         * Hands only the postal code of the sheet's current address to the listener, then closes
         * the sheet.
         */
        @Override
        public final void onClick(View arg0) {
            ConfirmLocationBottomSheet bottomSheet = value.bottomSheet;
            bottomSheet.listener.onPincodeSelected(bottomSheet.location.getPostalCode());
            bottomSheet.dismiss();
        }
    }
    public static final class CloseClickListener implements View.OnClickListener {
        public ConfirmLocationViewModel value;

        /**
         * Closing reports the postal code only when the view model's fromAddress flag is set; in
         * every case the sheet is dismissed.
         */
        @Override
        public final void onClick(View arg0) {
            ConfirmLocationBottomSheet bottomSheet = value.bottomSheet;
            if (bottomSheet.viewModel.fromAddress) {
                bottomSheet.listener.onPincodeSelected(bottomSheet.location.getPostalCode());
            }
            bottomSheet.dismiss();
        }
    }
    public static final class ChangeLocationClickListener implements View.OnClickListener {
        public ConfirmLocationViewModel value;

        /**
         * Passes the whole current Address, not just its postal code, to the listener's
         * onLocationChanged, then closes the sheet.
         */
        @Override
        public final void onClick(View arg0) {
            ConfirmLocationBottomSheet bottomSheet = value.bottomSheet;
            bottomSheet.listener.onLocationChanged(bottomSheet.location);
            bottomSheet.dismiss();
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
