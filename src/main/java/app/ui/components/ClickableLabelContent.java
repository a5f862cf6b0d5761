/*
 * Restarts toolbarWithBackArrow with the captured label and click handler when the composition
 * invokes it. The Integer argument is unboxed and ignored in favour of the stored flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableLabelContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final int changedFlags;
    
    public ClickableLabelContent(String str, Function0 function0, int i) {
        this.label = str;
        this.onClick = function0;
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the restarted toolbar to recompose rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ViewUtilKt.toolbarWithBackArrow(label, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
