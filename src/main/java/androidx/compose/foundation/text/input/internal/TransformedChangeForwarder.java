/*
 * IME-notification listener that wraps another listener together with a TransformedTextFieldState.
 * Each change reported by TextFieldState goes through TransformedTextFieldState.b along with both
 * objects, instead of reaching the wrapped listener directly.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

public final class TransformedChangeForwarder implements TextFieldState.NotifyImeListener {
    public final TextFieldState.NotifyImeListener delegate;
    public final TransformedTextFieldState state;

    public TransformedChangeForwarder(TransformedTextFieldState state, TextFieldState.NotifyImeListener notifyImeListener) {
        this.delegate = notifyImeListener;
        this.state = state;
    }

    @Override // androidx.compose.foundation.text.input.TextFieldState.NotifyImeListener
    public final void onChange(TextFieldCharSequence textFieldCharSequence, TextFieldCharSequence textFieldCharSequence2, boolean z) {
        // Passes both text snapshots and the boolean through unchanged, in the order they were
        // received.
        TransformedTextFieldState.b(this.delegate, this.state, textFieldCharSequence, textFieldCharSequence2, z);
    }
}
