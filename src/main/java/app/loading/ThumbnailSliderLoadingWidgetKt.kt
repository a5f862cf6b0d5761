/*
 * Lays out a horizontally scrolling row of five colored placeholder tiles sized like the thumbnail
 * slider's items, and reports the widget id once on entry. Tile width is the screen width plus one
 * item spacing, scaled by the style variant. Tile height follows from the aspect ratio. Colors are
 * a shuffled copy of the palette, made once and kept across recompositions.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import theme.getSize

@Composable
fun ThumbnailSliderLoadingWidget(
    modifier : Modifier,
    thumbnailView : ThumbnailWidgetView,
    onViewVisible : (widgetId : String) -> Unit
){
    LaunchedEffect(key1 = Unit) {
       onViewVisible(thumbnailView.widgetId ?: "")
    }
    val configuration = LocalConfiguration.current
    val screenWidth  = configuration.screenWidthDp.dp
    val density = LocalDensity.current
    val itemStyleVariant = thumbnailView.styleVariant ?: 1f
    val aspectRatio = thumbnailView.aspectRatio ?: 1f
    val pageSpacing = MaterialTheme.getSize().itemSpacing
    val widthPx = with(density) { screenWidth.toPx() }
    val spacePx = with(density) { pageSpacing.toPx() }
    // Item width in pixels, scaled by the widget's style variant
    val currentWidthPx = (spacePx * itemStyleVariant + widthPx * itemStyleVariant)
    val currentWidthDp = with(density) { currentWidthPx.toDp() }
    val currentHeightDp = with(density) { (currentWidthPx / aspectRatio).toDp() }

    val bgColors = remember {
        mutableStateOf(ColorPalette.colors.shuffled())
    }



    LazyRow(
        modifier = modifier,
        contentPadding  = PaddingValues(pageSpacing) ,
        horizontalArrangement = Arrangement.spacedBy(pageSpacing)
    ) {
        items(5){ index ->
            val bgColor = bgColors.value[index.mod(bgColors.value.size)]
            Spacer(
                modifier = Modifier
                    .width(currentWidthDp)
                    .height(currentHeightDp)
                    .background(bgColor)
            )
        }
    }


}
