/*
 * Lays out a list of banners as a horizontal pager and sizes each page from the screen width and
 * the view's aspect ratio. Auto-scrolling and a dot indicator are added only for a "slider" view
 * with more than one banner. Each page draws a BannerImage and passes its page index to the click
 * and impression callbacks. One pager state is shared by the pager, the auto-scroll handler and
 * the indicator, so they all follow the same current page.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.pager.PagerAutoScrollHandler
import app.pager.normalizeWords
import app.pageindicator.PagerIndicator
import app.ui.pagerindicator.DotFillPainter
import app.ui.pagerindicator.DotStrokePainter
import theme.AppColors
import theme.getSize
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.purplle.domain.models.FullSliderWidgetView

@Composable
@JvmName("FullSliderBanner")
fun FullSliderBanner(
    modifier: Modifier = Modifier,
    backgroundColour: Color = Color.White,
    bannerView: FullSliderWidgetView,
    onBannerClick: (BannerItemUi, Int) -> Unit,
    triggerEvent: (BannerItemUi, Int) -> Unit,
) {

    val banners = bannerView.banners
    val space = 3
    // A missing aspect ratio falls back to 1, which makes the height equal to the base width.
    val aspectRatio = bannerView.aspectRatio ?: 1.0f

    val title = bannerView.title.normalizeWords()
    val subtitle = bannerView.subtitle

    val isSlider = bannerView.viewType == "slider"
    // A non-slider view, or a slider with a single banner, gets a static pager with no auto-scroll
    // and no indicator.
    val showPager = isSlider && banners.size > 1

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    val screenWidthDp = configuration.screenWidthDp.dp
    // Holds the theme padding. It serves as the pager's content padding and page spacing, and it
    // is subtracted from the page width.
    val screenWidth = MaterialTheme.getSize().padding
    val screenWidthPx = with(density) { screenWidth.toPx() }
    // Converts the screen width, not its height, into pixels; this is the base for both page
    // dimensions.
    val screenHeightPx = with(density) { screenWidthDp.toPx() }

    // AutoHeight
    val maxHeight = if(isSlider) screenHeightPx else  ((screenHeightPx * 0.90f) + 10)
    // For example, a 360dp-wide screen at density 2 gives 720px, and a slider with aspect ratio 2
    // then gets a height of 360px. A non-slider first takes 90% of the width plus 10px (658px) and
    // then divides by the ratio.
    val modifiedHeightPx = maxHeight / aspectRatio

    // Page width is the screen width minus one padding value. For example, 720px minus 32px of
    // padding gives 688px, which is converted back to dp.
    val modifiedWidth = with(density) { (screenHeightPx - screenWidthPx).toDp() }
    val modifiedHeight = with(density) { modifiedHeightPx.toDp() }

    // Page count is read through a lambda, so it follows the current size of banners.
    val pagerState = rememberPagerState(pageCount = {banners.size})

    if (showPager) PagerAutoScrollHandler(pagerState)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // With an empty list nothing is drawn, although the pager state has still been created.
        if (banners.isNotEmpty()) {

            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColour),
                state = pagerState,
                contentPadding = PaddingValues(screenWidth),
                pageSpacing = screenWidth
            ) {
                val banner = banners[it]

                // The page index is captured in both callbacks, so callers learn which position
                // was clicked or shown.
                BannerImage(
                    modifier = Modifier
                        .width(modifiedWidth)
                        .height(modifiedHeight),
                    banner = banner,
                    onClick = { onBannerClick(banner, it) },
                    featureImpression = { item -> triggerEvent(item, it) }
                )
            }

            if (showPager) {
                Spacer(Modifier.height(MaterialTheme.getSize().spacing))
                PagerIndicator(
                    pagerState = pagerState,
                    activeColor = AppColors.indicatorSelected,
                    inactiveColor = AppColors.indicatorUnselected,
                    activePainter = DotFillPainter,
                    inactivePainter = DotStrokePainter,
                    dotSize = MaterialTheme.getSize().spacing,
                    strokeWidth = MaterialTheme.getSize().spacing,
                    padding = MaterialTheme.getSize().spacing,
                    spacing = MaterialTheme.getSize().dotSpacing,
                )
            }


        }
    }
}
