/*
 * Renders a widget of image cells laid out in a fixed-column grid, with click and impression
 * callbacks. ImageGridWidget picks the layout. With a background image URL it draws that image at
 * full width and lays the grid over its bottom. Otherwise it stacks an optional centered title
 * above the grid, drawn on a parsed background color. ImageGridContent works out one cell size
 * from the screen width, padding, spacing, column count and aspect ratio, and hands it to
 * VerticalGrid, so all cells are the same size. Each ImageGridItem reports its list index to both
 * callbacks.
 */
package app.imagegrid

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components2.VerticalGrid
import app.pager.clickableWithoutRipple
import app.pager.createImageRequest
import app.pager.loadImage
import app.pager.parseColor
import coil.compose.AsyncImage
import theme.getSize
import theme.manropeBoldFamily
import com.intuit.ssp.R as SspR
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.ImageGridWidgetView

/**
 * Draws one image cell at a size the caller passes in, so every cell in a grid matches.
 */
@Composable
fun ImageGridItem(
    context: Context,
    ui: GridItemUi,
    itemWidthDp: Dp,
    itemHeightDp: Dp,
    widgetClick: (GridItemUi, Int) -> Unit,
    position: Int,
    impression: (GridItemUi, Int) -> Unit
) {
    // The impression callback runs during composition, and only while the item's eventFired flag
    // is false; nothing in this function sets that flag.
    if (!ui.eventFired) {
        impression(ui, position)
    }

    val loadImage = loadImage(context, ui.imageUrl)

    AsyncImage(
        model = loadImage,
        contentDescription = stringResource(R.string.product_image),
        modifier = Modifier
            .width(itemWidthDp)
            .height(itemHeightDp)
            .clickableWithoutRipple {
                // A click passes the same position that was used for the impression.
                widgetClick(ui, position)
            }
    )

}

@Composable
fun ImageGridContent(
    modifier: Modifier,
    uiContent: ImageGridWidgetView,
    widgetClick: (GridItemUi, Int) -> Unit,
    impression: (GridItemUi, Int) -> Unit
) {
    val context = LocalContext.current

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val density = LocalDensity.current

    val ui = uiContent.gridItemUis ?: emptyList()
    val aspectRatio = uiContent.aspectRatio ?: 1f
    // A missing styleVariant gives a single column, and a missing aspectRatio above gives square
    // cells.
    val columns = uiContent.styleVariant?.toInt() ?: 1

    // With isPadding, the outer padding and the gaps between cells use the same space size;
    // without it, the outer padding is wide and the gaps are narrow.
    val horizontalPadding = if (uiContent.isPadding) {
        theme.getSize(MaterialTheme).space
    } else {
        theme.getSize(MaterialTheme).spaceWide
    }

    val elementSpacing = if (uiContent.isPadding) {
        theme.getSize(MaterialTheme).space
    } else {
        theme.getSize(MaterialTheme).spaceNarrow
    }


    // per-item width in px, derived from the padding, the column count and the screen width
    val itemWidthPx = with(density) {
        (screenWidth.dp.toPx() - horizontalPadding.toPx() * 2 - elementSpacing.toPx() * (columns - 1)) / columns
    }
    // For example, on a 360dp screen with 16dp padding, 8dp gaps and 2 columns, (360 - 2×16 - 1×8)
    // / 2 = 160dp per cell. The padding is subtracted twice for the left and right edges, and
    // there is one fewer gap than there are columns.
    val itemWidthDp = with(density) {
        itemWidthPx.toDp()
    }
    // Height is the width divided by the aspect ratio, so a ratio of 0.8 turns a 160dp-wide cell
    // into one 200dp tall.
    val itemHeightDp = with(density) {
        (itemWidthPx / aspectRatio).toDp()
    }

    // The same padding goes on every side of the grid, which matches the two edges subtracted when
    // computing the cell width.
    VerticalGrid(
        modifier = modifier,
        columns = columns,
        horizontalSpacing = elementSpacing,
        verticalSpacing = elementSpacing,
        contentPadding = PaddingValues(horizontalPadding)
    ) {
        // Each cell reports its index in this list to click and impression callbacks.
        ui.forEachIndexed { index, item ->
            ImageGridItem(
                context = context,
                ui = item,
                itemWidthDp = itemWidthDp,
                itemHeightDp = itemHeightDp,
                widgetClick = widgetClick,
                position = index,
                impression = impression
            )
        }
    }
}

@Composable
fun ImageGridWidget(
    modifier: Modifier,
    imageGridWidgetView: ImageGridWidgetView,
    widgetClick: (GridItemUi, Int) -> Unit,
    impression: (GridItemUi, Int) -> Unit
) {
    val bgColor = imageGridWidgetView.background.parseColor()
    val bgUrl: String? = imageGridWidgetView.backgroundUrl
    val title = imageGridWidgetView.title ?: ""

    // A null or empty backgroundUrl selects the column layout below.
    if (!bgUrl.isNullOrEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
        ) {
            val context = LocalContext.current
            // ContentScale.FillWidth stretches the background to the full width and keeps its
            // proportions, so the image's height follows from its shape.
            AsyncImage(
                model = createImageRequest(context, bgUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Aligned to the bottom, the grid sits over the lower part of the background image;
            // the title is not drawn in this branch.
            ImageGridContent(
                modifier = Modifier.align(Alignment.BottomCenter),
                imageGridWidgetView,
                widgetClick,
                impression
            )
        }
    } else {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (title.isNotEmpty()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8dp)))
                // The 8dp spacers above and below keep the title apart from the widget's top edge
                // and from the grid.
                Text(
                    text = imageGridWidgetView.title ?: "",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.hexa_black),
                        fontSize = dimensionResource(id = SspR.dimen._14ssp).value.sp,
                        fontFamily = manropeBoldFamily
                    )
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8dp)))
            }

            // The parsed background color covers only the grid, not the title above it.
            ImageGridContent(
                modifier = Modifier.background(bgColor),
                imageGridWidgetView,
                widgetClick,
                impression
            )
        }
    }
}
