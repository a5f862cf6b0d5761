/*
 * Holds the arguments of a ProductImageSection call, namely the product list, modifier, width,
 * title and selection map, and passes them back when Compose restarts the scope.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferProductsListRecomposer implements Function2 {
    public final List products;
    public final Modifier modifier;
    /**
     * Width is kept as a primitive float and forwarded unchanged on each restart.
     */
    public final float width;
    public final String title;
    public final Map selections;
    public final int changedBits;

    public OfferProductsListRecomposer(List products, Modifier modifier, float width, String title, Map selections, int changedBits) {
        this.products = products;
        this.modifier = modifier;
        this.width = width;
        this.title = title;
        this.selections = selections;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // Argument order must match ProductImageSection; the changed value from invoke is
        // discarded and changedBits | 1 is used, e.g. 8 becomes 9.
        QuickViewProductKt.ProductImageSection(this.products, this.modifier, this.width, this.title, this.selections, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
