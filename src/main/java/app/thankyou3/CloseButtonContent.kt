/*
 * Draws a close icon pinned to the top end of a full-width box; tapping it runs
 * FinishAndOpenMainAction with the given activity and context.
 */
package app.thankyou3

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalvilix.purplle.R

@Composable
internal fun CloseButtonContent(
    visible: Boolean,
    activity: Activity,
    context: Context
) {
    // Close button
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The action is remembered per activity and context, so recompositions keep one click
        // handler; when not visible, zero alpha hides the button but keeps its space, and
        // disabling stops taps on the hidden button.
        IconButton(
            onClick = remember(activity, context) { FinishAndOpenMainAction(activity, context) },
            modifier = Modifier
                .alpha(if (visible) 1f else 0f)
                .align(Alignment.TopEnd),
            enabled = visible
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_main),
                contentDescription = "close"
            )
        }
    }
}
