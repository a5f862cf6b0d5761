/*
 * Replays a SpecificationsSection call with the captured modifier and item list when Compose
 * restarts its scope.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListRecomposer implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final int changedBits;

    /**
     * Constructor order (changedBits, modifier, items) differs from field order, so callers must
     * pass the flags first.
     */
    public ListRecomposer(int changedBits, Modifier modifier, List items) {
        this.modifier = modifier;
        this.items = items;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // SpecificationsSection takes the flags first, then the composer, modifier and list; the
        // flags are changedBits with bit 0 set.
        QuickViewProductKt.SpecificationsSection(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), $composer, this.modifier, this.items);
        return Unit.INSTANCE;
    }
}
