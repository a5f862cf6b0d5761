/*
 * Draws a bordered header that opens a menu of quantities from 1 to quantityCount and reports the
 * tapped number through onQuantitySelected. Only whether the menu is open and the header's
 * measured width are kept as local state. The chosen quantity is not stored here. The caller must
 * pass it back as selectedQuantity before the header shows it and switches to its selected colours
 * and style. The header's pixel width is measured on layout and reused as the menu's width, so the
 * popup lines up with the field above it.
 */
package app.returnorder.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.PopupProperties
import app.common.clickableIf
import app.common.crop
import app.common.pxToDp
import com.zalvilix.purplle.R
import theme.AppColors
import theme.appTypography
import theme.size

@Composable
fun MultipleQuantityDropDownMenu(
    modifier: Modifier,
    quantityCount: Int,
    selectedQuantity: Int,
    onQuantitySelected: (Int) -> Unit
) {
    // Remembered across recompositions, so the menu stays open or closed until the header is
    // tapped again or the menu is dismissed.
    var isExpanded by remember { mutableStateOf(false) }
    // These two text styles swap on the header label: body while nothing is chosen, emphasized
    // once a quantity is selected.
    val backgroundColor = MaterialTheme.appTypography.body
    val contentColor = MaterialTheme.appTypography.emphasized
    val cornerRadius = MaterialTheme.size.small

    val dropdownShape = RoundedCornerShape(cornerRadius)

    // Drives the arrow icon: it turns to 180 degrees over 100 ms when the menu opens and back to 0
    // when it closes.
    val rotation = animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(100), label = "rotationAnimation"
    )

    // Width of the header in pixels, used to size the dropdown menu
    var rowSize by remember { mutableIntStateOf(0) }

    // Zero or a negative value counts as no selection, so the label keeps its plain colour and
    // style and no value line is drawn.
    val isSelected = selectedQuantity > 0

    // The outer column is what gets measured, so the caller's modifier decides the width the menu
    // copies. Before the first layout rowSize is still 0, so the menu width is 0 dp until then.
    Column(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                rowSize = coordinates.size.width
            },
    ) {
        // The whole bordered box, including the value line, is the tap target. Each tap toggles
        // isExpanded, so a second tap on the header closes the menu.
        Column(
            modifier = androidx.compose.ui.Modifier
                .clip(dropdownShape)
                .border(
                    MaterialTheme.size.borderWidth,
                    AppColors.borderColor,
                    dropdownShape
                )
                .padding(MaterialTheme.size.paddingMedium)
                .clickableIf(onClick = { isExpanded = !isExpanded }, condition = true)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Select quantity for return*",
                    color = if (isSelected) AppColors.selectedTextColor else AppColors.textColor,
                    style = if (isSelected) contentColor else backgroundColor
                )
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down_small),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier
                        .size(MaterialTheme.size.iconSize)
                        .rotate(rotation.value),
                    tint = AppColors.iconTint
                )
            }
            // Shown under the label only after the caller has passed back a positive quantity.
            if (isSelected) {
                Text(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    text = selectedQuantity.toString(),
                    style = MaterialTheme.appTypography.body
                )
            }
        }
        // One item is made per number in 1..quantityCount. For example, 3 gives items 1, 2 and 3,
        // and 0 or less gives an empty menu. Tapping an item closes the menu first and then
        // reports that number. A non-focusable popup and an outside tap both end in
        // onDismissRequest, which only closes the menu.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier
                .then(Modifier.crop(MaterialTheme.size.cornerMedium))
                .width(rowSize.pxToDp()),
            properties = PopupProperties(focusable = false),
            containerColor = AppColors.menuBackground
        ) {
            (1..quantityCount).forEach { index ->
                DropdownMenuItem(
                    text = { Text(text = index.toString()) },
                    onClick = {
                        isExpanded = false
                        onQuantitySelected(index)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
