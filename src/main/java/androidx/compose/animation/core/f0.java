/*
 * Function1 switched by tag. Tag 0 passes an AnimationScope to SuspendAnimationKt.c; any other
 * value passes a SQLiteStatement to TriggerBasedInvalidationTracker.c. An argument of the wrong
 * type throws ClassCastException at the cast.
 */
package androidx.compose.animation.core;

import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class f0 implements Function1 {
    public final int a;

    public f0(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.c((AnimationScope) obj);
            default:
                return TriggerBasedInvalidationTracker.c((SQLiteStatement) obj);
        }
    }
}
