/*
 * Draws an upload icon followed by a label inside a row, both tinted with the theme's action
 * colour.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
internal fun RowScope.ImageUploadLabel(label: String) {
    // The label doubles as the icon's content description, so screen readers announce the same
    // text that is shown.
    Icon(
        modifier = Modifier.size(MaterialTheme.getSize().iconSize),
        imageVector = ImageVector.vectorResource(R.drawable.ic_upload_image),
        tint = AppColors.actionColor,
        contentDescription = label
    )
    // The theme's icon-to-text gap is the same one the take-picture label uses, so both rows line
    // up alike.
    Spacer(modifier = Modifier.width(MaterialTheme.getSize().iconTextSpacing))
    // Capped at one line with an ellipsis so a long label cannot wrap and make the row taller.
    Text(
        text = label,
        color = AppColors.actionColor,
        style = MaterialTheme.getBold().actionLabel,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
