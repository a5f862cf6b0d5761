/*
 * Wraps a grid item callback as a function object, passing the item and index through unchanged.
 */
package app.home2

import com.zalvilix.purplle.domain.models.GridItemUi

class GridItemClickHandler(
    private val onItemClick: (item: GridItemUi, index: Int) -> Unit
) : (GridItemUi, Int) -> Unit {

    override fun invoke(gridItemUi: GridItemUi, index: Int) {
        onItemClick(gridItemUi, index)
    }

}
