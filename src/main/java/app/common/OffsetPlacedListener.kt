/*
 * Records the element's position in its parent, rounded to whole pixels, into the shared state
 * that OffsetAnimationListener animates toward.
 */
package app.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

class OffsetPlacedListener(val offsetState: MutableState<IntOffset>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetState.value = coordinates.positionInParent().round()
    }
}
