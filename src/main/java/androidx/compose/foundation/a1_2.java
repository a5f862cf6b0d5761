/*
 * Holds two static helpers, one for inspector properties and one for path building, plus an
 * EventConsumer whose accept only triggers ActionRunner.run.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import actions.ActionEvent;
import consumers.EventConsumer;
import tasks.ActionRunner;

public final class a1_2 implements EventConsumer {
    public static ValueElementSequence a(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // Stores f, boxed as a Dp, under the name str, then returns the properties of
        // inspectorInfo rather than the sequence just written to.
        valueElementSequence.set(str, Dp.box_impl(f));
        return inspectorInfo.getProperties();
    }

    public static void b(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        // Adds three segments: a relative horizontal move by f, a vertical line to the absolute y
        // f2, then a relative line by (f3, f4). Starting from (0,0) with 4, 10, 2 and -3, the pen
        // ends at (6, 7).
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException for anything that is not an ActionEvent, and the
        // event's contents are not passed on.
        ActionEvent it = (ActionEvent) obj;
        ActionRunner.run();
    }
}
