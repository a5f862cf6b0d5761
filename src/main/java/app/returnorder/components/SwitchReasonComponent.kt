/*
 * Shows a chosen return reason as a rounded, shaded one-line chip with a close icon. Tapping the
 * icon hands control back to the caller through onCloseButtonClicked. The chip keeps no state of
 * its own, so the caller decides what removing the reason means and whether the chip is drawn
 * again.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import theme.AppColors
import theme.appTypography
import theme.size

@Composable
fun SwitchReasonSection(
    modifier: Modifier,
    reason: String,
    onCloseButtonClicked: () -> Unit
) {
    // The clip comes before the background, so the shaded fill takes the rounded shape. The
    // padding comes after both, which keeps it inside the shaded area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .clip(RoundedCornerShape(MaterialTheme.size.cornerMedium))
            .background(
                color = AppColors.sectionBackground,
            )
            .padding(
                horizontal = MaterialTheme.size.cornerMedium,
                vertical = MaterialTheme.size.small
            )
    ) {
        // The reason gets a trailing " >" and is cut to a single line with an ellipsis. With
        // weight 1f the text takes only the width left after the icon, so a long reason shortens
        // instead of pushing the icon off the row.
        Text(
            text = "$reason >",
            color = AppColors.iconTint,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.appTypography.caption,
            modifier = Modifier.weight(1f)
        )
        // Only the icon responds to taps, with condition always true. A tap on the text does
        // nothing.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Checkbox",
            modifier = Modifier
                .size(MaterialTheme.size.iconSizeSmall)
                .clickableIf(condition = true, onClick = onCloseButtonClicked)
        )
    }
}
