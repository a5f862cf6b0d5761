/*
 * Replays ReturnReasonCell with the captured modifier and reason. The change mask is rebuilt from
 * the stored flags, not from the Integer argument, which only has to be non-null.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReasonRowLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnReason reason;
    public final int flags;

    public ReasonRowLambda(Modifier modifier, ReturnReason reason, int flags) {
        this.modifier = modifier;
        this.reason = reason;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is forced on, so stored flags of 2 become 3 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ReturnReasonCellKt.ReturnReasonCell(modifier, reason, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
