/*
 * Shows the loading state of a range section as a divider, a gap, a full-width placeholder bar and
 * a horizontal lazy row. The row's item content is built by AddressEditClickListener from a shared
 * card width and a bordered, rounded modifier. The card width is derived in pixels from the screen
 * width, so the row shows a fixed fraction of cards whatever the device width.
 */
package range

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.common.emptyComposed
import theme.AppColors
import theme.getSize

object RangeLoadingWidget {

    @Composable
    fun Content(isReverseRange: Boolean) {
        // Remembered so the row keeps its scroll position across recompositions.
        val listState = rememberLazyListState()
        val size = MaterialTheme.getSize()
        val shape = RoundedCornerShape(size.mediumSpacing)
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.dp
        val density = LocalDensity.current
        // Screen padding is converted to pixels so it can be combined with the pixel screen width
        // below: with a 360dp screen, 16dp padding and density 1, the width is (360 - 38.4) / 2.4
        // = 134dp.
        val imagePaddingPx = with(density) { size.screenPadding.toPx() }
        // Width that lets 2.4 items fit across the screen
        val imageWidth = with(density) { ((screenWidthDp.toPx() - imagePaddingPx * 2.4f) / 2.4f).toDp() }
        // Clip and border share one shape, so the border follows the clipped rounded outline.
        val focusedBoxStyleModifier = Modifier.clip(shape).border(size.strokeWidth, AppColors.border,shape)
        
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = size.contentPadding)
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(thickness = size.strokeWidth, color = AppColors.divider)
            Spacer(modifier = Modifier.height(size.contentPadding))
            Box(modifier = Modifier.fillMaxWidth().height(size.sectionSpacing).emptyComposed())
            // Items sit smallSpacing apart, with contentPadding above the row and bottomPadding
            // below it.
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(top = size.contentPadding, bottom = size.bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(size.smallSpacing),
                content = remember(focusedBoxStyleModifier, imageWidth) {
                    // The content lambda is recreated only when the modifier or width key changes,
                    // not on every recomposition.
                    AddressEditClickListener(focusedBoxStyleModifier, imageWidth)
                }
            )
        }
    }

    
}
