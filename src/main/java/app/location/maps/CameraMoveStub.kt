package app.location.maps

import android.view.View
import app.helpers.showView
import app.location2.LocationMapHolder
import com.google.android.gms.maps.GoogleMap

class CameraMoveStub(val activityHolder: LocationMapHolder) : GoogleMap.OnCameraMoveListener {

    // While the camera moves, the place text is hidden and the loading skeleton shown.
    override fun onCameraMove() {
        val activity = activityHolder.activity
        activity.binding.contentLayout.visibility = View.INVISIBLE
        activity.binding.clLoadingSkeleton.root.showView()
    }
}
