/*
 * Holds every argument of one ReturnReasonSelectedCell call, together with its flag words, so the
 * composer can recompose that cell by itself. On invoke it replays them with the composer it
 * receives.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReasonItemLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnReason reason;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Change flags of the first call. Bit 0 is ORed in on replay, which forces the cell to run
     * instead of skipping.
     */
    public final int changed;
    public final int defaults;

    public ReasonItemLambda(Modifier modifier, ReturnReason returnReason, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.reason = returnReason;
        this.selected = z;
        this.enabled = z2;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is ignored. The defaults mask is passed back unchanged, so parameters
        // that took their defaults the first time take them again.
        ReturnReasonSelectedCellKt.ReturnReasonSelectedCell(this.modifier, this.reason, this.selected, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
