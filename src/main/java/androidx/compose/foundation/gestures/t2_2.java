/*
 * A one-argument function with no captured state: kind 0 casts the argument to Float for
 * TargetedFlingBehaviorKt.a, and other kinds cast it to View for Navigation.a.
 */
package androidx.compose.foundation.gestures;

import android.view.View;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;

public final class t2_2 implements Function1 {
    public final int kind;

    public t2_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TargetedFlingBehaviorKt.a((Float) obj);
            default:
                return Navigation.a((View) obj);
        }
    }
}
