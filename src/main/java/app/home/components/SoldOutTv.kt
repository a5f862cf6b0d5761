/*
 * Draws a full-width sold-out strip with a vertical gradient from the out-of-stock start color
 * down to white, centering an optional single-line caption.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.intuit.sdp.R

import theme.regular

@Composable
fun SoldOutTv(
    text: String?,
    modifier: Modifier
) {
    // The height comes from the sdp library's R imported here, while the colors come from the
    // app's own R, hence the fully qualified names for the colors.
    Box(
        modifier = modifier
            .fillMaxWidth().height(dimensionResource(id = R.dimen._32sdp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(id = com.zalvilix.purplle.R.color.gradient_start_oos),
                        colorResource(id = com.zalvilix.purplle.R.color.white)
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // With null text the box still draws its gradient, just without a label.
        text?.let {
            // Alpha 0.8 softens the label. maxLines 1 keeps long text on one line, clipped rather
            // than wrapped inside the fixed-height box.
            Text(
                text = it,
                style = MaterialTheme.regular.body,
                modifier = Modifier.alpha(0.8f),
                maxLines = 1
            )
        }
    }
}
