package app.location.maps

import android.os.Parcel
import android.os.RemoteException
import android.view.View
import app.helpers.showView
import app.location2.LocationMapHolder
import v7.e_2

class CameraMoveStub(val activityHolder: LocationMapHolder) :
    e_2("com.google.android.gms.maps.internal.IOnCameraMoveListener") {

    // Transaction code 1 is the camera-move callback.
    @Throws(RemoteException::class)
    override fun m(code: Int, data: Parcel?, reply: Parcel?): Boolean {
        when (code) {
            1 -> {
                val activity = activityHolder.activity
                activity.binding.contentLayout.visibility = View.INVISIBLE
                activity.binding.imageSection.rootLayout.showView()
                // Written before returning true so the caller reads a successful result; a null
                // reply throws here.
                reply!!.writeNoException()
                return true
            }
        }
        // Any other code is reported as not handled.
        return false
    }
}
