/*
 * Loading placeholder for a small recommendation row: five square tiles in a LazyRow, coloured
 * from a shuffled palette, with theme spacing above, below and between them. It reports the widget
 * id through onWidgetClick when it enters composition.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import theme.AppColors

@Composable
fun SmallRecoLoadingWidget(
    modifier: Modifier,
    view: SmallRecoWidgetView?,
    onWidgetClick: (String) -> Unit,
) {
    // Runs once per entry into composition, and when view is null an empty string is reported
    // instead of an id.
    LaunchedEffect(Unit) {
        onWidgetClick(view?.widgetId ?: "")
    }
    val lazyListState = rememberLazyListState()
    // The shuffled order is remembered, so tile colours stay fixed across recompositions. Taking
    // index modulo palette size repeats colours when the palette has fewer than five.
    val colorList = remember { mutableStateOf(ColorPalette.colors.shuffled()) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tile size and gaps all come from theme.getSize(MaterialTheme), so they follow the
        // current theme.
        LazyRow(
            modifier = Modifier
                .background(AppColors.rowBackground),

            state = lazyListState,
            contentPadding = PaddingValues(
                top = theme.getSize(MaterialTheme).spacing,
                bottom = theme.getSize(MaterialTheme).spacing
            ),
            // Five tile-sized placeholders, each in the next of the shuffled colours.
            content = {
                items(5) { index ->
                    Box(
                        Modifier
                            .size(theme.getSize(MaterialTheme).smallTileSize)
                            .background(colorList.value[index % colorList.value.size])
                    )
                }
            },
            horizontalArrangement = Arrangement.spacedBy(theme.getSize(MaterialTheme).spacing)
        )
    }
}
