/*
 * Holds a modifier, a text and a click callback so SimpleProgressDialog can be run again with the
 * Composer passed to invoke. The second invoke argument is unboxed and otherwise ignored.
 */
package app.ui.tooltips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final int changedFlags;

    public StringContentLambda(Modifier modifier, String text, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The lowest bit is set on the saved flags, so 2 becomes 3, before the runtime adjusts
        // them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The trailing literal 0 is passed unchanged on every call.
        SimpleProgressDialogKt.SimpleProgressDialog(modifier, text, this.onClick, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
