/*
 * Draws a square checkbox with rounded corners that holds no state of its own: it shows whatever
 * checked value the caller passes and reports the flipped value through onCheckedChange.
 */
package bankdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.R
import app.common.clickableIf
import theme.Accent
import theme.OnAccent
import theme.dimens

@Composable
@JvmName("RoundedCheckbox")
fun RoundedCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = MaterialTheme.dimens.checkboxSize,
    borderColor: Color = Accent,
    borderWidth: Dp = MaterialTheme.dimens.checkboxBorderWidth,
    cornerRadius: Dp = MaterialTheme.dimens.checkboxCornerRadius,
    painter: Painter = painterResource(R.drawable.check_icon),
    tint: Color = OnAccent
) {
    Box(
        modifier = modifier
            .size(size)
            .border(
                BorderStroke(borderWidth, borderColor),
                shape = RoundedCornerShape(cornerRadius)
            )
            .background(
                color = if (checked) Accent else OnAccent,
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickableIf({ onCheckedChange(!checked) }, true),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Icon(
                painter = painter,
                contentDescription = null,
                tint = tint
            )
        }
    }
}
