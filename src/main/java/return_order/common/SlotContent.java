/*
 * Calls RoundedBottomBar with the captured modifier and content slot for the Composer it is
 * handed, returning Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotContent implements Function2 {
    public final Modifier $modifier;
    public final Function2 $content;
    public final int $$changed;

    public SlotContent(Modifier modifier, Function2 content, int changed) {
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The Integer argument is read and dropped. RoundedBottomBar instead receives the stored
        // mask with bit 0 set, run through updateChangedFlags; for example, 4 is sent as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function2 content = this.$content;

        RoundedBottomBarKt.RoundedBottomBar(this.$modifier, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
