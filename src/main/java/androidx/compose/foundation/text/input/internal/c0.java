/*
 * Static helper that forwards four line-edge coordinates to
 * CursorAnchorInfo.Builder.addVisibleLineBounds, changing the given builder in place.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.CursorAnchorInfo;

public final class c0 {
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
