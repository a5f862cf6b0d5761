/*
 * A two-argument function object chosen by `kind`. Kind 0 passes two floats to Scrollable2DNode.c.
 * Any other kind records the impression of one range-widget item on the product detail screen.
 * When the provider has a listener, the item's fields are packed into one-element lists and sent
 * as a "widget_impression" analytics event. The item is then marked as seen.
 */
package androidx.compose.foundation.gestures

import android.content.Context
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity.ProductDetailHolder
import com.zalvilix.purpllebase.PurplleApplication
import app.common.RangeWidgetProvider
import app.range.RangeItemUi

class ActionDispatcher4(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> Scrollable2DNode.c(target as Scrollable2DNode, p1 as Float, p2 as Float)
        else -> {
            val provider = target as RangeWidgetProvider
            val item = p1 as RangeItemUi
            val position = p2 as Int

            val listener = provider.listener
            // With no listener no event is sent, but the item is still marked at the end.
            if (listener != null) {
                // The listener must be a ProductDetailHolder, or this cast throws; the holder
                // supplies the id of the product whose page is open.
                val holder = listener as ProductDetailHolder
                // Each list holds exactly one entry, for this item, because the tracker call takes
                // lists.
                val productIdList = ArrayList<String>()
                val positionList = ArrayList<Int>()
                val badgeNameList = ArrayList<String>()
                val retailPriceList = ArrayList<String>()
                val salePriceList = ArrayList<String>()
                productIdList.add(item.id)
                // The reported position is 1-based: the item at index 0 is sent as 1.
                positionList.add(position + 1)
                badgeNameList.add(item.stockStatus)
                retailPriceList.add(item.price)
                salePriceList.add(item.ourPrice)
                val context: Context = PurplleApplication.appContext
                AnalyticsTracker.dispatchEvent(
                    context,
                    AnalyticsTracker.newItemEventWithStringLists(
                        context.getString(R.string.product_detail),
                        holder.activity.productId,
                        "",
                        productIdList,
                        positionList,
                        PurplleApplication.appContext.getString(R.string.range),
                        item.xId,
                        badgeNameList,
                        retailPriceList,
                        salePriceList,
                        salePriceList,
                        PurplleApplication.appContext.getString(R.string.recommendation),
                        PurplleApplication.appContext.getString(R.string.range),
                        1,
                        PurplleApplication.appContext.getString(R.string.page),
                        PurplleApplication.appContext.getString(R.string.page),
                        null
                    ),
                    "widget_impression"
                )
            }
            // The flag is set whether or not an event was dispatched.
            item.impressionEventFired = true
            Unit
        }
    }
}
