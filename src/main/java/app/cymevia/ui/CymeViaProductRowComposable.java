package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CymeViaProductRowComposable implements Function2 {
    public final Modifier modifier;
    public final CymeViaProductItem product;
    public final int flags;

    public CymeViaProductRowComposable(Modifier modifier, CymeViaProductItem product, int flags) {
        this.modifier = modifier;
        this.product = product;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // Replays CymeViaItemAdded with the modifier and product. p0 must be the Composer, p1 is
        // unused, and bit 0 forces the rerun.
        CymeViaItemAddedKt.CymeViaItemAdded(this.modifier, this.product, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
