package app.fentanor

import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.model.common.ListingItem

/**
 * What the out-of-stock listing widget asks of its screen: open similar products for the widget,
 * open a product card's page, and report a card's impression.
 */
interface OosWidgetCallbacks {
    fun onFindSimilar(item: ListingItem)
    fun onBoosterDetail(item: Items, position: Int)
    fun viewImpression(item: Items, position: Int)
}
