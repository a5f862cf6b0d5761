/*
 * Restarts the circular indicator composable, which takes no arguments besides the composer and
 * flags. invoke ignores its Integer argument and sets bit 0 on the stored flags to force
 * recomposition.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewUtilContent implements Function2 {
    public final int changedFlags;
    
    public ViewUtilContent(int i) {
        this.changedFlags = i;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ViewUtilKt.PurplleCircularIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
