/*
 * Places a RenderNode at the origin with width i and height i2; the boolean result of setPosition
 * is dropped.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class d2_2 {
    public static void a(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }
}
