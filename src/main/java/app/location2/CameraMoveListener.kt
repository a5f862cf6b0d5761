package app.location2

import app.location.maps.c_2
import android.os.RemoteException
import app.helpers.hideView
import app.helpers.showView
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purplle.model.cart.PlaceDetailData

internal class CameraMoveListener(
    val activity: LocationMapActivity,
) : c_2.a_2 {
    override fun a() {
        // While the camera moves, the content layout is shown and the image section hidden.
        activity.binding.contentLayout.showView()
        activity.binding.imageSection.rootLayout.hideView()
        val googleMap = activity.googleMap
        val position =
            try {
                // The camera target is the map centre, which is taken as the chosen point.
                googleMap.a.A()
            } catch (e: RemoteException) {
                // RemoteException from the map delegate is rethrown unchecked, as the Maps SDK
                // does.
                throw RuntimeRemoteException(e)
            }
        val centerLatLng =
            position.target
        activity.latitudeText = centerLatLng.latitude.toString()
        activity.longitudeText = centerLatLng.longitude.toString()
        // needsPincode is set true after every move, so each later move refreshes the place and
        // the pincode.
        if (activity.needsPincode) {
            activity.selectedPlaceDetail.latitude
            activity.selectedPlaceDetail.longitude
            // The selected place is replaced by one holding only the new coordinates; confirm is
            // disabled once the lookup starts.
            activity.selectedPlaceDetail =
                PlaceDetailData(
                    "",
                    "",
                    activity.latitudeText,
                    activity.longitudeText,
                )
            activity
                .getViewModel()
                .b(
                    activity.latitudeText.toString(),
                    activity.longitudeText.toString(),
                )
            activity.observeLocationData()
            activity.disableConfirmButton()
        }
        activity.needsPincode = true
        val maps = activity.getString(R.string.maps)
        val drag = "drag"
        val mapName = activity.getString(R.string.maps)
        // The logged value is "lat,lng", e.g. "19.07,72.87".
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
