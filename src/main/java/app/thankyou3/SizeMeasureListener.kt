/*
 * Copies a layout's measured pixel width and height into two mutable int states, so composables
 * reading them recompose when the size changes.
 */
package app.thankyou3

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class SizeMeasureListener(
    private val width: MutableIntState,
    private val height: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        width.intValue = it.size.width
        height.intValue = it.size.height
    }
}
