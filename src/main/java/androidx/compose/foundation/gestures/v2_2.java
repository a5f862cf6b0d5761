/*
 * A one-argument function that selects by kind among three calls: 0 casts the argument to Offset
 * for TransformableKt.a, 1 casts it to SemanticsPropertyReceiver for ButtonKt.f, and any other
 * kind casts it to View for Navigation.b.
 */
package androidx.compose.foundation.gestures;

import android.view.View;

import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;

public final class v2_2 implements Function1 {
    public final int kind;

    public v2_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransformableKt.a((Offset) obj);
            case 1:
                return ButtonKt.f((SemanticsPropertyReceiver) obj);
            default:
                return Navigation.b((View) obj);
        }
    }
}
