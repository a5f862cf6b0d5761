package app.home.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class LargeRecoItemRenderer(
    private val items: List<LargeRecoItemUi>,
    private val width: Dp
){
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        LargeRecoTile(
            Modifier.width(width),
            item = items[index],
            onProductClick = remember { NoOpLargeRecoClickListener() },
            onAddToCart = remember { NoOpLargeRecoClickListener() }
        )
    }
}
