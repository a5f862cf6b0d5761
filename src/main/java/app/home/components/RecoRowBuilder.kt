/*
 * Adds one entry per large recommendation item to a lazy row, each drawn by a single
 * LargeRecoItemRenderer shared across all entries.
 */
package app.home.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class RecoRowBuilder(
    private val items: List<LargeRecoItemUi>,
    private val width: Dp,
    private val atcClick: (LargeRecoItemUi) -> Unit,
    private val productClick: (LargeRecoItemUi) -> Unit
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val renderer = LargeRecoItemRenderer(items, width, atcClick, productClick)
        // Keys join the item's hash and its index, so equal items at different positions still get
        // distinct keys; hash 42 at index 3 gives "42_3".
        scope.items(
            count = items.size,
            key = { index -> "${items[index].hashCode()}_$index" },
            itemContent = { index -> with(renderer) { invoke(index) } }
        )
    }
}
