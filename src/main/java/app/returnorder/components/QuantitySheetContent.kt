/*
 * Renders the confirm button of the quantity bottom sheet and the gap beneath it. A click first
 * writes a copy of the held item, with its reason cleared, back into quantityState. It then
 * launches a coroutine in scope that hides the sheet, and registers a ReturnOrderCallback on that
 * job. The callback is built from the sheet state and a ShipmentItemSelectCallback wrapping
 * onConfirm, onDismiss and quantityState. The confirm and dismiss handlers are therefore only
 * reached once the hide job ends, and the shared state they read already holds the cleared item.
 */
package app.returnorder.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import returnorder.ReturnOrderCallback
import theme.AppColors
import theme.getSize

/**
 * Colours and the enabled flag are read from MutableState values during composition, so changing
 * borderColor or isActive elsewhere recomposes this button with the new look.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuantitySheetContent(
    quantityState: MutableState<ReturnShipmentItem?>,
    scope: CoroutineScope,
    sheetState: SheetState,
    onConfirm: (ReturnShipmentItem) -> Unit,
    onDismiss: () -> Unit,
    roundedCornerShape: RoundedCornerShape,
    verticalSpace: Dp,
    borderColor: MutableState<Color>,
    isActive: MutableState<Boolean>
) {
    // Content and disabled-content colours both read borderColor, so text and border match whether
    // or not the button is enabled. Only isActive decides whether it can be clicked. On click,
    // selectedReason is reset to null before confirming, so an earlier reason does
    // not carry over to the new choice. A null item stays null.
    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.getSize().buttonPadding),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppColors.buttonContainer,
            contentColor = borderColor.value,
            disabledContainerColor = AppColors.buttonContainer,
            disabledContentColor = borderColor.value
        ),
        border = BorderStroke(MaterialTheme.getSize().borderWidth, borderColor.value),
        contentPadding = PaddingValues(MaterialTheme.getSize().buttonPadding),
        onClick = {
            val clearedQuantity =
                quantityState.value?.copy(
                    selectedReason = null
                )
            quantityState.value = clearedQuantity
            val returnListItem =
                ShipmentItemSelectCallback(onConfirm, onDismiss, quantityState)

            scope.launch {
                // hide() suspends until the sheet's hide animation ends; if the coroutine is
                // cancelled first, the completion handler still runs, with a cancellation cause.
                sheetState.hide()
            }.invokeOnCompletion(
                ReturnOrderCallback(
                    1,
                    sheetState,
                    returnListItem
                )
            )
        },
        shape = roundedCornerShape,
        enabled = isActive.value,
        content = ConfirmButtonSingletons.ConfirmButtonLambda
    )
    // verticalSpace comes from the caller, so the sheet decides the gap below the button.
    Spacer(modifier = Modifier.height(verticalSpace))
}
