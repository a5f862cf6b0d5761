/*
 * Function1 that routes its single argument to one of three delegates chosen by the tag a, passing
 * the captured b and c ahead of it. Tag 0 serves a transition animation with a
 * DisposableEffectScope, and tag 1 an overflow layout with a PlacementScope. Any other tag serves
 * a preview animation clock with an untyped argument.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.OverflowMeasurePolicy;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class s0_2 implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    public s0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.e((Transition) this.b, (Transition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 1:
                return OverflowMeasurePolicy.a((ArrayList) this.b, (List) this.c, (Placeable.PlacementScope) obj);
            default:
                // The argument is passed without a cast, so any type reaches
                // PreviewAnimationClock.b.
                return PreviewAnimationClock.b((Transition) this.b, (PreviewAnimationClock) this.c, obj);
        }
    }
}
