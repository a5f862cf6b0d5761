/*
 * Renders the small recommendation tile at a lazy-list index, sizing it to the theme's small tile
 * size and calling the click callback with that item.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize
import com.zalvilix.purplle.domain.models.SmallRecoItemUi

class SmallRecoItemsRenderer(
    private val items: List<SmallRecoItemUi>,
    private val onItemClick: (SmallRecoItemUi) -> Unit
) {
    /**
     * Declared on LazyItemScope for use inside a lazy items block; index must lie within items or
     * the lookup throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        SmallRecoTile(
            item,
            Modifier
                .background(AppColors.recoTileBackground)
                .size(getSize(MaterialTheme).smallTileSize)
        ) { onItemClick(item) }
    }
}
