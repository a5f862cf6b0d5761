/*
 * Captures a modifier, a range item and two actions so ActionRow.render can be run again against
 * the Composer passed to invoke. The int argument of invoke is unboxed, throwing
 * NullPointerException on null, and is not otherwise read.
 */
package range;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.range.RangeItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final Modifier modifier;
    public final RangeItemUi state;
    /**
     * Primary and secondary actions share the Function0 type, so only their position in the
     * constructor and in the render call tells them apart.
     */
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final int changedFlags;

    public ModifierContentLambda(Modifier modifier, RangeItemUi state, Function0 onPrimaryAction, Function0 onSecondaryAction, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = changedFlags;
        // The lowest bit is set on the saved flags, so 6 becomes 7, before the runtime adjusts
        // them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ActionRow.render(modifier, state, onPrimaryAction, onSecondaryAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
