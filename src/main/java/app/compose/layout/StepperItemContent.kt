/*
 * Renders one step of a horizontal stepper inside a LazyRow item. It sizes the item by position
 * and list size, wraps a click action for its index in a clickableIf modifier, and hands modifier,
 * selection flag and the three slots to StepperItem.
 */
package app.compose.layout

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.clickableIf

// Composable lambda para renderizar cada item del Stepper en un LazyRow.
// Calcula el ancho del item según sea el primero, el último o uno intermedio.
class StepperItemContent(
    val itemCount: Int,
    val edgePadding: Float,
    val totalWidth: Float,
    val itemSpacing: Float,
    val segmentCount: Int,
    val selectedIndex: MutableIntState,
    val onSelect: (Int) -> Unit,
    val minStepWidth: Float,
    val maxStepWidth: Float,
    val recokUIEvent2: @Composable (Int, Boolean) -> Unit,
    val recokUIEvent3: @Composable (Int, Boolean) -> Unit,
    val recokUIEvent4: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {

        // A single-item list makes index 0 both first and last; either flag sends it to the edge
        // branch.
        val p2Boolean = p2 == 0
        val p2Boolean2 = p2 == itemCount - 1

        // Middle items get itemSpacing, widened by totalWidth / segmentCount only when there are
        // at most four items; e.g. 3 items, totalWidth 300, segmentCount 3, itemSpacing 8 gives
        // the middle item 108.dp.
        val dp = if (!p2Boolean && !p2Boolean2) {
            val dp = itemSpacing.dp
            if (itemCount <= 4) {
                val dp2 = (totalWidth / segmentCount).dp
                dp + dp2
            } else {
                dp
            }
        } else {
            val dp = edgePadding.dp
            // Edge items get edgePadding, plus half of totalWidth only in lists of one or two
            // items.
            if (itemCount <= 2) {
                val dp2 = (totalWidth / 2).dp
                dp + dp2
            } else {
                dp
            }
        }
        val selectedIndexValue = selectedIndex.intValue
        val enabled = true
        val modifierIf1 = Modifier.width(dp)
        // Keyed on state, index and callback so the click action survives recomposition and is
        // rebuilt only when one of them changes.
        val indexSelectAction = remember(selectedIndex, p2, onSelect) {
            IndexSelectAction(p2, onSelect, selectedIndex)
        }
        val boolean = enabled

        val clickableIf1 = modifierIf1.clickableIf(indexSelectAction, boolean)
        val selected = selectedIndexValue == p2
        val itemCount = itemCount
        val minStepWidth = minStepWidth
        val maxStepWidth = maxStepWidth
        val stepIndicatorSelectionContent =
            recokUIEvent4
        StepperItem(
            clickableIf1,
            selected,
            itemCount,
            p2,
            minStepWidth,
            maxStepWidth,
            recokUIEvent2,
            recokUIEvent3,
            stepIndicatorSelectionContent,
        )
    }
}
