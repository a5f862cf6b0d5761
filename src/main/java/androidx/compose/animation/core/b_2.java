/*
 * Zero-argument function over two stored objects; tag a chooses the branch.
 */
package androidx.compose.animation.core;

import com.zalvilix.purplle.domain.models.LargeRecoItemUi;

import functions.AnimationStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function0 {
    public final int a;
    public final Object c;
    public final Object b;

    /**
     * The second argument is stored in b and the third in c.
     */
    public b_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AnimateAsStateKt.a((AnimationStateSource) this.b, this.c);
            // Any nonzero tag calls b as a callback with c cast to LargeRecoItemUi. It then
            // returns Unit.a rather than the callback's result.
            default:
                ((Function1) this.b).invoke((LargeRecoItemUi) this.c);
                return Unit.a;
        }
    }
}
