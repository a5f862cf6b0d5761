/*
 * Places a child shifted up and toward the start by the given dp offsets.
 */
package app.common

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.dp

class PlaceableOffset(
    private val placeable: Placeable,
    private val offsetX: Float,
    private val offsetY: Float,
) : Function1<PlacementScope, Unit>
{
    override fun invoke(scope: PlacementScope)
    {
        scope.apply {
            // Example: offsetX 8 at density 2 gives x = -16px; placeRelative mirrors x in
            // right-to-left layouts.
            placeable.placeRelative(
                x = -offsetX.dp.toPx().toInt(),
                y = -offsetY.dp.toPx().toInt(),
                zIndex = 0f,
            )
        }
    }
}
