package app.components2

import androidx.compose.ui.layout.Placeable

// Places the grid cells column by column, stacking each column's items from the top offset down.
class GridPlacementBlock(
    val columns: Int,
    val topOffset: Int,
    val placeables: List<Placeable>,
    val startX: Int,
    val cellWidth: Int,
    val gap: Int,
    val rowGap: Int
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Item i goes to column i % columns. With 3 columns, item 4 lands in column 1, second row.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        val rowHeights = Array(columns) { topOffset }
        placeables.forEachIndexed { i, placeable ->
            val col = i % columns
            val x = startX + col * (cellWidth + gap)
            val y = rowHeights[col]
            with(scope) {
                placeable.placeRelative(x, y)
            }
            // Advancing each column's own y lets columns of uneven heights stack independently.
            rowHeights[col] += placeable.height + rowGap
        }
    }
}
