/*
 * Renders the body of a multiple-quantity return sheet inside a column: a card for the chosen
 * item, a quantity dropdown, reason content that fades in, and a bottom action bar. All of these
 * share selectedItemState. The dropdown writes a copied item with the new quantity into it, and
 * the card, reason content and bar read that same state object, so a pick recomposes each of them.
 * The coroutine scope, sheet state and callbacks pass straight through to the bar's content.
 */
package app.returnorder.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.common.AnimateVisibilityWithFade
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.getSize
import return_order.common.RoundedBottomBar
import return_order.common.ShipmentItemDetail

/**
 * Body of the multiple quantity bottom sheet: the selected item, the quantity picker
 * and the bottom action bar.
 */
class MultipleQuantitySheetContent(
    val selectedItemState: MutableState<ReturnShipmentItem?>,
    val shape: RoundedCornerShape,
    val selectedCount: Int,
    val maxCount: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val callbacks: CoroutineScope,
    val sheetState: SheetState,
    val onQuantityChanged: (ReturnShipmentItem) -> Unit,
    val onDismiss: () -> Unit,
    val footerShape: RoundedCornerShape,
    val spacing: Dp,
    val quantityState: MutableState<Color>,
    val errorState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Read once per composition; when no item is selected the card is skipped, but the picker
        // and bar still render.
        val selectedItem = selectedItemState.value
        if (selectedItem != null) {
            // Shows a copy flagged as selected, so the card looks checked without writing
            // isSelected back to the shared state; the checkbox and quantity chip are hidden.
            ShipmentItemDetail(
                modifier = Modifier.fillMaxWidth().clip(shape).padding(MaterialTheme.getSize().w)
                    .border(MaterialTheme.getSize().d, AppColors.border, shape),
                shipmentItem = selectedItem.copy(
                    isSelected = true
                ),
                showCheckbox = false,
                quantityChip = {}
            )
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left in the outer column, which together
            // with SpaceBetween keeps the bottom bar pinned at the bottom.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.getSize().w).weight(1f),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().w),
                horizontalAlignment = Alignment.Start
            ) {
                // With no selected item, 0 is shown as the quantity.
                val quantity = selectedItemState.value?.selectedQuantity ?: 0
                // The menu offers maxCount choices; picking 3 stores a copy of the item with
                // selectedQuantity 3. While the state is null, the safe call leaves it null.
                // Keying remember on the state object keeps one lambda across recompositions.
                MultipleQuantityDropDownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    quantityCount = maxCount,
                    selectedQuantity = quantity,
                    onQuantitySelected = remember(selectedItemState) {
                        { count: Int -> selectedItemState.value = selectedItemState.value?.copy(selectedQuantity = count) }
                    }
                )
                // Shown only while the constructor's selectedCount is above zero, not the
                // dropdown's current value, with a 600 ms fade.
                AnimateVisibilityWithFade(
                    visible = selectedCount > 0,
                    durationMillis = 600,
                    content = { MultipleQuantityReasonContent(selectedItemState, enabled, visible) }
                )
            }

            RoundedBottomBar(
                modifier = Modifier.fillMaxWidth(),
                content = { QuantitySheetContent(
                    selectedItemState,
                    callbacks,
                    sheetState,
                    onQuantityChanged,
                    onDismiss,
                    footerShape,
                    spacing,
                    quantityState,
                    errorState
                ) }
            )
        }
    }
}
