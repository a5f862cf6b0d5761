/*
 * Fills an open dropdown with one item for each quantity from 1 to maxQuantity. Each item shows
 * QuantityLabel, and its click action is an IndexConfirmAction holding that quantity, the shared
 * expanded state and the selection callback.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize

@Composable
fun ColumnScope.QuantityDropdownContent(
    maxQuantity: Int,
    onQuantitySelected: (Int) -> Unit,
    expanded: MutableState<Boolean>
) {
    // If maxQuantity is below 1 the range is empty and no items appear; a value of 3 gives the
    // items 1, 2 and 3.
    for (qty in 1..maxQuantity) {
        DropdownMenuItem(
            modifier = Modifier.height(MaterialTheme.getSize().menuItemHeight),
            text = { QuantityLabel(qty) },
            onClick = IndexConfirmAction(qty, expanded, onQuantitySelected)
        )

        // Dividers go only between items, so 3 items get 2 dividers.
        if (qty != maxQuantity) {
            HorizontalDivider(
                thickness = MaterialTheme.getSize().borderWidth,
                color = AppColors.borderColor
            )
        }
    }
}
