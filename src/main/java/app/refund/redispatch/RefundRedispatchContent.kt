/*
 * Draws the fixed bottom bar of the refund step: one full-width proceed button inside a
 * RoundedBottomBar, whose tap always emits RefundAction.ConfirmButtonClicked through onEvent. The
 * alpha argument fades the whole bar, button included, and the caller also supplies the button
 * shape and the flag passed to enabled.
 */
package app.refund.redispatch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource

import com.zalvilix.purplle.R

import theme.AppColors
import theme.getSize
import theme.getBold
import return_order.common.RoundedBottomBar
import refund.ui.RefundAction

@Composable
fun RefundRedispatchContent(
    alpha: Float, onEvent: (RefundAction) -> Unit, isLoading: Boolean, roundedShape: RoundedCornerShape
) {
    RoundedBottomBar(Modifier.fillMaxWidth().alpha(alpha)) {
        val previewSpacing = MaterialTheme.getSize().spacing
        // The bottom padding adds the navigation-bar inset to the normal spacing so the button
        // clears the system bar; for example, a 24dp inset with 16dp spacing gives 40dp below the
        // button.
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        Button(
            onClick = { onEvent(RefundAction.ConfirmButtonClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = previewSpacing,
                    top = previewSpacing,
                    end = previewSpacing,
                    bottom = bottomPadding + previewSpacing
                ),
            enabled = isLoading,
            shape = roundedShape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.buttonBackground,
                contentColor = AppColors.onButton,
                disabledContainerColor = AppColors.buttonDisabledBackground,
                disabledContentColor = AppColors.onButton
            ),
            contentPadding = PaddingValues(MaterialTheme.getSize().spacing)
        ) {
            Text(
                text = stringResource(R.string.proceed_for_return_cta),
                style = MaterialTheme.getBold().heading,
            )
        }
    }
}
