/*
 * Creates a new RenderNode named for debugging; RenderNode requires API level 29 or later.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class h2_2 {
    public static RenderNode a() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
