/*
 * Shows a centered two-bar placeholder for a title and subtitle, and reports the widget id once on
 * first composition. The title bar uses the theme's title size and the subtitle bar uses the block
 * width. Each bar gets its own random palette color, so the two colors can coincide.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import theme.getSize

@Composable
fun TitleSubtitleLoadingWidget(
    modifier: Modifier,
    view: TitleSubtitleWidgetView?,
    onViewVisible : (widgetId : String) -> Unit

) {
    // Keyed on Unit, so it runs once per entry into composition; a null view or id is sent as an
    // empty string.
    LaunchedEffect(key1 = Unit) {
        onViewVisible(view?.widgetId ?: "")
    }

    // Wrapping the pick in remember keeps each color fixed across recompositions; without it, a
    // new random color would be drawn every time and the bars would flicker.
    val bgColor1 = remember {
        mutableStateOf(
            ColorPalette.colors.random()
        )
    }
    val bgColor2 = remember {
        mutableStateOf(
            ColorPalette.colors.random()
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .height(MaterialTheme.getSize().titleHeight)
                .width(MaterialTheme.getSize().titleWidth)
                .background(
                    bgColor1.value
                )
        )
        Box(
            modifier = Modifier
                .height(MaterialTheme.getSize().subtitleHeight)
                .width(MaterialTheme.getSize().blockSize)
                .background(
                    bgColor2.value
                )
        )

    }
}
