/*
 * Draws a rounded, bordered card that holds a text label and, if asked, a down-arrow icon. The
 * highlighted flag sets the card fill and also one content color that both the label and the icon
 * use, so the two always match. Every size, including corner radius, border, padding, spacing and
 * icon size, comes from the theme's size scale.
 */
package return_order.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.size
import theme.type

@Composable
fun QuantityItem(
    modifier: Modifier = Modifier,
    label: String?,
    showIcon: Boolean,
    highlighted: Boolean = true
) {
    // Highlighted defaults to true, so callers get the selected fill unless they pass false. The
    // content color is worked out once and used for both the text color and the icon tint.
    val containerColor = if (highlighted) AppColors.selectedContainer else AppColors.unselectedContainer
    val contentColor = if (highlighted) AppColors.primaryText else AppColors.secondaryText

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.size.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.size.spacing),
        border = BorderStroke(MaterialTheme.size.cardBorder, AppColors.outline)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = MaterialTheme.size.horizontalPadding,
                    vertical = MaterialTheme.size.verticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.spacing)
        ) {
            // A null label shows as empty text and the Text is still drawn, so the row keeps the
            // same children and the spacedBy gap before the icon still applies.
            Text(
                text = label ?: "",
                style = MaterialTheme.type.bold.label,
                color = contentColor
            )
            if(showIcon) {
                // A null content description marks the arrow as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.size.iconSize),
                    tint = contentColor
                )
            }
        }
    }
}
