/*
 * Builds the refund summary strings and button colour from the item count and active flag, then
 * passes them to a rounded bottom bar.
 */
package app.returnorder.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import com.zalvilix.purplle.R
import return_order.common.RoundedBottomBar
import theme.AppColors

@Composable
internal fun ReturnBottomBar(
    modifier: Modifier,
    amount: String,
    itemCount: Int,
    isActive: Boolean,
    onReturnItemsButtonClick: () -> Unit
) {
    // itemCount both selects the plural form and is passed as the format argument.
    val itemText = pluralStringResource(id = R.plurals.item, itemCount, itemCount)
    val itemTextValue = "Total Refund (${itemText})"
    val amountText = "\u20B9${amount}"
    // With no items selected, the button falls back to a generic label instead of a count.
    val buttonText =
        if (itemCount > 0) "Return ${itemText}" else "Return Items"
    val buttonColor: Color = if (isActive) AppColors.activeButton else AppColors.inactiveButton

    RoundedBottomBar(
        modifier = modifier,
        content = {
            // Called as a member: the compiled class doesn't bridge the generic Function2 invoke.
            ReturnBottomBarContent(
                onReturnItemsButtonClick, isActive, itemTextValue, amountText, buttonColor, buttonText
            )()
        }
    )
}
