package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CymeViaProductComposable implements Function2 {
    public final Modifier modifier;
    public final CymeViaProductItem product;
    public final float scale;
    public final int flags;

    public CymeViaProductComposable(Modifier modifier, CymeViaProductItem product, float scale,
            int flags) {
        this.modifier = modifier;
        this.product = product;
        this.scale = scale;
        this.flags = flags;
    }

    /**
     * Replays ProductImageCymeVia with modifier, product and scale. p0 must be the Composer and
     * p1 is unused, and bit 0 forces the rerun.
     */
    @Override public Object invoke(Object p0, Object p1) {
        ProductImageCymeVia.ProductImageCymeVia(this.modifier, this.product, this.scale, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
