/*
 * Renders one of two slot kinds from a shared list. Kind 0 draws a single-line tab label for a
 * routine step, and any other kind draws a cropped, full-size product image for a pager page. The
 * arguments are untyped and cast per kind, so a call with the wrong types throws.
 */
package app.compose.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.model.RoutineItemUi
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.choiceoffreebies.Images
import image.compose.PainterImage
import theme.AppColors
import theme.getRegular
import theme.getSemiBold

/**
 * Slot content chosen by [slotKind]: 0 renders a routine tab label from (index, isSelected),
 * any other kind renders the product image of a pager page from (pager scope, page).
 */
internal class ContentSlotLambda(
    private val items: List<*>?,
    private val slotKind: Int,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Unit {
        when (slotKind) {
            0 -> {
                // Kind 0 reads (index, isSelected); for example, (2, true) shows the stepName of
                // items[2] in the semi-bold label style with the selected colour. A null items
                // list throws here, while a null element gives an empty label.
                val index = p1 as Int
                val isSelected = p2 as Boolean
                val data = items!![index] as RoutineItemUi?
                val tabName = data?.stepName.orEmpty()
                val textStyle = if (isSelected) {
                    MaterialTheme.getSemiBold().labelStyle.copy(color = AppColors.selectedText)
                } else {
                    MaterialTheme.getRegular().bodyStyle.copy(color = AppColors.unselectedText)
                }
                Text(
                    text = tabName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle.copy(lineHeight = 0.sp),
                )
            }

            else -> {
                // Other kinds ignore p1 and take the page from p2; a null items list or a null
                // element leaves the image model empty, while an index outside the list throws.
                val index = p2 as Int
                val item = items?.get(index) as Images?
                PainterImage(
                    model = item?.primaryImage.orEmpty(),
                    contentDescription = "Product Image",
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.blush_purplle_image_placeholder),
                    error = painterResource(R.drawable.blush_purplle_image_placeholder),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
