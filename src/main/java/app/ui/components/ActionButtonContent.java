/*
 * Restarts the filledButton composable with the label, click handler and enabled flag captured at
 * construction. The Integer argument of invoke is unboxed and discarded, and the stored flags
 * drive the call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changedFlags;
    
    public ActionButtonContent(String str, Function0 function0, boolean z, int i) {
        this.label = str;
        this.onClick = function0;
        this.enabled = z;
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set so the restarted button is forced to recompose.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ViewUtilKt.filledButton(label, onClick, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
