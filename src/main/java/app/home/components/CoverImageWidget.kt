/*
 * Draws a full-width cover banner: a cropped background image with a separately sized text image
 * on top, both sized from the screen width and the model's aspect ratios, with the caller's
 * overlay drawn last. The background colour comes from the caller or else from the model. Clicks
 * go through a remembered action that wraps widgetClick, and onFirstShow is reported while the
 * model's eventFired flag is unset.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pager.clickableWithoutRipple
import app.pager.createThumbnailRequest
import app.pager.loadImage
import app.pager.parseColor
import com.zalvilix.purplle.domain.models.CoverWidgetView
import coil.compose.AsyncImage

@Composable
fun CoverImageWidget(
    modifier: Modifier,
    coverWidgetView: CoverWidgetView,
    overlay: @Composable () -> Unit,
    widgetClick: (CoverWidgetView, Int) -> Unit,
    topPadding: Dp,
    background: Color?,
    onFirstShow: (CoverWidgetView) -> Unit,
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // A missing ratio falls back to 1, which makes that image as tall as the screen is wide.
    val bgImageAspectRatio = coverWidgetView.bgImageAspectRatio ?: 1f
    val textImageAspectRatio = coverWidgetView.textImageAspectRatio ?: 1f

    val bgImage = coverWidgetView.bgImage
    val textImage = coverWidgetView.textImage

    // This remember is keyed on background and bkgColor, so later changes to them are picked up.
    val backgroundColor = remember(background, coverWidgetView.bkgColor) {
        mutableStateOf(background ?: coverWidgetView.bkgColor.parseColor())
    }

    // Height is screen width divided by ratio; e.g. 360 dp wide with ratio 1.5 gives 240 dp. The
    // Box takes heightBg, so the background image sets the widget's height.
    val heightBg = (screenWidthDp / bgImageAspectRatio).dp
    val heightText = (screenWidthDp / textImageAspectRatio).dp

    // This runs in the composition body, so it repeats on every recomposition until eventFired
    // becomes true.
    if (!coverWidgetView.eventFired) {
        onFirstShow(coverWidgetView)
    }

    // The click action is remembered by widgetClick and coverWidgetView, so it is rebuilt only
    // when either changes. Both images are pinned TopStart, while the overlay falls to the Box's
    // BottomStart alignment.
    Box(
        modifier = modifier
            .background(backgroundColor.value)
            .height(heightBg)
            .clickableWithoutRipple(
                remember(widgetClick, coverWidgetView) { CoverWidgetClickAction(widgetClick, coverWidgetView) }
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // Background Image
        AsyncImage(
            loadImage(context, bgImage, backgroundColor.value),
            null,
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            contentScale = ContentScale.Crop
        )
        // Text Image
        AsyncImage(
            createThumbnailRequest(context, textImage),
            null,
            Modifier
                .padding(top = topPadding)
                .height(heightText)
                .align(Alignment.TopStart)
        )

        // Overlay
        overlay()
    }
}
