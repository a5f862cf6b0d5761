/*
 * Stores the nine arguments of a QuickViewProduct call so Compose can run it again when its scope
 * restarts. Each invoke passes the offer products, selection map, click callback, title and three
 * boolean flags back unchanged, with the composer from the restart and the stored flags forced to
 * recompose.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OfferProductsRecomposer implements Function2 {
    public final Modifier modifier;
    public final OfferProducts offerProducts;
    public final Map selections;
    public final Function1 onClick;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    /**
     * Changed flags of the original call; the same value is reused on every restart.
     */
    public final int changedBits;

    public OfferProductsRecomposer(Modifier modifier, OfferProducts offerProducts, Map selections, Function1<? super OfferProducts, Unit> onClick, String title, boolean enabled, boolean visible, boolean loading, int changedBits) {
        this.modifier = modifier;
        this.offerProducts = offerProducts;
        this.selections = selections;
        this.onClick = onClick;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The three trailing booleans are positional, so swapping enabled, visible or loading
        // would compile and change behaviour; flags are changedBits with bit 0 set.
        QuickViewProductKt.QuickViewProduct(this.modifier, this.offerProducts, this.selections, this.onClick, this.title, this.enabled, this.visible, this.loading, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
