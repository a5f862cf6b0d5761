/*
 * Static helper that calls acceptStylusHandwritingDelegation on the given InputMethodManager for
 * the given View.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

public final class m {
    public static void delegateStylusHandwriting(android.view.inputmethod.InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }
}
