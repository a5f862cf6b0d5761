/*
 * Handles the use-current-location tap on the checkout location sheet. It logs an interaction
 * event, then either starts a location lookup or asks for permission. With fine location granted,
 * LocationRequestCoroutine runs in the sheet's lifecycleScope, which is cancelled when the sheet
 * is destroyed. Otherwise the progress bar is hidden and PermissionBroadcastReceiver requests the
 * permission with an explanatory message, passing the sheet along.
 */
package app.ui.callbacks

import analytics2.EventDataBuilder
import android.view.View
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet
import com.zalvilix.purpllebase.PurplleApplication
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences
import com.zalvilix.purpllebase.util.KeyboardUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UseCurrentLocationClickListener(private val sheet: CheckoutLocationBottomSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        val pageName = sheet.pageName
        val pageAction = sheet.getString(R.string.use_current_location_event)
        // The cached lat-long key is sent as the event's item id.
        val uiItemId = AppPreferences.getLatLongCacheKey()
        val eventProp = AnalyticsTracker.newShopHomeEvent(
            sheet.pageName,
            "",
            pageName,
            uiItemId,
            "CLICK",
            pageAction,
            "",
            "",
            "0",
            "page"
        )
        EventDataBuilder.trackEvent(sheet.context, "interaction", eventProp)
        // Only ACCESS_FINE_LOCATION is checked, so coarse permission alone leads to the request
        // branch.
        if (KeyboardUtils.hasPermission(
                PurplleApplication.appContext,
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            sheet.lifecycleScope.launch {
                LocationRequestCoroutine(sheet).run()
            }
        } else {
            sheet.hideProgressBar()
            PermissionBroadcastReceiver.getInstance(PurplleApplication.appContext).requestPermissions(
                arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                sheet.resources.getString(R.string.need_location_permission),
                sheet
            )
        }
    }
}
