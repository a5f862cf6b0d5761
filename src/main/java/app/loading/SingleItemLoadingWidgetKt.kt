/*
 * Draws a placeholder column of full-width coloured bars, one for each entry in the widget's
 * itemsUi, over the widget's parsed background colour. On first composition it passes the widget
 * to the callback once. A null or empty itemsUi leaves only the background, with no bars and no
 * dividers. Bar colours cycle through the ColorPalette list by index.
 */
@file:JvmName("SingleItemLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pager.parseColor
import app.helpers.ColorPalette
import theme.AppColors
import theme.size
import com.zalvilix.purplle.domain.models.SingleItemWidgetView

@Composable
internal fun SingleItemLoadingWidget(
    modifier: Modifier,
    singleItemWidgetView: SingleItemWidgetView,
    function: (Any) -> Unit
) {

    // Keyed on Unit, so the widget is reported once per entry into composition.
    LaunchedEffect(Unit) {
        function(singleItemWidgetView)
    }

    val list = singleItemWidgetView.itemsUi ?: emptyList()

    val backgroundColor = singleItemWidgetView.background.parseColor()
    val colors = remember { mutableStateOf(ColorPalette.colors.toList()) }
    Column(
        modifier = modifier.background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if(list.isNotEmpty()) {
            list.indices.forEach {
                // The index wraps around the palette size. With three colours, bar 4 reuses colour
                // 1.
                val color = colors.value[it%colors.value.size]
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.size.singleItemHeight)
                    .background(color = color)
                )

                // No divider follows the last bar, so n bars get n - 1 dividers. For example,
                // three items give two dividers.
                if(it != list.lastIndex)
                    HorizontalDivider(
                        thickness = MaterialTheme.size.dividerThickness,
                        color = AppColors.dividerColor
                    )
            }
        }
    }
}
