/*
 * Calls ReturnTopAppBar again with the modifier, both callbacks and the enabled flag captured at
 * construction, using whatever Composer the caller supplies, then returns Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final boolean $enabled;
    public final int $$changed;

    public ActionContent(Modifier modifier, Function0 onClick, Function0 onDismiss, boolean enabled, int changed) {
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The incoming int is unboxed and discarded. Only the stored mask, with bit 0 forced on,
        // goes through updateChangedFlags and on to the bar, so a stored 0 is sent as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onClick = this.$onClick;
        Function0 onDismiss = this.$onDismiss;
        boolean enabled = this.$enabled;

        ReturnTopAppBarKt.ReturnTopAppBar(this.$modifier, onClick, onDismiss, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
