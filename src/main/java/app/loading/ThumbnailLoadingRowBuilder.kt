/*
 * Fills a lazy list with ten fixed-size placeholder boxes, cycling through the shared colour list
 * by index.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed straight in as a
 * LazyRow or LazyColumn content lambda.
 */
class ThumbnailLoadingRowBuilder(
    private val itemWidth: Dp,
    private val itemHeight: Dp,
    private val colorList: MutableState<List<Color>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(10) { index ->
            Box(
                modifier = Modifier.width(itemWidth).height(itemHeight).background(
                    (colorList.value[index % colorList.value.size])
                )
            )
        }
    }
}
