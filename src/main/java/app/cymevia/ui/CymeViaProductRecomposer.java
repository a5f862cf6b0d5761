/*
 * Replays one CymeViaProductImage call when Compose restarts its scope, using the composer
 * supplied to invoke. The captured modifier, product item, enabled flag and padding are passed
 * back unchanged, and the stored changed flags have bit 0 set so the image composes again.
 */
package app.cymevia.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for CymeViaProductImage that replays modifier, product, enabled flag and padding
 * in that order.
 */
public final class CymeViaProductRecomposer implements Function2 {
    public final Modifier modifier;
    public final CymeViaProductItem product;
    public final boolean enabled;
    public final PaddingValues padding;
    /**
     * Original changed flags; invoke ORs in 1 without mutating this field, so every restart starts
     * from the same value.
     */
    public final int changedBits;

    public CymeViaProductRecomposer(Modifier modifier, CymeViaProductItem product, boolean enabled, PaddingValues padding, int changedBits) {
        this.modifier = modifier;
        this.product = product;
        this.enabled = enabled;
        this.padding = padding;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The changed value handed to invoke is not used; updateChangedFlags receives changedBits
        // | 1, for example 4 becomes 5.
        CymeViaProductImageKt.CymeViaProductImage(this.modifier, this.product, this.enabled, this.padding, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
