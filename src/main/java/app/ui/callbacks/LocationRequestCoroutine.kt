/*
 * Starts a location tracker for the checkout location sheet and turns a non-zero fix into a
 * selected place. run builds the tracker with 2000 ms intervals, stores it on the sheet and
 * registers it as a lifecycle observer. The callback then stops and unregisters the tracker,
 * reverse-geocodes the coordinates and passes the address to the sheet's listener before
 * dismissing the dialog.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.helpers.StringUtils2
import app.notification.LocationTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet
import com.zalvilix.purplle.model.cart.PlaceDetailData

class LocationRequestCoroutine(private val sheet: CheckoutLocationBottomSheet) {

    suspend fun run() {
        try {
            sheet.binding?.progressBar?.visibility = View.VISIBLE
            val builder = LocationTracker.LocationTrackerBuilder(sheet.requireContext())
            builder.intervalMillis = 2000
            builder.fastestIntervalMillis = 2000
            builder.callback = LocationRequestCallback(sheet)
            sheet.locationSearchHelper = LocationTracker(builder)
            // The callback reads sheet.locationSearchHelper with !! to stop and unregister this
            // tracker, so it relies on this assignment.
            sheet.lifecycle.addObserver(sheet.locationSearchHelper!!)
        } catch (e: Exception) {
            Toast.makeText(
                sheet.requireContext(),
                sheet.resources.getString(R.string.something_went_wrong_try_again),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }

    class LocationRequestCallback(private val sheet: CheckoutLocationBottomSheet) : LocationTracker.LocationTrackerCallback {

        override fun onLocation(lat: Double, lng: Double) {
            // A latitude of 0.0 is treated as no location fix
            if (lat == 0.0) {
                if (lat == 0.0) {
                    Toast.makeText(
                        sheet.requireContext(),
                        sheet.getString(R.string.no_location_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    sheet.hideProgressBar()
                }
            } else {
                // Tracking is stopped and unregistered as soon as a non-zero fix arrives, before
                // geocoding.
                sheet.locationSearchHelper?.removeLocationUpdates()
                sheet.lifecycle.removeObserver(sheet.locationSearchHelper!!)
                val location = StringUtils2.getAddressFromLatLng(lat, lng)
                // When geocoding returns null, nothing reaches the listener, the dialog stays open
                // and the progress bar is not hidden.
                if (location == null) {
                    sheet.locationSearchHelper!!.removeLocationUpdates()
                    sheet.lifecycle.removeObserver(sheet.locationSearchHelper!!)
                } else {
                    // Only the first result's first address line is used. Coordinates are passed
                    // as strings, so 12.97 becomes "12.97".
                    val addressLine = location[0].getAddressLine(0)
                    location[0].toString()
                    val data = PlaceDetailData(
                        null,
                        addressLine,
                        lat.toString(),
                        lng.toString()
                    )
                    sheet.listener?.onPlaceSelected(data)
                    sheet.dialog?.dismiss()
                }
            }
        }

        /**
         * The tracker is unregistered and progress is hidden, but the dialog stays open.
         */
        override fun onLocationUnavailable() {
            sheet.locationSearchHelper?.let { sheet.lifecycle.removeObserver(it) }
            sheet.hideProgressBar()
        }

        /**
         * Only a warning is logged here, and progress and the dialog are left as they are.
         */
        override fun onError(connectionResult: com.google.android.gms.common.api.GoogleApiClient?, message: String?) {
            Log.w("CheckoutLocationBottomSheet_d", "GoogleAPI client connected")
        }
    }
}
