/*
 * Turns a location fix into an address confirmation sheet on the new-address screen. The first fix
 * with a nonzero latitude, while no sheet exists, stops the tracker, geocodes the point and shows
 * a confirm-location sheet built from the first address. Later fixes only clear the loading flag.
 * A zero latitude counts as no fix and shows a toast. An unavailable location stops the tracker
 * and clears loading, and errors are ignored.
 */
package com.zalvilix.purplle.activity;

import android.location.Address;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.helpers.StringUtils2;
import app.notification.LocationTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class NewAddressLocationCallback implements LocationTracker.LocationTrackerCallback {
    public final NewAddressActivity activity;

    public NewAddressLocationCallback(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(double lat, double lng) {
        // The null check on locationSheet keeps a second fix from opening another sheet. For
        // example, a latitude of 0.0 with no sheet goes to the else branch and shows the toast.
        if (lat != 0.0 && activity.locationSheet == null) {
            activity.viewModel.loading.setValue(false);
            // The tracker stops and is detached from the lifecycle before geocoding starts.
            activity.locationTimer.removeLocationUpdates();
            activity.getLifecycle().removeObserver(activity.locationTimer);
            List<Address> addresses = StringUtils2.getAddressFromLatLng(lat, lng);
            // A null address list returns here with locationSheet still null, so a later call to
            // onLocation would try again.
            if (addresses == null) {
                activity.locationTimer.removeLocationUpdates();
                activity.getLifecycle().removeObserver(activity.locationTimer);
                return;
            }
            // Only the first address is used; an empty but non-null list throws here.
            Address location = addresses.get(0);
            activity.locationSheet = new ConfirmLocationBottomSheet();
            Bundle bundle = new Bundle();
            // The arguments are keyed by string resources: the address, a flag to call the pincode
            // lookup, page type "home", the activity's page name, and the from-address flag.
            bundle.putParcelable(PurplleApplication.instance.getResources().getString(R.string.current_location), location);
            bundle.putBoolean(activity.getString(R.string.call_pincode), true);
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type), "home");
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type_dialog), activity.pageName);
            bundle.putString(PurplleApplication.instance.getString(R.string.page_type_value_dialog), activity.getString(R.string.default_str));
            bundle.putBoolean(activity.getString(R.string.from_address), true);

            activity.locationSheet.setArguments(bundle);
            // The activity is the sheet's listener, so the user's choice goes back to the
            // new-address screen.
            activity.locationSheet.listener = activity;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // A fragment transaction after state save throws, so the sheet is shown only while the
            // activity is alive and its state is unsaved. Otherwise locationSheet stays assigned
            // without being shown, and later fixes take the else branch.
            if (!activity.isFinishing() && !supportFragmentManager.isDestroyed() && !supportFragmentManager.isStateSaved()) {
                activity.locationSheet.show(supportFragmentManager, "ConfirmBottomSheet");
            } else {
                return;
            }
        } else {
            // Loading is cleared in both cases; the toast appears only for a zero latitude, not
            // for fixes that arrive after a sheet exists.
            activity.viewModel.loading.setValue(false);

            if (lat == 0.0) {
                Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.no_location_found_untranslatable), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onLocationUnavailable() {
        LocationTracker tracker = activity.locationTimer;
        // Location is off: updates stop and the tracker leaves the lifecycle, as after a fix.
        tracker.removeLocationUpdates();
        activity.getLifecycle().removeObserver(tracker);
        activity.viewModel.loading.setValue(false);
    }

    @Override
    public final void onError(com.google.android.gms.common.api.GoogleApiClient connectionResult, String errorMessage) {
    }
}
