/*
 * Wraps a list of ListingItem as a function run on a LazyListScope, adding one lazy item per
 * entry.
 */
package app.fentanor

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zalvilix.purplle.model.common.ListingItem

class ListingRowContent(private val items: List<ListingItem>,
                        private val context: Context,
                        private val itemWidth: Float,
                        private val spacing: Float,
                        private val itemContent: (ListingItem, Int) -> Unit,
                        private val fireImpressionEvent: (ListingItem, Int) -> Unit
) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each item's content comes from FormContent, built from the same items, sizes and
        // callbacks.
        scope.items(items.size, itemContent = FormContent(items,
            context,
            itemWidth, spacing, itemContent, fireImpressionEvent))
    }
}
