/*
 * Replays a LabeledSlot call with its label, integer value and Function3 content lambda whenever
 * Compose invokes it with a Composer. The second argument is unused.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledSlotContent implements Function2 {
    public final String label;
    public final int value;
    public final Function3 content;
    public final int changed;

    public LabeledSlotContent(String label, int value, Function3 content, int changed) {
        this.label = label;
        this.value = value;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 1 is set on the stored flags before updateChangedFlags adapts them for the repeated
        // call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LabeledSlotKt.LabeledSlot(label, value, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
