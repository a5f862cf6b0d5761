/*
 * Adapts a one-argument item click to the two-argument grid callback by dropping the section
 * index.
 */
package galbenix

import com.zalvilix.purplle.domain.models.GridItemUi

class GridItemClickAdapter(
    private val onItemClick: (GridItemUi) -> Unit,
) : (GridItemUi, Int) -> Unit {
    override fun invoke(uiItem: GridItemUi, sectionIndex: Int) {
        onItemClick(uiItem)
    }
}
