package range

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Content of the loading range row: three skeleton cards of the card width, enough to fill the
 * 2.4 cards the row shows.
 */
class AddressEditClickListener(
    private val modifier: Modifier,
    private val width: Dp
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(3) {
            LoadingItemContent(modifier, width).Content()
        }
    }
}
