/*
 * Draws a bottom sheet header row with a title that takes all leftover width and a close icon
 * pinned to the end, which calls the caller's onClose when tapped.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import app.common.clickableIf
import com.zalvilix.purplle.R
import theme.AppColors
import theme.size

@Composable
fun BottomSheetHeaderContent(title: String, textStyle: TextStyle, onClose: () -> Unit) {
    val size = MaterialTheme.size
    Row(
        modifier = Modifier
            .padding(all = size.headerPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1f gives the title only the width the icon leaves free, so a long title cannot
        // push the close icon off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = textStyle
        )
        // clickableIf is given the constant true as its condition, so the icon always reacts to
        // taps.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_black_circle),
            contentDescription = "Close",
            modifier = Modifier.clickableIf({ onClose() }, true)
        )
    }
}
