/*
 * Finds the valid cursor position before offset, treating text from 0 to contextEnd as one
 * left-to-right context.
 */
package androidx.compose.ui.graphics;

import android.text.TextPaint;

public final class TextRunCursorPrimary {
    public static int findTextRunCursor(TextPaint textPaint, CharSequence charSequence, int contextEnd, int offset) {
        // 2 = Paint.CURSOR_BEFORE
        return textPaint.getTextRunCursor(charSequence, 0, contextEnd, false, offset, 2);
    }
}
