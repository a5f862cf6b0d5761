/*
 * Shows a summary row for a chosen return reason, and defines sample reason data. The composable
 * takes the reason's title and the title of its first sub reason flagged as selected, and stacks
 * them in a column. Beside that column it shows either a pencil "Change" action that calls
 * onChangeReasonClicked or a plain "Return Reason" hint, depending on isEnable. The top-level
 * reasons value builds five ReturnReason entries from one template whose first sub reason is
 * marked selected.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow

import app.common.clickableIf
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.getRegular
import theme.getSemiBold
import theme.getSize

@Composable
fun ReturnReasonSelectedCell(
    modifier: Modifier,
    selectedReason: ReturnReason,
    isSelected: Boolean = true,
    isEnable: Boolean = true,
    onChangeReasonClicked: () -> Unit,
) {
    // A null title becomes an empty string, so the title Text still renders. Likewise, when
    // subReasons is null or no entry is selected, the subtitle falls back to an empty string.
    val textTitle = selectedReason.reasonTitle ?: ""
    // Title of the first selected sub reason, if any
    val selectedSubReasonTitle =
        selectedReason.subReasons?.firstOrNull { it.isSelected }?.reasonTitle ?: ""

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().contentSpacing),
        verticalAlignment = Alignment.Top
    ) {

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = textTitle,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.getSemiBold().title
            )

            // When isSelected is false, only the title is drawn. When it is true but no sub reason
            // is selected, an empty subtitle Text is still added under the title.
            if (isSelected) {

                Text(
                    text = selectedSubReasonTitle,
                    overflow = TextOverflow.Ellipsis,
                    color = AppColors.secondaryText,
                    style = MaterialTheme.getRegular().body
                )
            }
        }

        // isEnable picks between the tappable edit action and a static hint label; a disabled cell
        // offers no way to change the reason.
        if (isEnable) {

            Row(
                modifier = Modifier.clickableIf(
                    { onChangeReasonClicked() },
                    true
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().iconSpacing),
            ) {

                Icon(
                    modifier = Modifier.size(MaterialTheme.getSize().iconSize),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_pencil),
                    tint = AppColors.action,
                    contentDescription = "Change Reason"
                )

                Text(
                    text = "Change",
                    overflow = TextOverflow.Ellipsis,
                    color = AppColors.action,
                    style = MaterialTheme.getSemiBold().label
                )
            }

        } else {

            Text(
                text = "Return Reason",
                overflow = TextOverflow.Ellipsis,
                color = AppColors.hintText,
                style = MaterialTheme.getRegular().body
            )
        }
    }
}

// Sample return reasons
val reasons = run {
    // The three image sections are copies of boxImageType that differ only in title and
    // description.
    val boxImageTypeList =
        listOf(
            boxImageType.copy(
                title = "Box Image",
                description = "Package was received"
            ),
            boxImageType.copy(
                title = "Product barcode",
                description = "Group photo of all products with barcode view at rear"
            ),
            boxImageType.copy(
                title = "Damaged product ",
                description = "View of the damaged/leaked part"
            )
        )

    val subReason = ReturnSubReason(
        reasonTitle = "Delivery box and product both damaged",
        description = "Delivery box and product both damaged",
        imageSections = boxImageTypeList
    )

    // Only the first of the three sub reasons is copied with isSelected = true. For any reason
    // built from this template, the cell therefore shows "Delivery box and product both damaged"
    // as its subtitle.
    val damagedReason = ReturnReason(
        reasonTitle = "Damaged/Leaked",
        description = "Delivery box and product both damaged  Delivery box and product both damaged",
        subReasons = listOf(
            subReason.copy(isSelected = true),
            subReason,
            subReason
        )
    )

    // Each of the five entries copies damagedReason and changes only title and description, so all
    // of them share the same subReasons list, with its first entry selected.
    listOf(
        damagedReason.copy(
            reasonTitle = "Damaged/Leaked",
            description = "Not in good condition"
        ),
        damagedReason.copy(
            reasonTitle = "Used Product",
            description = "Does not look new"
        ),
        damagedReason.copy(
            reasonTitle = "Incorrect Product",
            description = "Not what I ordered"
        ),
        damagedReason.copy(
            reasonTitle = "Missing Product",
            description = "Product order not found"
        ),
        damagedReason.copy(
            reasonTitle = "Expired/Near expiry product received",
            description = "Received old product"
        )
    )
}
