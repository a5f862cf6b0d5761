/*
 * Draws a 60dp product image and, when the item has a non-empty choicesCount, a rounded count
 * label pinned to the image's bottom center. ProductImageLabel writes its measured pixel size into
 * labelWidth and labelHeight. The background box behind the text reads those values, so it resizes
 * to fit the label on recomposition. Nothing is drawn when item is null.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.common.noFontScale
import app.pager.pxToDp
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem
import theme.AppColors

@Composable
fun CymeViaProductImage(
    modifier: Modifier,
    item: CymeViaProductItem?,
    isSelected: Boolean,
    values: PaddingValues
) {
    val labelBottomPadding = 1.dp
    val isLabelVisible = !item?.choicesCount.isNullOrEmpty()
    // The measured sizes start at 0, so the background has no height until ProductImageLabel
    // reports a size. Remember keeps the measured values across recompositions.
    val labelHeight = remember { mutableIntStateOf(0) }
    val labelWidth = remember { mutableIntStateOf(0) }
    // A null item or a null count becomes empty text, and the guard below then skips the label.
    val valueTextForBox = item?.choicesCount ?: ""
    item?.let { product ->
        Box(
            modifier = modifier.padding(values),
            contentAlignment = Alignment.Center
        ) {
            ProductImageCymeVia(
                modifier = Modifier.padding(values),
                item = product,
                size = 60.dp
            )
            if (valueTextForBox.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .alpha(if (isLabelVisible) 1f else 0f)
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .offset(y = labelBottomPadding)
                            .background(
                                AppColors.labelBackground, RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .widthIn(min = labelWidth.intValue.pxToDp())
                            .height(labelHeight.intValue.pxToDp())
                    )
                    noFontScale {
                        ProductImageLabel(
                            width = 60f,
                            text = valueTextForBox,
                            widthPx = labelWidth,
                            heightPx = labelHeight
                        )
                    }
                }
            }
        }
    }
}
