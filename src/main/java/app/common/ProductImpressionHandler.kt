/*
 * Sends one widget_impression analytics event for a routine item when called with that item and
 * its index, through the routine widget callback held by the provider. It does nothing if the
 * provider has no callbacks or the item's isImpressionEventFired flag is already set. It sets that
 * flag after dispatch, so later calls for the same item are skipped.
 */
package app.common

import android.content.Context
import app.model.RoutineItemUi
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purpllebase.PurplleApplication

class ProductImpressionHandler(
    val holder: RoutineWidgetProvider,
) : (RoutineItemUi, Int) -> Unit {

    override fun invoke(routineItem: RoutineItemUi, index: Int) {
        holder.callbacks?.let { callback ->
            val productDetailActivity = callback as ProductDetailActivity.RoutineWidgetCallback
            if (!routineItem.isImpressionEventFired) {
                val id = routineItem.id
                // The event builder takes lists, so each list holds a single entry, and the same
                // ourPrice list fills two argument slots.
                val sectionIds = ArrayList<String?>()
                val positions = ArrayList<Int>()
                val stockStatuses = ArrayList<String?>()
                val prices = ArrayList<String?>()
                val ourPriceList = ArrayList<String?>()

                sectionIds.add(id)
                // Positions are 1-based, so index 0 is sent as 1.
                positions.add(index + 1)
                stockStatuses.add(routineItem.stockStatus)
                prices.add(routineItem.price)
                ourPriceList.add(routineItem.ourPrice)
                val baseContext: Context? = PurplleApplication.getInstance()
                AnalyticsTracker.dispatchEvent(
                    baseContext!!,
                    AnalyticsTracker.newItemEventWithStringLists(
                        baseContext.getString(R.string.product_detail),
                        productDetailActivity.activity.productId,
                        "",
                        sectionIds,
                        positions,
                        PurplleApplication.getInstance().getString(R.string.routine),
                        routineItem.xId,
                        stockStatuses,
                        prices,
                        ourPriceList,
                        ourPriceList,
                        PurplleApplication.getInstance().getString(R.string.recommendation),
                        PurplleApplication.getInstance().getString(R.string.routine),
                        1,
                        PurplleApplication.getInstance().getString(R.string.page),
                        PurplleApplication.getInstance().getString(R.string.page),
                        null
                    ),
                    "widget_impression"
                )
                // Set only after dispatchEvent returns, so an exception there leaves the item
                // unmarked and it can fire again.
                routineItem.isImpressionEventFired = true
            }

        }
    }


}
