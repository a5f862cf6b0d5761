/*
 * Renders one return-shipment item as disabled and unselectable: a disabled checkbox button, a
 * grayscale thumbnail with a rounded border, and the item name beside a quantity chip supplied by
 * the caller. All spacing comes from MaterialTheme.getSize() tokens and all colours from
 * AppColors. The caller controls the outer layout through modifier and decides what the chip
 * shows.
 */
package return_order.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.pager.loadImage
import coil.compose.AsyncImage
import theme.AppColors
import theme.getMedium
import theme.getSize
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

@Composable
fun ShipmentItemDetailDisabled(
    modifier: Modifier,
    item: ReturnShipmentItem,
    checked: Boolean = true,
    quantityChip: @Composable () -> Unit,
) {
    // Read during composition because loadImage needs a Context to build the image request.
    val context = LocalContext.current

    // Used for the thumbnail border so the frame matches the greyed-out look.
    val disabledColor = AppColors.K
    val shipmentItemImageShape = RoundedCornerShape(MaterialTheme.getSize().n)

    // Grayscale matrix: each colour channel becomes the average of R, G and B
    val grayscaleMatrix = ColorMatrix(
        floatArrayOf(
            0.33f, 0.33f, 0.33f, 0f, 0f,
            0.33f, 0.33f, 0.33f, 0f, 0f,
            0.33f, 0.33f, 0.33f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        )
    )

    // Background and bottom padding are chained after the caller's modifier, so the padding sits
    // inside the painted background.
    Row(
        modifier = modifier
            .background(AppColors.A0)
            .padding(bottom = MaterialTheme.getSize().w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With enabled false and an empty onClick, taps do nothing, and the unselected icon is
        // drawn unconditionally.
        IconButton(
            onClick = { } ,
            enabled = false
        ) {
            CheckboxUnselectedIcon()
        }

        // A null imageUrl becomes an empty string here. The colour filter applies the grayscale
        // matrix, so a pure red pixel (1, 0, 0) comes out as (0.33, 0.33, 0.33) with alpha
        // unchanged.
        AsyncImage(
            model = loadImage(
                context = context,
                url = item.imageUrl.orEmpty(),
                AppColors.c,
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = MaterialTheme.getSize().w)
                .clip(shipmentItemImageShape)
                .size(MaterialTheme.getSize().m0)
                .border(
                    width = MaterialTheme.getSize().d,
                    color = disabledColor,
                    shape = shipmentItemImageShape
                ),
            colorFilter = ColorFilter.colorMatrix(grayscaleMatrix)
        )

        Column(
            modifier = Modifier.padding(
                start = MaterialTheme.getSize().w,
                top = MaterialTheme.getSize().w,
                end = MaterialTheme.getSize().w
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().n),
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the name only the width left after the chip. Long names wrap to
                // two lines and then end in an ellipsis instead of pushing the chip out, and a
                // null name shows as empty text.
                Text(
                    text = item.name.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = AppColors.w0,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.getMedium().d
                )
                quantityChip()
            }
        }
    }
}
