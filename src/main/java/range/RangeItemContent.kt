/*
 * Renders one card of a horizontal range row from the shared item list. The card is marked
 * selected when its index matches the shared selectedIndex state, and it gets click and selection
 * handlers bound to that item and position.
 */
package range

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.range.RangeItemUi

class RangeItemContent(
    private val items: List<RangeItemUi>,
    private val itemWidth: Dp,
    private val onClick: (pos: Int, content: RangeItemUi) -> Unit,
    private val onSelected: (pos: Int, content: RangeItemUi) -> Unit,
    private val selectedIndex: MutableIntState
) {
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // Only indices below items.size are valid here, and RangeRowContent passes indices from
        // that range.
        val rangeItem = items[index]
        // Reading intValue during composition makes this card recompose whenever the shared
        // selection changes.
        val isSelected = index == selectedIndex.intValue
        val modifier = Modifier.width(itemWidth)
        // The card gets a fresh RangeItemUi with every field copied from the list item except
        // isSelected, which comes from the comparison above.
        AddressRadioClickListener.RangeCard(
            modifier = modifier,
            content = RangeItemUi(
                id = rangeItem.id,
                xId = rangeItem.xId,
                name = rangeItem.name,
                rangeName = rangeItem.rangeName,
                imageUrl = rangeItem.imageUrl,
                tag = rangeItem.tag,
                isSelected = isSelected,
                deeplink = rangeItem.deeplink,
                ourPrice = rangeItem.ourPrice,
                price = rangeItem.price,
                stockStatus = rangeItem.stockStatus,
                categoryId = rangeItem.categoryId,
                categoryName = rangeItem.categoryName,
                brandId = rangeItem.brandId,
                brandName = rangeItem.brandName,
                isImpressionEventFired = rangeItem.isImpressionEventFired,
                video = rangeItem.video
            ),
            onClick = remember(onClick, rangeItem, index) {
                // Rebuilt only when the callback, item or index changes, so the card keeps the
                // same handler object across other recompositions.
                ContentInvokeAction(onClick, rangeItem, index)
            },
            onSelected = remember(index, onSelected, rangeItem) {
                // The shared selectedIndex state travels with this handler, while the remember
                // keys cover only index, callback and item.
                SetIntAndInvokeAction(index, onSelected, rangeItem, selectedIndex)
            }
        )
    }
}
