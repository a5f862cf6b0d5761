/*
 * Draws the bottom bar that holds the confirm button, faded by the caller's alpha. The button is
 * enabled from state.isButtonEnabled, its shape comes from the caller, and its content is
 * SubmitButtonContent.
 */
package app.imagepicker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import return_order.common.RoundedBottomBar
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState
import theme.AppColors
import theme.getSize

@Composable
fun ReturnImageScreenContent(
    alpha: Float,
    state: ReturnImageReUploadUiState,
    onChange: (ReturnImageReUploadEvent) -> Unit,
    shape: RoundedCornerShape
) {
    // The alpha only changes how the bar looks. The button stays clickable even at an alpha of 0.
    RoundedBottomBar(
        modifier = Modifier
        .fillMaxWidth()
        .alpha(alpha)
    ) {
        // Each side gets the themed w padding, and the bottom also adds the navigation bar inset:
        // with a w of 16dp and a 48dp bar, the bottom padding is 64dp.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .then(Modifier.padding(
                start = MaterialTheme.getSize().w,
                top = MaterialTheme.getSize().w,
                end = MaterialTheme.getSize().w,
                bottom = MaterialTheme.getSize().w + WindowInsets.Companion.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding()
            ))
        // A click sends ConfirmButtonClicked. When disabled, only the
        // container color changes and the content color stays the same.
        Button(
            { onChange(ReturnImageReUploadEvent.ConfirmButtonClicked) },
            buttonModifier,
            enabled = state.isButtonEnabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.buttonContainer,
                contentColor = AppColors.buttonContent,
                disabledContainerColor = AppColors.buttonDisabledContainer,
                disabledContentColor = AppColors.buttonContent
            ),
            contentPadding = PaddingValues(MaterialTheme.getSize().w),
            content = { SubmitButtonContent() }
        )
    }
}
