/*
 * Replays a QuickViewBottomNav call with the captured index, column count, two callbacks, modifier
 * and three boolean flags. It runs when Compose restarts the scope and uses the composer passed to
 * invoke.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductTileRecomposer implements Function2 {
    public final int index;
    public final int columnCount;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final int changedBits;

    /**
     * Parameter order mirrors QuickViewBottomNav, and three booleans share a type, so callers must
     * keep the order exactly.
     */
    public ProductTileRecomposer(int index, int columnCount, Function1 onSelect, Function0 onClick, Modifier modifier, boolean enabled, boolean visible, boolean selected, int changedBits) {
        this.index = index;
        this.columnCount = columnCount;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // Uses changedBits | 1, not the incoming changed value, so the nav recomposes instead of
        // skipping; e.g. 6 becomes 7.
        QuickViewBottomNavKt.QuickViewBottomNav(this.index, this.columnCount, this.onSelect, this.onClick, this.modifier, this.enabled, this.visible, this.selected, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
