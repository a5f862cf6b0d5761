package app.location2

import app.location.maps.c_2
import app.location.maps.v_2
import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.zalvilix.purplle.activity.location.LocationMapActivity

internal class MapLoadedListener(
    val activity: LocationMapActivity,
) : c_2.a_2 {
    /**
     * Runs once the map reports it has loaded; it registers the camera listener and passes the
     * holder to the map delegate.
     */
    override fun a() {
        activity.googleMap.b(
            CameraMoveListener(
                activity = activity,
            ),
        )
        val googleMap = activity.googleMap
        val listener = LocationMapHolder(
            activity = activity,
        )
        val delegate = googleMap.a
        try {
            delegate.w(v_2(listener))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
