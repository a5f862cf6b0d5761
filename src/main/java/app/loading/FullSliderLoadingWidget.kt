/*
 * Loading placeholder for a full-width banner slider: a one-page HorizontalPager holding one
 * coloured box, sized from the screen width and the banner's aspect ratio. It reports the banner's
 * widget id through onWidgetClick when it first appears. The box colour comes from a shuffled copy
 * of ColorPalette.colors.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.helpers.ColorPalette
import app.pager.normalizeWords
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import theme.AppColors

/** Pages of the placeholder slider: one coloured page stands for the banners while they load. */
private const val AMOUNT_1 = 1

@Composable
fun FullSliderLoadingWidget(
    modifier: Modifier,
    bannerView: FullSliderWidgetView,
    onWidgetClick: (String) -> Unit,
) {
    // Keyed on Unit, so the id is reported once when the widget enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onWidgetClick(bannerView.widgetId)
    }
    // A missing aspect ratio counts as square, so the height equals the width-based base value.
    val aspectRatio = bannerView.aspectRatio ?: 1.0f
    val title = bannerView.title.normalizeWords()
    val subtitle = bannerView.subtitle
    val isSlider = bannerView.viewType == "slider"
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    val screenWidth = configuration.screenWidthDp.dp
    val padding = theme.getSize(MaterialTheme).padding
    val paddingPx = with(density) { padding.toPx() }
    val screenWidthPx = with(density) { screenWidth.toPx() }
    // Non-slider banners start from 90% of the screen width plus 10 px, and both cases are then
    // divided by the ratio. For example, 400 px wide with ratio 2 gives 200 px for a slider and
    // (360 + 10) / 2 = 185 px otherwise.
    val sliderHeightPx = (if (!isSlider) screenWidthPx * 0.9f + 10 else screenWidthPx) / aspectRatio
    val sliderWidth = with(density) { (screenWidthPx - paddingPx).toDp() }
    val sliderHeight = with(density) { sliderHeightPx.toDp() }
    // remember keeps one shuffle for the composable's lifetime, so the colour stays the same
    // across recompositions.
    val colorList = remember { mutableStateOf(ColorPalette.colors.shuffled()) }

    val pagerState = rememberPagerState { AMOUNT_1 }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The same padding serves as content padding and page spacing, and the page index modulo
        // the palette size picks the colour.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().background(AppColors.sliderBackground),
            contentPadding = PaddingValues(padding),
            pageSpacing = padding,
        ) { building ->
            Box(

                modifier = Modifier
                    .fillMaxWidth()
                    .height(sliderHeight)
                    .background(
                        (colorList.value[building % colorList.value.size])
                    )
            )
        }
    }
}
