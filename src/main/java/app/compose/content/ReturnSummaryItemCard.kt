/*
 * Renders one returned item as a bordered, rounded card: a thumbnail beside the product name and
 * quantity, then an optional list of return reasons. All content comes from the fields of the
 * ReturnSummaryItem passed in, with null text or URLs turned into empty strings. Only one piece of
 * state exists, the measured reasons-column height in pixels. The layout callback of that column
 * writes it, and the accent divider beside the column reads it to size itself.
 */
package app.compose.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem
import app.common.fillWidthOfParent
import app.common.pxToDp
import app.common.loadImage
import image.compose.ImageFromRequest
import theme.AppColors
import theme.bodyStyles
import theme.dimens
import theme.labelStyles
import theme.titleStyles
import kotlin.math.max

@Composable
fun ReturnSummaryItemCard(
    modifier: Modifier,
    returnSummaryItem: ReturnSummaryItem
) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(MaterialTheme.dimens.cornerRadiusLarge)
    val imageShape = RoundedCornerShape(MaterialTheme.dimens.spacingSmall)
    val reasons = returnSummaryItem.reason.orEmpty()
    // Null, zero and negative quantities all display as 1, because null becomes 0 and max lifts
    // anything below 1. For example, null shows "Qty 1" and 3 shows "Qty 3".
    val quantity = max(returnSummaryItem.quantity ?: 0, 1)
    RoundedCornerShape(0, 100, 100, 0)
    // Starts at 0, so on the first frame the divider has zero height. Once the reasons column is
    // measured, the new height triggers a recomposition that gives the divider its real size.
    var verticalDividerHeight: Int by remember { mutableIntStateOf(0) }
    // The clip comes before the background so the fill follows the rounded corners. The padding
    // comes last so the content sits inside the border.
    Column(
        modifier = modifier
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(MaterialTheme.dimens.borderWidth, color = AppColors.outline, shape = shape)
            .padding(MaterialTheme.dimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingRegular),
            verticalAlignment = Alignment.Top
        ) {
            // A missing thumbnail URL is passed on as an empty string, and the image gets a null
            // content description.
            ImageFromRequest(
                loadImage(context, returnSummaryItem.thumbnailUrl.orEmpty()),
                null,
                modifier = Modifier
                    .clip(imageShape)
                    .size(MaterialTheme.dimens.thumbnailSize)
                    .border(MaterialTheme.dimens.borderWidth, AppColors.imageBorder, imageShape)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is kept to one line and cut with an ellipsis, so long names don't push
                // the quantity line down.
                Text(
                    text = returnSummaryItem.productName.orEmpty(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.titleStyles.large
                )
                Text(
                    text = "Qty $quantity",
                    color = AppColors.secondaryText,
                    style = MaterialTheme.bodyStyles.small
                )
            }
        }
        // When the reason list is null or empty, the divider and the whole reasons row are left
        // out, and the card shows only the product row.
        if (reasons.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier,
                thickness = MaterialTheme.dimens.borderWidth,
                color = AppColors.outline
            )
            // The helper receives the same medium spacing that the card uses as its inner padding.
            Row(
                modifier = Modifier
                    .fillWidthOfParent(MaterialTheme.dimens.spacingMedium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Numbering is added only when there are several reasons. ["Damaged", "Wrong
                // size"] shows "1. Damaged" and "2. Wrong size", while a single ["Damaged"] shows
                // just "Damaged".
                val isMultipleReason = reasons.size > 1
                // Divider height follows the measured height of the reasons column
                VerticalDivider(
                    modifier = Modifier
                        .zIndex(2f)
                        .padding(top = MaterialTheme.dimens.spacingExtraSmall)
                        .height(verticalDividerHeight.pxToDp()),
                    thickness = MaterialTheme.dimens.dividerWidth,
                    color = AppColors.accent
                )
                Column(
                    modifier = Modifier.onGloballyPositioned {
                        // The reported size is in pixels, which pxToDp converts for the divider.
                        // Writing the same value again leaves the state unchanged, so the update
                        // stops once the height settles.
                        verticalDividerHeight = it.size.height
                    },
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingExtraSmall),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This fixed header is counted in the measured height, so the accent bar also
                    // spans the header line.
                    Text(
                        text = "Selected reason for return",
                        color = AppColors.mutedText,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.labelStyles.medium
                    )
                    reasons.forEachIndexed { index, reason ->
                        Text(
                            text = buildString {
                                if (isMultipleReason) {
                                    // The index is zero-based, so 1 is added to make the first
                                    // reason "1.".
                                    append(index + 1)
                                    append(". ")
                                }
                                append(reason)
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.bodyStyles.large
                        )
                    }
                }
            }
        }
    }
}
