package app.location2

import app.location.maps.CameraMoveStub
import com.google.android.gms.maps.GoogleMap
import com.zalvilix.purplle.activity.location.LocationMapActivity

internal class MapLoadedListener(
    val activity: LocationMapActivity,
) : GoogleMap.OnMapLoadedCallback {
    /**
     * Runs once the map reports it has loaded; it registers the camera idle and camera move
     * listeners.
     */
    override fun onMapLoaded() {
        activity.googleMap.setOnCameraIdleListener(
            CameraMoveListener(
                activity = activity,
            ),
        )
        val googleMap = activity.googleMap
        val listener = LocationMapHolder(activity)
        googleMap.setOnCameraMoveListener(CameraMoveStub(listener))
    }
}
