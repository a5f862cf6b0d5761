/*
 * Replays one TitledText call with the stored modifier, title and subtitle whenever Compose
 * invokes it with a Composer. The second argument is unused.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledTextContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int changed;

    public TitledTextContent(Modifier modifier, String title, String subtitle, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 1 is OR-ed into the stored flags before updateChangedFlags prepares them for
        // TitledText; for example, 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TitledTextKt.TitledText(modifier, title, subtitle, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
