/*
 * Captures a placeable with x and y offsets and, when invoked with a placement scope, hands all of
 * them to ScrollNode.b.
 */
package androidx.compose.foundation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class ScrollPlacementFunction implements Function1 {
    public final Placeable placeable;
    public final int offsetX;
    public final int offsetY;

    /**
     * Takes the offsets first and the placeable last, while ScrollNode.b expects offsetX,
     * placeable, offsetY.
     */
    public ScrollPlacementFunction(int offsetX, int offsetY, Placeable placeable) {
        this.placeable = placeable;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj) {
        return ScrollNode.b(this.offsetX, this.placeable, this.offsetY, (Placeable.PlacementScope) obj);
    }
}
