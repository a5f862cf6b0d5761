/*
 * Repeats one ToggleChoice call with the stored icon, checked value and change callback when
 * Compose invokes it with a Composer, ignoring the second argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.model.EliteIconUi;

public final class ToggleChoiceContent implements Function2 {
    public final EliteIconUi icon;
    public final boolean checked;
    public final Function1 onChange;
    public final int changed;

    public ToggleChoiceContent(EliteIconUi icon, boolean checked, Function1 onChange, int changed) {
        this.icon = icon;
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The stored flags get the force bit before updateChangedFlags, so the replay is marked as
        // forced; for example, 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ToggleChoiceKt.ToggleChoice(icon, checked, onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
