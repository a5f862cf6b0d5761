/*
 * A one-argument function with no captured state: kind 0 casts the argument to View for
 * ComposeInputMethodManager_androidKt.a, and any other kind casts it to SemanticsPropertyReceiver
 * for CarouselKt.h.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class o_2 implements Function1 {
    public final int kind;

    public o_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComposeInputMethodManager_androidKt.a((View) obj);
            default:
                return CarouselKt.h((SemanticsPropertyReceiver) obj);
        }
    }
}
