/*
 * Wraps a listing item and its out-of-stock callbacks as ComposableContent, drawing the item
 * through OutOfStockProductsCard and routing the card's events back to the callbacks.
 */
package app.common

import androidx.compose.runtime.Composable
import com.zalvilix.purplle.model.common.ListingItem
import app.fentanor.OosWidgetCallbacks
import outofstock.OutOfStockProductsCard

/** Bridges the out-of-stock listing widget into the generic renderer. */
class ListingOosProvider(
    val item: ListingItem, val callbacks: OosWidgetCallbacks,
    val position: Int
) : ComposableContent {
    @Composable
    override fun renderContent() {
        // The card passes the position first, so the first two lambdas swap the arguments to match
        // the callbacks' order.
        OutOfStockProductsCard(
            item,
            { pos, p -> callbacks.onBoosterDetail(p, pos) },
            { pos, p -> callbacks.viewImpression(p, pos) },
            { p -> callbacks.onFindSimilar(p) })
    }
}
