/*
 * Holds a modifier and change flags so that LoadingScreen can be called again with the Composer
 * that invoke receives. The flags first get their lowest bit set and pass through
 * updateChangedFlags, and Unit is returned.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierContent(Modifier $modifier, int $$changed) {
        this.$modifier = $modifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $this$invoke = (Composer)object;
        LoadingScreenKt.LoadingScreen(this.$modifier, $this$invoke, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
