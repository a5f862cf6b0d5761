/*
 * Renders one return reason as a row, with its title and description stacked on the left and a
 * circular chevron icon on the right, centred vertically. The caller supplies the row's modifier,
 * and spacing comes from the theme's size values.
 */
package app.returnorder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun ReturnReasonCell(modifier: Modifier, reason: ReturnReason) {
    // orEmpty turns a null title or description into an empty string, so each Text always gets a
    // non-null String and a missing value shows as blank.
    val title = reason.reasonTitle.orEmpty()
    val content = reason.description.orEmpty()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left after the icon, so long text wraps
        // inside that width instead of pushing the chevron off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, style = MaterialTheme.getBold().label, overflow = TextOverflow.Ellipsis)
            Text(text = content, color = AppColors.secondaryText, style = MaterialTheme.getRegular().caption, overflow = TextOverflow.Ellipsis)
        }
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right_circular),
            contentDescription = "Change Reason"
        )
    }
}
