/*
 * Holds a placement helper and two vector path builders. The placement helper records the
 * placeable for motion frame-of-reference placement, then adds another placeable's
 * apparent-to-real offset to the given position. The path methods append line segments to a
 * builder and close the subpath.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.unit.IntOffset;

import java.util.List;

public final class PlacementPathHelper {
    public static long computePlacementOffset(Placeable.PlacementScope placementScope, Placeable placeable, Placeable otherPlaceable, long position) {
        placementScope.handleMotionFrameOfReferencePlacement(placeable);
        // Both values are packed x and y offsets, and plus adds each axis separately.
        return IntOffset.plus_qkQi6aY(position, Placeable._access$getApparentToRealOffset_nOcc_ac(otherPlaceable));
    }

    public static List<PathNode> buildHorizontalVerticalPath(PathBuilder pathBuilder, float firstDx, float dy, float secondDx, float y) {
        pathBuilder.horizontalLineToRelative(firstDx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(secondDx);
        // This last line is absolute, so the shape ends at y whatever the relative moves did;
        // starting at (0,0) with firstDx 10, dy 5, secondDx -10 and y 0 the points are (10,0),
        // (10,5), (0,5), (0,0).
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        // The returned list holds every node in the builder, including any added before this call.
        return pathBuilder.getNodes();
    }

    public static void buildRelativeLinePath(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.lineToRelative(dx, dy);
        // Here x is absolute, unlike the relative line just before it.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }
}
