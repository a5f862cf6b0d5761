/*
 * Supplies a lazy row's items as a callable LazyListScope block, emitting one card per range item
 * with the shared width, callbacks and selection state.
 */
package range

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp
import app.range.RangeItemUi

class RangeRowContent(
    private val items: List<RangeItemUi>,
    private val itemWidth: Dp,
    private val onClick: (pos: Int, content: RangeItemUi) -> Unit,
    private val onSelected: (pos: Int, content: RangeItemUi) -> Unit,
    private val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The index runs from 0 to items.size - 1, so an empty list emits no cards.
        scope.items(items.size){
            RangeItemContent(items, itemWidth, onClick, onSelected, selectedIndex).Content(this, it)
        }
    }
}
