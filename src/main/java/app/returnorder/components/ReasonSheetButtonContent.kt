/*
 * Draws the reason sheet's full-width outlined submit button and a spacer below it. A click runs a
 * SubmitReturnCallback built from the context, the selected-reason state, the select and dismiss
 * callbacks, the coroutine scope and the sheet state. The text and border color come from
 * borderColor, which is read during composition, so setting that state recolors the button.
 */
package app.returnorder.components

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.CoroutineScope as l0_2
import theme.AppColors
import theme.getSize

/**
 * Outlined submit button of the return reason sheet, followed by a bottom spacer.
 */
class ReasonSheetButtonContent(
    val context: Context,
    val callbacks: l0_2,
    val sheetState: SheetState,
    val onSelect: (ReturnShipmentItem) -> Unit,
    val onDismiss: () -> Unit,
    val shape: RoundedCornerShape,
    val spacerHeight: Dp,
    val borderColor: MutableState<Color>,
    val selectedReason: MutableState<*>,
) {
    @Composable
    operator fun invoke() {
        // Enabled and disabled states share the surface background and the borderColor content
        // color, so disabling the button does not change how it looks.
        OutlinedButton(
            onClick = remember(context, callbacks, sheetState, onSelect, onDismiss) {
                // Rebuilt only when one of the five keys changes; selectedReason is not a key, so
                // the callback keeps the state object it was first given.
                SubmitReturnCallback(
                    context,
                    selectedReason,
                    onSelect,
                    onDismiss,
                    callbacks,
                    sheetState
                )
            },
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.getSize().w),
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.surface,
                contentColor = borderColor.value,
                disabledContainerColor = AppColors.surface,
                disabledContentColor = borderColor.value
            ),
            border = BorderStroke(MaterialTheme.getSize().d, borderColor.value),
            contentPadding = PaddingValues(MaterialTheme.getSize().w),
            content = EditProfileFragment.content,
        )
        // Adds spacerHeight of empty space below the button.
        Spacer(modifier = Modifier.height(spacerHeight))
    }
}
