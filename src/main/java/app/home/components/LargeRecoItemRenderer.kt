/*
 * Renders the large recommendation tile at a given list index, fixing its width and forwarding the
 * product and add-to-cart callbacks.
 */
package app.home.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class LargeRecoItemRenderer(
    private val items: List<LargeRecoItemUi>,
    private val width: Dp,
    private val atcClick: (LargeRecoItemUi) -> Unit,
    private val productClick: (LargeRecoItemUi) -> Unit
){
    /**
     * Declared on LazyItemScope so a lazy items block can call it through with(renderer); index
     * must lie within items or the lookup throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        LargeRecoTile(
            Modifier.width(width),
            item = items[index],
            onProductClick = productClick,
            onAddToCart = atcClick
        )
    }
}
