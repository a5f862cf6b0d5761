/*
 * Replays ReturnSubReasonSection with a captured modifier and reason plus three callbacks: a
 * no-argument confirm and two one-argument handlers for reason and sub-reason changes. It uses the
 * Composer from the first argument and needs the second to be a non-null Integer.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReasonSelectorLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnReason reason;
    public final Function0 onConfirm;
    public final Function1 onReasonChanged;
    public final Function1 onSubReasonChanged;
    /**
     * Mask from the first call, replayed with bit 0 set.
     */
    public final int flags;

    public ReasonSelectorLambda(Modifier modifier, ReturnReason reason, Function0 onConfirm, Function1 onReasonChanged, Function1 onSubReasonChanged, int flags) {
        this.modifier = modifier;
        this.reason = reason;
        this.onConfirm = onConfirm;
        this.onReasonChanged = onReasonChanged;
        this.onSubReasonChanged = onSubReasonChanged;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Arguments go in constructor order, and both change handlers are untyped Function1, so a
        // caller that swaps them still compiles and the handlers are swapped here too.
        ReturnSubReasonSectionKt.ReturnSubReasonSection(modifier, reason, this.onConfirm, onReasonChanged, onSubReasonChanged, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
