/*
 * Receives location fixes for the location-pick sheet and, on the first usable fix, turns it into
 * a confirm-location sheet. Tracking is stopped first. The coordinates are reverse-geocoded, and
 * the confirm sheet is built from the first address and the view model's page fields. The pick
 * sheet passes itself to the confirm sheet as its listener and then dismisses itself. confirmSheet
 * acts as the one-shot guard: once set, later fixes are ignored.
 */
package app.ui.callbacks;

import android.location.Address;
import android.os.Bundle;
import android.widget.Toast;

import app.helpers.StringUtils2;
import com.google.android.gms.common.api.GoogleApiClient;
import app.notification.LocationTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class LocationPickCallback implements LocationTracker.LocationTrackerCallback {
    public final LocationPickBottomSheet sheet;

    public LocationPickCallback(LocationPickBottomSheet locationPickBottomSheet) {
        this.sheet = locationPickBottomSheet;
    }

    @Override
    public final void onError(GoogleApiClient result, String str) {
    }

    @Override
    public final void onLocation(double d, double d2) {
        LocationPickBottomSheet locationPickBottomSheet = this.sheet;
        // A latitude of exactly 0.0 counts as no fix. A confirm sheet that already exists means an
        // earlier fix was handled.
        if (d != 0.0d && locationPickBottomSheet.confirmSheet == null) {
            // Stops updates and detaches the tracker from the lifecycle before the geocoding call,
            // so no further fixes arrive during it.
            locationPickBottomSheet.locationClient.removeLocationUpdates();
            locationPickBottomSheet.getLifecycle().removeObserver(locationPickBottomSheet.locationClient);
            List<Address> addresses = StringUtils2.getAddressFromLatLng(d, d2);
            // Without any address the method returns without dismissing, so the pick sheet stays
            // open and confirmSheet stays null.
            if (addresses == null || addresses.isEmpty()) {
                locationPickBottomSheet.locationClient.removeLocationUpdates();
                locationPickBottomSheet.getLifecycle().removeObserver(locationPickBottomSheet.locationClient);
                return;
            }
            String addressLine = addresses.get(0).getAddressLine(0);
            Address address = addresses.get(0);
            locationPickBottomSheet.confirmSheet = new ConfirmLocationBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelable(PurplleApplication.instance.getResources().getString(R.string.current_location), address);
            bundle.putBoolean(PurplleApplication.instance.getString(R.string.call_pincode), locationPickBottomSheet.callPincode);
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type), locationPickBottomSheet.viewModel.pageType);
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type_dialog), locationPickBottomSheet.viewModel.pageCategory);
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type_value_dialog), locationPickBottomSheet.viewModel.pageLabel);
            String str = locationPickBottomSheet.viewModel.productId;
            // The product id is added only when present and non-empty.
            if (str != null && !str.isEmpty()) {
                bundle.putString(PurplleApplication.instance.getString(R.string.productId), locationPickBottomSheet.viewModel.productId);
            }
            locationPickBottomSheet.confirmSheet.setArguments(bundle);
            locationPickBottomSheet.confirmSheet.listener = locationPickBottomSheet;
            // Shows the confirm sheet only when an activity is attached, the first address line is
            // non-empty and the fragment manager has not saved state. Showing after state is saved
            // would throw IllegalStateException.
            if (locationPickBottomSheet.getActivity() != null && !addressLine.isEmpty() && !locationPickBottomSheet.getActivity().getSupportFragmentManager().isStateSaved()) {
                locationPickBottomSheet.confirmSheet.show(locationPickBottomSheet.getActivity().getSupportFragmentManager(), "ConfirmBottomSheet");
            }
            // The pick sheet is dismissed even when the confirm sheet was not shown.
            locationPickBottomSheet.dismiss();
            return;
        }
        // Reached with a zero latitude, which shows the toast, or with a non-zero one while a
        // confirm sheet exists, which does nothing.
        if (d == 0.0d) {
            Toast.makeText(locationPickBottomSheet.getContext(), locationPickBottomSheet.getString(R.string.no_location_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLocationUnavailable() {
        // Clears the fetching flag so the view model no longer reports a running request. The
        // tracker's removeLocationUpdates calls this after removing them.
        LocationPickBottomSheet locationPickBottomSheet = this.sheet;
        // Removing the observer again does no harm when it was already removed in onLocation.
        LocationTracker locationTracker = locationPickBottomSheet.locationClient;
        locationPickBottomSheet.getLifecycle().removeObserver(locationTracker);
        locationPickBottomSheet.viewModel.loading.setValue(Boolean.FALSE);
    }
}
