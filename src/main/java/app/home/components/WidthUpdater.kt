/*
 * Works as a callback that takes LayoutCoordinates and writes the measured width in pixels into a
 * shared int state, which others can read.
 */
package app.home.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class WidthUpdater(val width: MutableIntState): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        width.intValue = coordinates.size.width
    }
}
