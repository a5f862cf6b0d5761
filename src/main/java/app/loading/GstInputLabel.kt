/*
 * Draws one cell of a loading strip inside a lazy list. The class is built with a fixed cell width
 * and a shared, observable colour list, then invoked once per item index to draw a bar followed by
 * a divider.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.getSize

// Loading list item: a bar coloured by its index, followed by a vertical divider.
internal class GstInputLabel(
    val itemWidth: Float,
    val colors: MutableState<List<Color>>
) {

    /**
     * Reading colors.value during composition makes each cell recompose when the shared list is
     * replaced.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // IntrinsicSize.Max makes the row as tall as the bar, so the divider fills only that
        // height and does not stretch.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The colour cycles by index. With three colours, index 4 takes colours[1]. An empty
            // list makes the modulo divide by zero and throw.
            Box(
                modifier = Modifier
                    .width(itemWidth.dp)
                    .height(MaterialTheme.getSize().loadingBarHeight)
                    .background(colors.value[index % colors.value.size]),
            )
            VerticalDivider(
                thickness = MaterialTheme.getSize().dividerThickness,
                color = AppColors.dividerColor,
            )
        }
    }
}
