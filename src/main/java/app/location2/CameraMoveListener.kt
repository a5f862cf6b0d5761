/*
 * Reacts to the map camera coming to rest. The map's center becomes the activity's stored latitude
 * and longitude text. When needsPincode is set, a reverse-geocode lookup runs for that point. A
 * drag impression is then logged with the coordinates.
 */
package app.location2

import com.google.android.gms.maps.GoogleMap
import app.helpers.hideView
import app.helpers.showView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purplle.model.cart.PlaceDetailData

internal class CameraMoveListener(
    val activity: LocationMapActivity,
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        // When the camera stops, the content layout is shown and the loading skeleton hidden.
        activity.binding.contentLayout.showView()
        activity.binding.clLoadingSkeleton.root.hideView()
        val googleMap = activity.googleMap
        val position = googleMap.cameraPosition
        val centerLatLng =
            position.target
        activity.latitudeText = centerLatLng.latitude.toString()
        activity.longitudeText = centerLatLng.longitude.toString()
        if (activity.needsPincode) {
            activity.selectedPlaceDetail.latitude
            activity.selectedPlaceDetail.longitude
            // The new PlaceDetailData carries only the coordinates, and its first two fields are
            // left empty.
            activity.selectedPlaceDetail =
                PlaceDetailData(
                    "",
                    "",
                    activity.latitudeText,
                    activity.longitudeText,
                )
            activity
                .viewModel
                .reverseGeocode(
                    activity.latitudeText.toString(),
                    activity.longitudeText.toString(),
                )
            activity.observeLocationData()
            activity.disableConfirmButton()
        }
        // The flag is set back to true after the check, so clearing it elsewhere skips the lookup
        // for just the next idle event.
        activity.needsPincode = true
        val maps = activity.getString(R.string.maps)
        val drag = "drag"
        val mapName = activity.getString(R.string.maps)
        // Latitude 12.5 and longitude 77.25 give the value "12.5,77.25".
        val mapValue =
            activity.latitudeText + "," + activity.longitudeText

        activity.sendFeatureImpressionAnalytics(
            maps,
            drag,
            mapName,
            mapValue
        )
    }
}
