/*
 * Fills the cover area with a background and a progress spinner while the cover loads. The height
 * is the screen width divided by the tab's loader aspect ratio, plus the toolbar height. The
 * background is a vertical gradient from the tab colour to AppColors.gradientEndColor when the tab
 * asks for one, and a flat colour otherwise. A null tabItem gives ratio 1, the loader background
 * and no gradient.
 */
@file:JvmName("CoverLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.size
import ui.model.TabItemUi

@Composable
@JvmName("CoverLoadingWidget")
internal fun CoverLoadingWidget(
    modifier: Modifier,
    tabItem: TabItemUi?,
    topToolbarHeightDp: Dp
) {

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val ratio = tabItem?.loaderAspectRatio ?: 1f
    val itemBackground = tabItem?.backgroundColor ?: AppColors.loaderBackground
    val isGradientBackground = tabItem?.isBackgroundGradient ?: false

    // The integer dp width divided by the Float ratio gives a Float. For example, a 360dp screen
    // with ratio 1.5 gives 240dp, and a 56dp toolbar makes the total 296dp.
    val coverWidgetHeight : Dp =
        (screenWidth / ratio).dp + topToolbarHeightDp

    val backgroundModifier =
        if(isGradientBackground)
            Modifier.background(Brush.verticalGradient(listOf(itemBackground,AppColors.gradientEndColor)))
        else
            Modifier.background(itemBackground)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(coverWidgetHeight)
            .then(backgroundModifier),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = topToolbarHeightDp)
                .size(MaterialTheme.size.progressIndicatorSize), // Progressive loading circle size
            color = AppColors.progressIndicatorColor, // Loading circle color
            strokeWidth = MaterialTheme.size.progressStrokeWidth
        )
    }
}
