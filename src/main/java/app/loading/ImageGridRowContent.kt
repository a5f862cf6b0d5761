/*
 * A function object that, given a LazyListScope, adds five placeholder items, each drawn by
 * RecoLoadingItem with the given width and shared colours.
 */
package app.loading

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class ImageGridRowContent(private val itemWidth: Float, private val colors: MutableState<List<Color>>) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            items(
                5,
                itemContent = RecoLoadingItem(itemWidth, colors),
            )
        }
    }
}
