/*
 * Shows a modal dialog with a spinning progress indicator beside a message, to be shown while
 * other work runs. Whether the dialog is visible depends only on whether the caller composes it.
 * Back press and taps outside are both disabled as dismiss triggers, so the caller must remove it
 * from composition once the work ends. Its size, corner radius and colors come from the app theme.
 */
package app.ui.tooltips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.DialogProperties
import theme.AppColors
import theme.getMedium
import theme.getSize

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SimpleProgressDialog(
    modifier: Modifier = Modifier,
    message: String = "Please wait...",
    onDismiss: () -> Unit
) {
    // With both dismiss flags false, neither back press nor an outside tap requests dismissal
    // through these gestures. onDismiss is still handed to the dialog but is not reached by them.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // clip runs before background, so the surface color fills only the rounded shape; swapping
        // them would paint square corners. The caller's modifier is applied ahead of both.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(MaterialTheme.getSize().cornerRadius))
                .background(AppColors.surface)
                .padding(
                    MaterialTheme.getSize().contentSpacing
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                MaterialTheme.getSize().contentSpacing
            )
        ) {
            CircularProgressIndicator(
                Modifier.size(MaterialTheme.getSize().progressIndicatorSize),
                color = AppColors.progressIndicator
            )
            // spacedBy puts contentSpacing between the indicator and this text, and
            // CenterVertically aligns the two on one line.
            Text(message, style = MaterialTheme.getMedium().body)
        }
    }
}
