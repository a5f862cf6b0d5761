/*
 * Draws one free-gift image for a lazy list item by looking up the label at the given index and
 * loading it through loadImage into a clipped, bordered, fixed-size AsyncImage.
 */
package app.thankyou3

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import theme.AppColors
import theme.getSize
import app.pager.loadImage

class EliteFreeGiftItemContent(
    private val labels: List<String>,
    private val shape: RoundedCornerShape,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within labels, otherwise this lookup throws IndexOutOfBoundsException.
        val label = labels[index]
        // The clip comes before the border, so both follow the same shape.
        val modifier = Modifier.clip(shape)
            .border(MaterialTheme.getSize().borderWidth, AppColors.giftImageBorder, shape)
            .size(MaterialTheme.getSize().itemSize)
        AsyncImage(loadImage(context, label), null, modifier)
    }
}
