/*
 * Static helpers for inspector properties, an unsupported-operation path and a mixed path segment.
 */
package androidx.compose.animation;

import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import kotlin.KotlinNothingValueException;

public final class g_2 {
    /**
     * Writes the value into the sequence passed in, then returns info's properties; these are two
     * separate parameters, not tied together here.
     */
    public static ValueElementSequence a(float value, ValueElementSequence sequence, String propertyName, InspectorInfo info) {
        sequence.set(propertyName, value);
        return info.getProperties();
    }

    /**
     * Calls SnapshotStateMapKt.unsupported first. The exception is only built and returned, never
     * thrown here, and only if that call returns.
     */
    public static KotlinNothingValueException b() {
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }

    /**
     * Only the first move is relative; the line and the vertical move use absolute coordinates.
     */
    public static void c(PathBuilder builder, float dx, float x, float y, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.verticalLineTo(dy);
    }
}
