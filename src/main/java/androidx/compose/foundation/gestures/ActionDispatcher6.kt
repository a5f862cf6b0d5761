/*
 * Kind 0 forwards two floats to ScrollableNode.d. Any other kind draws `target` as a one-line,
 * non-wrapping title with the theme's bold button style, padded more at the start than at the end.
 * In that branch `p1` and `p2` are not read.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.bold

/**
 * Kind 0 forwards a scroll delta and any other kind draws a title. (Kind 1, the bag's steal-deal
 * tap, is app.common.CymeViaTapHandler.)
 */
class ActionDispatcher6(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> ScrollableNode.d(target as ScrollableNode, p1 as Float, p2 as Float)
        else -> {
            // `target` must be a String for this branch, or the cast throws.
            val title = target as String
            val bold = MaterialTheme.bold
            Text(
                title,
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 2.dp,
                    end = 4.dp,
                    bottom = 2.dp
                ),
                color = AppColors.buttonTextColor,
                softWrap = false,
                maxLines = 1,
                style = bold.buttonStyle
            )
            Unit
        }
    }
}
