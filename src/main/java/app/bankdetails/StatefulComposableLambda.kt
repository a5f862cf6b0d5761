/*
 * Provides a composable function object whose content depends on kind and on the untyped captured
 * value. It draws either a full-width bottom button that sends OnAddBankDetailsClick, or an icon
 * taken from a resource id held in state. Callers must pair each kind with the matching captured
 * type, because the value is only cast when invoked.
 */
package app.bankdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import bankdetails.ui.BankDetailsEvent
import theme.AppColors
import theme.getSize

// kind 0: add bank details bottom button; any other kind: play/pause icon.
class StatefulComposableLambda(
    private val captured: Any,
    private val kind: Int
) : @Composable () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Only the Function1 shape is checked at run time; a captured value of another
                // type throws ClassCastException here.
                val onNavigateToAddDetails = captured as (BankDetailsEvent) -> Unit
                val size = getSize(MaterialTheme)
                // Adds the navigation bar inset to size.w so the button clears the system bar; for
                // example, a 48.dp inset gives 48.dp plus size.w of bottom padding.
                val bottomPadding =
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + size.w
                Button(
                    onClick = {
                        onNavigateToAddDetails(BankDetailsEvent.OnAddBankDetailsClick
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = size.w,
                            end = size.w,
                            top =size.w,
                            bottom = bottomPadding
                        ),
                    shape = RoundedCornerShape(size.n),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = AppColors.h0,
                        contentColor = AppColors.c,
                        disabledContainerColor = AppColors.I,
                        disabledContentColor = AppColors.c
                    ),
                    content = AddBankDetailsButtonLambdaHolder.addBankDetailsLambda
                    , contentPadding = PaddingValues(size.w)
                )
            }
            else -> {
                // captured must be a MutableIntState holding a vector drawable id; intValue is
                // read during composition, so setting it to another id recomposes this icon with
                // the new image.
                val iconState = captured as MutableIntState
                Icon(
                    imageVector = ImageVector.vectorResource(iconState.intValue),
                    contentDescription = "Play/Pause",
                    tint = Color.White
                )
            }
        }
    }
}
