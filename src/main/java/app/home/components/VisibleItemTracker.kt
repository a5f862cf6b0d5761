/*
 * Decides on each layout callback whether an item is more than half visible horizontally inside
 * its container, and calls onVisible while the item's eventFired flag is false.
 */
package app.home.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import ui.model.TabItemUi

class VisibleItemTracker(
    val itemVisibleBounds: MutableState<Rect?>,
    val item: TabItemUi,
    val onVisible: (TabItemUi, Int) -> Unit,
    val index: Int
) : Function1<LayoutCoordinates, Unit> {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        // Parent visible bounds nahi mile to kuch mat karo
        val containerBounds = itemVisibleBounds.value ?: return

        val bounds = coordinates.boundsInWindow()

        // Intersection overlap width
        val overlap = minOf(bounds.right, containerBounds.right) -
                maxOf(bounds.left, containerBounds.left)

        val itemWidth = bounds.right - bounds.left

        // 50% visible check
        if (overlap > itemWidth * 0.5f && !item.eventFired) {
            onVisible(item, index)
        }
    }
}
