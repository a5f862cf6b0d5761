/*
 * Keeps a shared palette state and, when invoked in a lazy list item scope, draws one fixed-size
 * square coloured by the item's index.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.size

/** Placeholder item of the small reco loading row, coloured from the palette by its index. */
class SmallRecoLoadingItem(val colors:MutableState<List<Color>>) {

    @Composable
    operator fun LazyItemScope.invoke(index:Int) {

        // Reading colors.value during composition means a replaced list recolours the items. With
        // four colours, index 5 wraps to colour 1.
        var itemColor = colors.value[index%colors.value.size]
        Box(
            modifier = Modifier
                .size(MaterialTheme.size.smallRecoItemSize)
                .background(color = itemColor)
        )
    }
}
