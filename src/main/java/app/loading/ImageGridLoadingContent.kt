/*
 * A composable placeholder object that, when invoked, emits six boxes of the given size one after
 * another and leaves their arrangement to the calling container. Colors are read from shared
 * state, so replacing that state's list recolors the boxes.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ImageGridLoadingContent(
    private val itemWidth : Dp,
    private val itemHeight : Dp,
    private val colors : MutableState<List<Color>>
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The colors list must hold at least six entries, or indexing throws.
        repeat(6){ index ->
            val color = colors.value[index % 6]
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemHeight)
                    .background(color)
            )
        }
    }
}
