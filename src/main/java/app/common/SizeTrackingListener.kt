/*
 * A layout callback that writes each reported size into shared state, so composables reading
 * sizeState recompose when it changes.
 */
package app.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeTrackingListener(
    val sizeState: MutableState<IntSize>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        sizeState.value = coordinates.size
    }
}
