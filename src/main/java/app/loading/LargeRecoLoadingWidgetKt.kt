/*
 * Shows a horizontally scrolling row of five coloured placeholder boxes while a large
 * recommendation widget loads, and reports the widget id once on first composition. Box width is
 * taken from the screen width, and height and spacing come from the theme sizes. Colours are drawn
 * from a palette that is shuffled once and kept across recompositions.
 */
@file:JvmName("LargeRecoLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import theme.size

@Composable
fun largeRecoLoadingWidget(modifier: Modifier, view: LargeRecoWidgetView?, onViewVisible: (String) -> Unit) {
    LaunchedEffect(Unit) {
        // A null view still triggers the callback, with an empty id.
        onViewVisible(view?.widgetId ?: "")
    }
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp
    // Each box is 60% of the screen width. Example: a 360dp screen gives 216dp boxes. The Int
    // width times the float factor gives a Float before it is converted to dp.
    val itemWidth = (width * 0.6F).dp
    val state = rememberLazyListState()
    // Remembered so that the shuffle is not redone on recomposition, which would change the
    // colours.
    val colors = remember { mutableStateOf(ColorPalette.colors.shuffled()) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(
                MaterialTheme.size.spacing,
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.spacing),
        ) {
            // Colours repeat when the palette has fewer than five entries, because the index is
            // taken modulo its size.
            items(5) { index ->
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(MaterialTheme.size.height)
                        .background(colors.value[index % colors.value.size]),
                )
            }
        }
    }
}
