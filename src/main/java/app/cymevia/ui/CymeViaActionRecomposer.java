/*
 * Stores the arguments of one StealDealsSubtitle call so Compose can run that call again when its
 * scope restarts. The composer comes in through invoke, and the stored item, callbacks and enabled
 * flag are passed back in their original order.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for StealDealsSubtitle. It captures the same arguments and calls the same function
 * as CymeViaItemFlagRecomposer.
 */
public final class CymeViaActionRecomposer implements Function2 {
    public final CymeViaItem item;
    public final Function1 onClick;
    public final boolean enabled;
    public final Function0 onDismiss;
    /**
     * Changed flags from the first call; invoke sets bit 0 on a copy before handing them on.
     */
    public final int changedBits;

    public CymeViaActionRecomposer(CymeViaItem item, Function1<? super CymeViaItem, Unit> onClick, boolean enabled, Function0<Unit> onDismiss, int changedBits) {
        this.item = item;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        CymeViaSubtitleKt.StealDealsSubtitle(this.item, this.onClick, this.enabled, this.onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
