/*
 * Keeps the eight arguments of a CymeViaButtonKt.CymeViaButton call plus the changed flags, and
 * replays that call when Compose invokes it with a Composer as p0. invoke passes the fields
 * position for position in constructor order. The wrapper therefore stays correct only while
 * CymeViaButton keeps that same parameter order.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CymeViaItemComposable implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final CymeViaItem item;
    public final boolean selected;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * CymeViaButton takes two Function0 callbacks, two Strings and two booleans by position.
     * Swapping onClick with onDismiss, title with subtitle, or selected with enabled still
     * compiles.
     */
    public CymeViaItemComposable(String title, Function0 onClick, Modifier modifier, CymeViaItem item,
            boolean selected, String subtitle, boolean enabled, Function0 onDismiss, int flags) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.item = item;
        this.selected = selected;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // p1 is ignored. The flags sent are the stored mask with bit 0 set, so a stored 6 goes to
        // updateChangedFlags as 7.
        CymeViaButtonKt.CymeViaButton(this.title, this.onClick, this.modifier, this.item, this.selected, this.subtitle, this.enabled, this.onDismiss, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
