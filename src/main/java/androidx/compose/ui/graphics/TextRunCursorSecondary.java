/*
 * Finds the valid cursor position after offset, treating text from 0 to contextEnd as one
 * left-to-right context.
 */
package androidx.compose.ui.graphics;

import android.text.TextPaint;

public final class TextRunCursorSecondary {
    public static int findTextRunCursor(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // 0 = Paint.CURSOR_AFTER
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 0);
    }
}
