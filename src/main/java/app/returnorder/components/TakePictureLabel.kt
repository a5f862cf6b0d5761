/*
 * Draws the take-picture icon and its label side by side in a row, both in the theme's action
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
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
internal fun RowScope.TakePictureLabel(label: String) {

    // The label is reused as the icon's content description, so accessibility services read the
    // visible text.
    Icon(
        modifier = Modifier.size(MaterialTheme.getSize().iconSize),
        imageVector = ImageVector.vectorResource(R.drawable.ic_take_picture),
        tint = AppColors.actionColor,
        contentDescription = label
    )
    Spacer(modifier = Modifier.width(MaterialTheme.getSize().iconTextSpacing))
    // Unlike the upload label, no line limit is set, so long text can wrap onto more lines.
    Text(
        text = label,
        color = AppColors.actionColor,
        style = MaterialTheme.getBold().actionLabel
    )
}
