/*
 * Draws a placeholder grid of five solid-coloured boxes while an image grid widget loads, and
 * reports the widget's id once when it first enters composition. Cell width and height come from
 * the screen width, the column count, the padding choice and the aspect ratio in the widget view.
 * The same padding is used for the cell-width sum and for the grid gaps, so the boxes fill one row
 * of the screen exactly.
 */
@file:JvmName("ImageGridLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.components2.VerticalGrid
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import theme.size

@Composable
@JvmName("ImageGridLoadingWidget")
fun imageGridLoadingWidget(
    modifier: Modifier = Modifier,
    imageGridWidgetView: ImageGridWidgetView,
    color: Color = Color.Transparent,
    onViewVisible: (String) -> Unit
) {
    // Keyed on Unit, so the callback runs once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onViewVisible(imageGridWidgetView.widgetId)
    }

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val gridItemList = imageGridWidgetView.gridItemUis ?: emptyList()

    // With no aspect ratio given, cells are square.
    val aspectRatio = imageGridWidgetView.aspectRatio ?: 1F
    // The style variant doubles as the column count, and one column is used when it is missing.
    val numberOfColumns = imageGridWidgetView.styleVariant?.toInt() ?: 1
    val screenWidth = configuration.screenWidthDp.dp
    // Gives a wider gap when the widget asks for padding. Example: with an 8dp gap, two columns
    // and a 360dp screen, each cell is (360 - 8 * 3) / 2 = 168dp wide.
    val padding = if (imageGridWidgetView.isPadding) MaterialTheme.size.width else MaterialTheme.size.spacing
    // Width of one grid cell in pixels, from the spacing, the column count and the screen width
    val itemWidthPx = with(density) {
        // The screen less one padding more than the columns, shared by the columns.
        (screenWidth.toPx() - padding.toPx() * (numberOfColumns + 1)) / numberOfColumns
    }

    val itemWidth = with(density) { itemWidthPx.toDp() }

    // Height is the width divided by the ratio. Example: a 168dp cell with ratio 0.8 is 210dp
    // tall.
    val itemHeight = with(density) { (itemWidthPx / aspectRatio).toDp() }

    // Shuffled once and remembered, so the colours stay fixed across recompositions.
    val colors = remember { mutableStateOf(ColorPalette.colors.shuffled()) }

    // Box colours cycle through the palette by index modulo its size.
    VerticalGrid(
        modifier = modifier
            .background(color),
        columns = numberOfColumns,
        horizontalSpacing = padding,
        verticalSpacing = padding,
        content = {
            repeat(5) { index ->
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(itemHeight)
                        .background(colors.value[index % colors.value.size]),
                )
            }
        },
    )
}
