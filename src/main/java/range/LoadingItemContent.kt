/*
 * Draws a fixed-width loading placeholder for one range card: a column with the screen background
 * holding a short title bar, a square image block, a full-width text line and a trailing gap.
 * Every block's size comes from the theme size set read inside the column. Each block applies
 * emptyComposed after its clip, so whatever that modifier draws takes the clipped shape.
 */
package range

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.common.emptyComposed
import theme.AppColors
import theme.getSize

class LoadingItemContent(
    private val modifier: Modifier,
    private val width: Dp
) {
    @Composable
    fun Content() {
        Column(
            modifier = modifier
                .width(width = width)
                .background(color = AppColors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val size = MaterialTheme.getSize()
            // Title bar whose top corners use topCornerRadius and bottom corners use cornerRadius,
            // so the two pairs can differ.
            Box(
                modifier = Modifier
                    .width(size.titleWidth)
                    .height(size.smallSpacing)
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = size.topCornerRadius,
                            topEnd = size.topCornerRadius,
                            bottomStart = size.cornerRadius,
                            bottomEnd = size.cornerRadius
                        )
                    ).emptyComposed()
            )
            Spacer(modifier = Modifier.height(size.mediumSpacing))
            // Padding comes before fillMaxWidth, so the square's side is the width left after
            // padding: a 140dp column with 8dp padding gives a 124dp by 124dp block.
            Box(
                modifier = Modifier
                    .padding(horizontal = size.contentPadding)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(shape = RoundedCornerShape(size.cornerRadius)).emptyComposed()
            )
            // Not clipped, and the padding wraps the height constraint, so the box's total height
            // is mediumSpacing plus textLineHeight.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = size.contentPadding, end = size.contentPadding, top = size.mediumSpacing)
                    .height(size.textLineHeight).emptyComposed()
                )
            Spacer(modifier = Modifier.height(size.sectionSpacing))

        }
    }
}
