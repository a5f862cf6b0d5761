/*
 * Draws one entry of a recommendation row inside a lazy list item: the entry at the given index,
 * at a fixed width on a background, followed by a vertical divider. After layout, the entry's
 * measured height goes into remembered state, and the divider reads that state, so the divider
 * grows to the entry's height.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import theme.AppColors
import theme.getSize
import ui.model.RecoItemUi
import app.pager.pxToDp

class RecoSliderItem(
    private val items: List<RecoItemUi>,
    private val itemWidth: Dp,
    private val onClick: (Int, RecoItemUi?) -> Unit,
    private val onSelect: (Int, RecoItemUi?) -> Unit,
    private val extras: List<String>,
    private val onTrack: (Int, RecoItemUi?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this list access throws.
        val item = items[index]
        // Measured height of the item, used to size the divider next to it
        val dividerHeight = remember { mutableIntStateOf(0) }
        Row {
            // onGloballyPositioned reports the size in pixels, and writing it to state causes a
            // recomposition. The divider is 0 high on the first frame and takes the entry's height
            // after that.
            val itemModifier = Modifier
                .background(AppColors.ItemBackground)
                .width(itemWidth)
                .onGloballyPositioned { coordinates ->
                    dividerHeight.intValue = coordinates.size.height
                }
            // The callback wrappers are remembered, so recompositions with unchanged keys pass the
            // same instances. They are rebuilt when the callback, item or index changes.
            val clickFunction = remember(onClick, item, index) { IndexedInvoker(onClick, item, index) }
            val selectFunction = remember(index, onSelect) { ItemIndexedInvoker(index, onSelect) }
            val trackFunction = remember(index, onTrack) { ItemIndexClickAdapter(index, onTrack) }
            ItemSectionComposable(
                modifier = itemModifier,
                item = item,
                onClick = clickFunction,
                onSelect = selectFunction,
                extras = extras,
                onTrack = trackFunction
            )
            // The stored height is in pixels, so it goes through pxToDp before it becomes a height
            // modifier.
            VerticalDivider(
                Modifier.height(pxToDp(dividerHeight.intValue)),
                MaterialTheme.getSize().dividerThickness,
                AppColors.DividerColor
            )
        }
    }
}
