/*
 * Draws a single-line, centred badge on a rounded background, at least `width` dp wide. Once laid
 * out, it writes its measured size into the two caller-owned int states through a
 * SizeMeasureListener.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.appTypography
import theme.badgeBackground
import theme.badgeText
import app.thankyou3.SizeMeasureListener

@Composable
fun ProductImageLabel(width: Float, text: String, widthPx: MutableIntState, heightPx: MutableIntState) {
    Text(
        modifier = Modifier
            .background(
                color = badgeBackground,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .widthIn(min = width.dp)
            .onGloballyPositioned(
                remember {
                    // remember has no keys, so the listener is created once. It keeps the first
                    // widthPx and heightPx states even if the caller later passes different ones.
                    SizeMeasureListener(
                        widthPx,
                        heightPx
                    )
                }
            ), text = text, color = badgeText, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.appTypography.semiBold
    )
}
