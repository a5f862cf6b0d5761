/*
 * Draws a bordered card for a pickup option that switches between selected and unselected looks.
 * The outline, background, trailing icon and shadow depth are each chosen from isSelected. The
 * customer name and pickup address are read from nullable pickup details and passed with the icon
 * and selection flag to RedispatchCardContent, which fills the Surface.
 */
package redispatch

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import theme.AppColors
import theme.getSize

@Composable
fun RedispatchCard(
    modifier: Modifier,
    isSelected: Boolean,
    pickupDetails: PickupDetails?,
) {
    val shape = RoundedCornerShape(MaterialTheme.getSize().cardCornerRadius)
    // A selected card is highlighted, raised and shows the check icon
    val outlineColor = if (isSelected) AppColors.selectedOutline else AppColors.defaultOutline
    val surfaceColor = if (isSelected) AppColors.selectedSurface else AppColors.defaultSurface
    val chevronIcon =
        if (isSelected) R.drawable.ic_check_circular_two_tone_thin else R.drawable.ic_chevron_right_circular
    val elevation = if (isSelected) MaterialTheme.getSize().raisedElevation else MaterialTheme.getSize().flatElevation
    // When isSelected flips, the shadow moves from its current value to the new target over 200 ms
    // instead of jumping, and the label names this animation in tooling.
    val animatedElevation = animateDpAsState(elevation, tween(200), "Card Elevation Animation")
    // A null pickupDetails or a null field gives an empty string, so the card still renders with
    // blank text.
    val recipientName = pickupDetails?.customerName.orEmpty()
    val addressLine = pickupDetails?.pickupAddress.orEmpty()
    Surface(
        modifier = modifier,
        shape = shape,
        color = surfaceColor,
        shadowElevation = animatedElevation.value,
        border = BorderStroke(MaterialTheme.getSize().borderWidth, outlineColor),
        content = { RedispatchCardContent(recipientName, chevronIcon, addressLine, isSelected)() }, // as a member: the class doesn't bridge Function2's invoke
    )
}
