/*
 * Renders the body of the re-dispatch card: a header with a title, explanatory text and an icon,
 * and, when showAddress is true, the address the item will be sent to. The content is a class that
 * implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected. Its constructor fields act as the card's inputs, and every size and colour comes
 * from MaterialTheme and AppColors.
 */
package redispatch

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.bold
import theme.regular
import theme.size

/**
 * iconRes is loaded through ImageVector.vectorResource, so it must be the id of a vector drawable
 * resource; recipientName and addressLine are shown only when showAddress is true.
 */
internal class RedispatchCardContent(
    val recipientName: String,
    val iconRes: Int,
    val addressLine: String,
    val showAddress: Boolean
) : @Composable () -> Unit {
    /**
     * Builds the whole card on each call, reading the header strings as fixed literals and the
     * address fields from the instance.
     */
    @Composable
    override fun invoke() {
        // animateContentSize with a 400 ms tween animates the change in height when showAddress
        // flips and the address block appears or disappears. In the header row, the text column
        // has weight 1f, so it takes the width left over by the icon, which keeps its fixed
        // iconSize at the end.
        Column(
            modifier = Modifier
                .padding(all = MaterialTheme.size.contentPadding)
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 400
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.sectionSpacing),
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Column(
                            modifier = Modifier
                                .weight(1f),
                            verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.textSpacing),
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Text(
                                    text = "Re-dispatch",
                                    style = MaterialTheme.bold.title,
                                    overflow = TextOverflow.Ellipsis,
                                )

                                Text(
                                    text = "The item will be sent again to you subject to approval of the return request",
                                    color = AppColors.subtitleText,
                                    style = MaterialTheme.regular.body,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                        )

                        Image(
                            imageVector = ImageVector.vectorResource(
                                id = iconRes,
                            ),
                            contentDescription = "Change Reason",
                            modifier = Modifier
                                .size(MaterialTheme.size.iconSize)
                        )
                    },
                )

                if (showAddress) {
                    // Separates the header from the address block, and exists only together with
                    // it.
                    HorizontalDivider(
                        modifier = Modifier,
                        thickness = MaterialTheme.size.dividerThickness,
                        color = AppColors.divider,
                    )

                    // Fixed heading for the address section; it carries TextOverflow.Ellipsis,
                    // which the name and address lines below do not.
                    Text(
                        text = "Re-Dispatch Address",
                        style = MaterialTheme.regular.subtitle,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // Name and address are spaced by addressSpacing, and the address line adds the
                    // same amount as bottom padding, so the card ends with that extra gap below
                    // the address.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.addressSpacing),
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = recipientName,
                                color = AppColors.addressText,
                                style = MaterialTheme.bold.title,
                            )

                            Text(
                                text = addressLine,
                                modifier = Modifier
                                    .padding(
                                        bottom = MaterialTheme.size.addressSpacing,
                                    ),
                                color = AppColors.addressText,
                                style = MaterialTheme.regular.body,
                            )
                        },
                    )
                }
            },
        )
    }
}
