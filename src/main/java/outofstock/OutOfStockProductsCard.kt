/*
 * Renders a card of out-of-stock products: an optional title and subtitle, then a horizontal strip
 * sized for four product tiles beside an optional "view all" link. All content comes from the
 * nullable ListingItem. User actions go out only through the three callbacks, and product
 * callbacks carry the tile's index in oosProducts. Tile width is computed from the measured width
 * so that four tiles, their gaps, a spacer and the link fill one row.
 */
package outofstock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.common.clickableIf
import app.fentanor.OosProductCard

import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.model.common.ListingItem

import theme.AppColors
import theme.bodyTypography
import theme.headingTypography

@Composable
fun OutOfStockProductsCard(
    listingItem: ListingItem?,
    onProductClick: (Int, Items) -> Unit,
    onProductImpression: (Int, Items) -> Unit,
    onDeepLinkClick: (ListingItem) -> Unit,
) {

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is drawn only when the item and its oosTitle are non-null and non-empty, so a
        // missing title leaves no 4dp gap; the subtitle below follows the same rule.
        if (!listingItem?.oosTitle.isNullOrEmpty()) {
            Text(
                text = listingItem?.oosTitle ?: "",
                modifier =
                    Modifier.padding(bottom = 4.dp),
                color = AppColors.textPrimary,
                style = MaterialTheme.headingTypography.title,
            )
        }

        if (!listingItem?.oosSubTitle.isNullOrEmpty()) {
            Text(
                text = listingItem?.oosSubTitle ?: "",
                modifier =
                    Modifier.padding(bottom = 12.dp),
                color = AppColors.textSecondary,
                style = MaterialTheme.bodyTypography.subtitle,
            )
        }

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val itemSpacing = 8.dp
            // This reserve equals the 8dp spacer plus the 64dp link row laid out after the strip.
            val forwardButtonWidth = 72.dp

            // Four cards share the width left after the gaps and the "view all" button
            val availableWidth = maxWidth - itemSpacing * 3 - forwardButtonWidth
            // For example, a 360dp maxWidth gives 360 - 24 - 72 = 264dp, so each tile is 66dp
            // wide; the strip is then 4 × 66 + 24 = 288dp, and 288 + 8 + 64 = 360dp fills the row.
            val itemWidth = availableWidth / 4

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The strip is fixed to four tiles and three gaps, so more than four products are
                // reached by scrolling, and the space stays reserved even when the link is hidden.
                LazyRow(
                    modifier = Modifier.width(width = itemWidth * 4 + itemSpacing * 3),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    // A null item or null product list yields zero tiles, leaving an empty
                    // fixed-width strip.
                    items(listingItem?.oosProducts?.size ?: 0) { index ->
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.width(width = itemWidth),
                        ) {
                            // The card receives itemWidth as its height, and each callback pairs
                            // the product's index in oosProducts with the Items the card hands
                            // back.
                            OosProductCard(
                                details = listingItem?.oosProducts?.get(index),
                                onItemClick = { onProductClick(index, it) },
                                height = itemWidth,
                                sendImpressionEvent = { onProductImpression(index, it) },
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))

                // The link appears only when deepLinkUrl is non-empty, and clickableIf is given
                // true, so the row is always clickable while shown.
                if (!listingItem?.deepLinkUrl.isNullOrEmpty()) {
                    Row(
                        modifier =
                            Modifier
                                .width(width = 64.dp)
                                .clickableIf(
                                    { onDeepLinkClick(listingItem) },
                                    true,
                                ),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.view_all_text),
                            color = AppColors.textAccent,
                            maxLines = 1,
                            style = MaterialTheme.headingTypography.label,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_circle_forward),
                            contentDescription = "view all",
                            modifier = Modifier.size(size = 20.dp),
                        )
                    }
                }
            }
        }
    }
}
