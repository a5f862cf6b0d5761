/*
 * Shows a video in a modal dialog with a close button over its top-end corner. The close button
 * and the dialog's dismiss request both call onDismiss.
 */
package app.returnorder.components

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogProperties
import com.zalvilix.purplle.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoPlayerDialog(
    modifier: Modifier,
    url: String,
    onDismiss: () -> Unit,
    onPlayPauseClicked: (Boolean) -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // The same modifier is applied to the dialog, this Box and the player, so any size it sets
        // applies at each level.
        Box(
            modifier = modifier, contentAlignment = Alignment.TopStart
        ) {
            VideoPlayer(modifier, url, onPlayPauseClicked)
            // Declared after the player, so it is drawn above the video.
            IconButton(
                onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_circular_black),
                    contentDescription = "Close", tint = Color.White
                )
            }
        }
    }
}
