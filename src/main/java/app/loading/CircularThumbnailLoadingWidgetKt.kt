/*
 * Draws a placeholder row of eight coloured circles while a thumbnail widget loads. On first
 * composition it passes the widget to onViewVisible once. It then sizes every circle from the
 * screen width and the widget's styleVariant, so that about that many circles span the screen.
 * Circle colours cycle through the ColorPalette list by item index.
 */
@file:JvmName("CircularThumbnailLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.helpers.ColorPalette
import theme.size
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView

@Composable
internal fun CircularThumbnailLoadingWidget(
    modifier: Modifier,
    thumbnailView: ThumbnailWidgetView,
    onViewVisible: (Any) -> Unit
) {

    // The effect is keyed on Unit, so the callback runs once when this enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        onViewVisible(thumbnailView)
    }

    val lazyListState = rememberLazyListState()

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // A null styleVariant falls back to 1, which gives a single circle roughly as wide as the
    // screen.
    val factor = thumbnailView.styleVariant ?: 1f
    val screenWidth = configuration.screenWidthDp.dp
    val padding = MaterialTheme.size.itemSpacing
    val paddingPx = with(density) { padding.toPx() }
    // Item width so that `factor` items and their spacing share the screen width
    val snapWidth = with(density) { ((screenWidth.toPx() - paddingPx * factor) / factor).toDp() }

    // The palette is copied into remembered state, so every recomposition reads the same colour
    // list.
    val colors = remember { mutableStateOf(ColorPalette.colors.toList()) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyRow(
            modifier = Modifier.wrapContentSize(),
            state = lazyListState,
            contentPadding = PaddingValues(padding),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(padding),
        ) {
            // The count of eight is fixed. The index wraps around the palette, so with five
            // colours item 5 takes colour 0 again.
            items(8) {
                val color = colors.value[it % colors.value.size]
                Box(
                    modifier = Modifier
                        .size(snapWidth)
                        .clip(CircleShape)
                        .background(color = color)
                ) {
                }
            }
        }
    }
}
