/*
 * Static helper that sets the hintLocales field of the given EditorInfo to null in place.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.EditorInfo;

public final class j2_2 {
    public static void clearHintLocales(EditorInfo editorInfo) {
        editorInfo.hintLocales = null;
    }
}
