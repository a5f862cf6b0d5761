/*
 * Function1 holding one object b. Tag 0 passes b as a Transition, with the DisposableEffectScope
 * argument, to TransitionKt.h. Any other tag passes b as an AndroidTextContextMenuToolbarProvider,
 * with the raw argument, to its static i.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class n0_2 implements Function1 {
    public final int a;
    public final Object b;

    public n0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.h((Transition) this.b, (DisposableEffectScope) obj);
            default:
                return AndroidTextContextMenuToolbarProvider.i((AndroidTextContextMenuToolbarProvider) this.b, obj);
        }
    }
}
