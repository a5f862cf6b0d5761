/*
 * Function1 switched by tag a, with no captured object. Tag 0 gives an AnimationVector to
 * AnimationKt.a; every other tag gives a TextFieldValue to TextFieldKeyInput.d and returns its
 * result.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final int a;

    public e_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AnimationKt.a((AnimationVector) obj);
            default:
                return TextFieldKeyInput.d((TextFieldValue) obj);
        }
    }
}
