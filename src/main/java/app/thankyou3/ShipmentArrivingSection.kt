/*
 * Shows one shipment as a column with an optional title, an optional bold status and a row of five
 * equal square slots. The slots hold item thumbnails, a count tile for items past the fourth, or
 * empty spacers. Thumbnails and the count tile call the same onItemClicked, and no item is passed
 * to it. Null shipment fields fall back to an empty list or string, so the section still lays out.
 */
package app.thankyou3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.domain.models.order_details.Shipment
import coil.compose.AsyncImage
import app.pager.loadImage
import app.common.clickableIf
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun ShipmentArrivingSection(
    modifier: Modifier,
    shipment: Shipment,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Null title and status become empty strings, which the blank checks below then skip, so no
    // empty Text takes spacing in the column.
    val shipmentItems = shipment.shipmentItems ?: listOf()
    val shipmentTitle = shipment.shipmentTitle ?: ""
    val shipmentStatus = shipment.shipmentStatus ?: ""
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().spacingMedium),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        if (shipmentTitle.isBlank().not()) {
            Text(
                text = shipmentTitle,
                style = MaterialTheme.getRegular().body,
                color = AppColors.sectionTitle,
            )
        }
        if (shipmentStatus.isBlank().not()) {
            Text(
                text = shipmentStatus,
                style = MaterialTheme.getBold().body,
                textAlign = TextAlign.Center
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().spacingSmall),
            verticalAlignment = Alignment.Top
        ) {
            // Every slot gets weight 1f and aspect ratio 1, so all five are squares of one width:
            // a fifth of the row after spacing.
            val containerAspectRatio = 1f
            val containerShape = RoundedCornerShape(MaterialTheme.getSize().spacingSmall)
            // Up to four thumbnails; the fifth slot shows how many items remain.
            for (i in 0 until 5) {
                val shipmentItem = shipmentItems.getOrNull(i)
                if (shipmentItem != null) {
                    // Index 4 is reached with an item only when the shipment has five or more
                    // items, so the count tile never appears for four or fewer.
                    if (i < 4) {
                        // Clipping comes before the border, so the image is cut to the rounded
                        // shape that the border then outlines; a null image URL is passed on as an
                        // empty string.
                        AsyncImage(
                            modifier = Modifier.clip(
                                containerShape
                            ).weight(
                                1f,
                            ).aspectRatio(
                                containerAspectRatio
                            ).border(
                                MaterialTheme.getSize().borderWidth,
                                AppColors.thumbnailBorder,
                                containerShape,
                            ).clickableIf(
                                { onItemClicked() },
                                true
                            ),
                            model = loadImage(
                                context,
                                shipmentItem.imageUrl ?: "",
                            ),
                            contentDescription = null,
                        )
                    } else {
                        // Counts every item after the first four, including the one that would
                        // have filled this slot: five items show "+ 1" and nine show "+ 5".
                        val itemsList = shipmentItems.drop(
                            4
                        )
                        Column(
                            modifier = Modifier.clip(
                                containerShape
                            ).weight(
                                1f
                            ).aspectRatio(
                                containerAspectRatio
                            ).border(
                                MaterialTheme.getSize().borderWidth,
                                AppColors.thumbnailBorder,
                                containerShape
                            ).clickableIf(
                                { onItemClicked() },
                                true
                            ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The label is the count joined after a plus sign and a space, with a
                            // fixed caption under it.
                            Text(
                                text = "+ " + itemsList.size,
                                style = MaterialTheme.getBold().heading,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = "Items",
                                style = MaterialTheme.getRegular().caption,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else {
                    // Missing items still take a weighted square slot. With two items the row
                    // shows two thumbnails and three spacers, and the thumbnails keep the same
                    // size as in a full row.
                    Spacer(
                        modifier = Modifier.weight(
                            1f,
                        ).aspectRatio(
                            containerAspectRatio
                        )
                    )
                }
            }
        }
    }
}
