/*
 * Handles the shop-more button of the cart shipping dialog. It logs a cart click event, scrolls
 * the shop bag activity's cart list to its last item, then closes the dialog.
 */
package app.ui.callbacks

import analytics2.EventDataBuilder
import android.view.View
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CartShippingDialog
import com.zalvilix.purpllebase.PurplleApplication
import java.util.Locale

class ShopBagScrollClickListener(
    private val dialog: CartShippingDialog,
    private val cartItemId: String,
    private val cartSource: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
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
                dialog.getString(R.string.shop_more),
                dialog.getString(R.string.default_str),
                dialog.getString(R.string.is_fragment)
            )
        )
        val activity = dialog.shopBagActivity
        if (activity != null) {
            val lastIndex = activity.cartList.lastIndex
            // lastIndex is -1 for an empty cart list, which skips scrolling. With five items it
            // scrolls to position 4.
            if (lastIndex != -1) {
                activity.cartRecyclerView.smoothScrollToPosition(lastIndex)
            }
        }
        // Dismissal happens whether or not an activity is attached.
        dialog.dismiss()
    }
}
