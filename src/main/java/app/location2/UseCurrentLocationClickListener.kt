/*
 * Handles the use-current-location tap and logs it. If fine location permission is already
 * granted, location tracking starts. Otherwise a permission-prompt impression is logged and that
 * permission is requested.
 */
package app.location2

import android.Manifest
import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import app.helpers.showView
import app.permission.PermissionBroadcastReceiver

internal class UseCurrentLocationClickListener(val activity: LocationMapActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendInteractionAnalytics(
            activity.getString(R.string.confirm_location_untranslatable),
            activity.getString(R.string.use_current_location_event),
            "page"
        )
        if (KeyboardUtils.hasPermission(
                PurplleApplication.T,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // The loading skeleton shown here stays up until CameraMoveListener hides it when the
            // camera next comes to rest.
            activity.binding.clLoadingSkeleton.root.showView()
            activity.startLocationTracking()
        } else {
            activity.sendFeatureImpressionAnalytics(
                activity.getString(R.string.location_permission),
                activity.getString(R.string.displayed),
                activity.getString(R.string.location_access),
                activity.getString(R.string.displayed)
            )

            // The request goes through the shared PermissionBroadcastReceiver instance with a
            // message string and the activity. Tracking is not started on this path.
            PermissionBroadcastReceiver.getInstance(PurplleApplication.T)
                .requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    activity.getString(R.string.need_location_permission),
                    activity
                )
        }
    }
}
