/*
 * Grid item callback wrapper that passes the item and index straight to the wrapped lambda.
 */
package app.home2

import com.zalvilix.purplle.domain.models.GridItemUi

class GridItemViewHandler(
    private val onItemClick: (item: GridItemUi, index: Int) -> Unit
) : (GridItemUi, Int) -> Unit {

    override fun invoke(item: GridItemUi, index: Int) {
        onItemClick(item, index)
    }

}
