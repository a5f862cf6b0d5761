/*
 * Draws one product card of a range row from a RangeItemUi, using theme sizes and colours. The
 * card only reflects isSelected; the tap hands selection and the click back to the caller.
 */
package range

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.range.RangeItemUi
import coil.compose.AsyncImage
import theme.AppColors
import theme.getMedium
import theme.getSize

/** The card of one product of a range row. */
object AddressRadioClickListener {

    /**
     * Image, name, price and a sold-out chip; the chosen card has an accent border. A tap selects the
     * card (onSelected) and then reports the click (onClick).
     */
    @Composable
    fun RangeCard(modifier: Modifier, content: RangeItemUi, onClick: () -> Any?, onSelected: () -> Any?) {
        val size = MaterialTheme.getSize()
        val shape = RoundedCornerShape(size.mediumSpacing)
        // Clipping comes first so the border and the click ripple follow the rounded shape.
        // Padding comes last, so the content sits inside the border while the padding still counts
        // as tap area.
        Column(
            modifier = modifier
                .clip(shape)
                .border(size.strokeWidth, if (content.isSelected) AppColors.accent else AppColors.border, shape)
                .clickable { onSelected(); onClick() }
                .padding(size.smallSpacing)
        ) {
            // Fills the card width at a 1:1 ratio; Fit keeps the whole image visible inside that
            // square.
            AsyncImage(
                model = content.imageUrl,
                contentDescription = content.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Fit
            )
            // Prefers the range name, falls back to the product name, and shows empty text when
            // both are null.
            Text(text = content.rangeName ?: content.name.orEmpty(), style = MaterialTheme.getMedium().label, maxLines = 2)
            Text(text = content.ourPrice.orEmpty(), style = MaterialTheme.getMedium().label, maxLines = 1)
            // Only the exact string "0" adds the chip; null or any other value leaves it out.
            if (content.stockStatus == "0") {
                renderSoldOutChip(Modifier)
            }
        }
    }
}
