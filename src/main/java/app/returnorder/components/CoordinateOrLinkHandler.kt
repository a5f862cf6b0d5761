package app.returnorder.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import com.zalvilix.purplle.domain.models.LargeRecoItemUi

/**
 * Kind 0 stores the measured width of the given coordinates into a [MutableIntState];
 * any other kind forwards the deep link of a [LargeRecoItemUi] to a callback.
 */
class CoordinateOrLinkHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    /**
     * Both casts are unchecked by kind. A target or value of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val width = target as MutableIntState
                val coordinates = value as LayoutCoordinates
                // LayoutCoordinates.size is in pixels, so the state holds a pixel width, not dp.
                width.intValue = coordinates.size.width
            }
            else -> {
                // The function type is erased at runtime, so only the Function1 part of this cast
                // is checked.
                @Suppress("UNCHECKED_CAST")
                val onItemClick = target as (Any?) -> Unit
                val item = value as LargeRecoItemUi
                onItemClick(item.deepLink)
            }
        }
    }
}
