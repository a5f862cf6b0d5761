/*
 * Function object around a grid item callback, forwarding the item and its index as given.
 */
package app.home2

import com.zalvilix.purplle.domain.models.GridItemUi

class GridItemSelectHandler(
    private val onItemClick: (item: GridItemUi, index: Int) -> Unit
) : (GridItemUi, Int) -> Unit {

    override fun invoke(gridItemUi: GridItemUi, index: Int) {
        onItemClick.invoke(gridItemUi, index)
    }

}
