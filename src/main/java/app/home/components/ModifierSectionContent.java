/*
 * Replays a MenuDropdownHeader call with the stored modifier whenever Compose invokes it with a
 * Composer. The second argument is ignored.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSectionContent implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ModifierSectionContent(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 1 is set on the stored flags before updateChangedFlags adapts them; for instance, 2
        // becomes 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MenuDropdownComponentKt.MenuDropdownHeader(modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
