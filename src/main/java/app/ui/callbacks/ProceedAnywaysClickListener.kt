/*
 * Handles the proceed-anyways button of the cart shipping dialog. It logs a cart click event with
 * the item id and source, lets the shop bag activity take the next delivery step, then closes the
 * dialog.
 */
package app.ui.callbacks

import analytics2.EventDataBuilder
import android.view.View
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CartShippingDialog
import com.zalvilix.purpllebase.PurplleApplication
import app.prefs.AppPreferences
import java.util.Locale

class ProceedAnywaysClickListener(
    private val dialog: CartShippingDialog,
    private val cartItemId: String,
    private val cartSource: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action is lowercased with Locale.ROOT, so it is "click" in every device locale.
        EventDataBuilder.trackEvent(
            PurplleApplication.appContext, "interaction",
            AnalyticsTracker.newShopHomeEvent(
                "cart",
                dialog.pageType,
                "",
                dialog.xId,
                "CLICK".lowercase(Locale.ROOT),
                cartItemId,
                cartSource,
                dialog.getString(R.string.proceed_anyways),
                dialog.getString(R.string.default_str),
                dialog.getString(R.string.is_fragment)
            )
        )
        val activity = dialog.shopBagActivity
        if (activity != null) {
            // isLatLongAbControl picks the next step: openEstimatedDelivery when true,
            // initPincodeViewModel otherwise.
            if (AppPreferences.isLatLongAbControl()) {
                activity.openEstimatedDelivery()
            } else activity.initPincodeViewModel()
        }
        // The dialog closes even with no shop bag activity attached, in which case only the event
        // is sent.
        dialog.dismiss()
    }
}
