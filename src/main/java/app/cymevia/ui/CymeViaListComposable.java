/*
 * Replays QuickRootViewHostKt.quickRootViewHost with a stored CymeViaItem, content lambda and
 * onClick callback whenever Compose invokes this Function2 with a Composer as p0. The flags are
 * ORed with 1 before updateChangedFlags, so a stored 0 is passed as 1, and p1 is never read.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CymeViaListComposable implements Function2 {
    public final CymeViaItem item;
    public final Function2 content;
    public final Function1 onClick;
    public final int flags;

    public CymeViaListComposable(CymeViaItem item, Function2 content, Function1 onClick, int flags) {
        this.item = item;
        this.content = content;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        QuickRootViewHostKt.quickRootViewHost(this.item, this.content, this.onClick, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
