/*
 * Shows a fully expanded modal sheet for editing a return item's selected quantity and its
 * same-reason or different-reason flags. The sheet keeps its own editable copy of the item, reset
 * whenever a different item is passed. From that copy it derives the quantity, the flags, and
 * whether the confirm button is enabled and colored. The copy and derived values go to
 * MultipleQuantitySheetContent with both callbacks, while MultipleQuantitySheetLambda builds the
 * drag handle from the same sheet state and coroutine scope.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.helpers.SystemBarUtils
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import theme.AppColors
import theme.getSize

@Composable
fun MultipleQuantityBottomSheet(
    modifier: Modifier,
    item: ReturnShipmentItem?,
    onConfirmButtonClicked: (ReturnShipmentItem) -> Unit,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    val buttonShape = RoundedCornerShape(MaterialTheme.getSize().confirmButtonCorner)

    // Skipping the partially expanded state makes the sheet open and settle only at full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val backgroundShape = RoundedCornerShape(
        topStart = MaterialTheme.getSize().sheetTopCorner,
        topEnd = MaterialTheme.getSize().sheetTopCorner,
        bottomStart = MaterialTheme.getSize().sheetBottomCorner,
        bottomEnd = MaterialTheme.getSize().sheetBottomCorner
    )
    val sheetShape = RoundedCornerShape(MaterialTheme.getSize().bodyCorner)
    // Keyed on item, so a new item replaces the local copy, while edits made through this state
    // survive recomposition for the same item.
    val reasonAndQuantityData = remember(item) { mutableStateOf(item) }
    // A null item gives quantity 0 and both flags false, which keeps the confirm button disabled.
    val selectedQuantity = reasonAndQuantityData.value?.selectedQuantity ?: 0
    val isSameReason = reasonAndQuantityData.value?.isSameReason ?: false
    val isDifferentReason = reasonAndQuantityData.value?.isDifferentReason ?: false
    // The upper bound comes from the passed item rather than the edited copy, and is 0 when item
    // is null.
    val maxQuantity = item?.eligibleQuantity ?: 0

    // Recomputed whenever the copy's value changes: quantity 2 with the same-reason flag set
    // enables the button, while quantity 0 disables it whichever reason is chosen.
    val isButtonEnabled = remember(reasonAndQuantityData.value) {
        mutableStateOf(selectedQuantity > 0 && (isSameReason || isDifferentReason))
    }

    // Follows the enabled flag, so the button shows the accent color only when confirming is
    // allowed.
    val buttonColor = remember(isButtonEnabled.value) {
        mutableStateOf(if (isButtonEnabled.value) AppColors.accent else AppColors.disabled)
    }

    // Handed to the content because the sheet's own insets are zeroed below.
    val systemBarHeightDp = SystemBarUtils.getNavigationBarHeightDp()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        modifier = modifier,
        shape = backgroundShape,
        containerColor = AppColors.surface,
        dragHandle = {
            MultipleQuantitySheetLambda(sheetState, coroutineScope, onDismiss).invoke(currentComposer, 0)
        },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {
            MultipleQuantitySheetContent(
                reasonAndQuantityData,
                sheetShape,
                selectedQuantity,
                maxQuantity,
                isSameReason,
                isDifferentReason,
                coroutineScope,
                sheetState,
                onConfirmButtonClicked,
                onDismiss,
                buttonShape,
                systemBarHeightDp,
                buttonColor,
                isButtonEnabled
            )(this)
        }
    )
}
