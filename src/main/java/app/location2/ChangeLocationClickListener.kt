/*
 * Handles the change-location tap: it logs the interaction on the confirm-location page first,
 * then calls the activity's back handling, which may close the screen.
 */
package app.location2

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.location.LocationMapActivity

internal class ChangeLocationClickListener(val activity: LocationMapActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendInteractionAnalytics(
            activity.getString(R.string.confirm_location_untranslatable),
            activity.getString(R.string.change_location_untranslatable),
            "page"
        )
        activity.onBackPressed()
    }
}
