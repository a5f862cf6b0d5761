/*
 * Function1 that passes each value it receives, with the captured composition and scatter set, to
 * Recomposer.b.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class i0_2 implements Function1 {
    public final ControlledComposition a;
    public final MutableScatterSet b;

    /**
     * The parameter order is set then composition, while the fields put the composition in a and
     * the set in b.
     */
    public i0_2(MutableScatterSet mutableScatterSet, ControlledComposition controlledComposition) {
        this.a = controlledComposition;
        this.b = mutableScatterSet;
    }

    @Override
    public final Object invoke(Object obj) {
        return Recomposer.b(this.a, this.b, obj);
    }
}
