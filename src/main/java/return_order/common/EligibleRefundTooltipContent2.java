/*
 * Calls EligibleRefundTooltipIcon with the modifier, tooltip details and index captured at
 * construction, for the Composer it is given, and returns Unit.
 */
package return_order.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ToolTipDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EligibleRefundTooltipContent2 implements Function2 {
    public final Modifier $modifier;
    public final ToolTipDetails $details;
    public final int $index;
    public final int $$changed;

    public EligibleRefundTooltipContent2(Modifier modifier, ToolTipDetails details, int index, int changed) {
        this.$modifier = modifier;
        this.$details = details;
        this.$index = index;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Only the stored mask matters here: bit 0 is set on it before updateChangedFlags, while
        // the Integer argument is unboxed and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int index = this.$index;

        EligibleRefundTooltipKt.EligibleRefundTooltipIcon(this.$modifier, this.$details, index, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
