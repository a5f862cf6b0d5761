/*
 * Holds the arguments of a PriceWithRatingKt.priceWithRating call and replays that call with the
 * Composer from p0. These are a modifier, a title, two long colors, an OfferProducts and an
 * enabled flag. color1 and color2 share a type and go out in that order, so swapping them at
 * construction compiles silently.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferProductComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color1;
    public final long color2;
    public final OfferProducts offerProducts;
    public final boolean enabled;
    public final int flags;

    public OfferProductComposable(Modifier modifier, String title, long color1, long color2,
            OfferProducts offerProducts, boolean enabled, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.color1 = color1;
        this.color2 = color2;
        this.offerProducts = offerProducts;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // p1 is unused, and bit 0 is set on the stored flags before updateChangedFlags.
        PriceWithRatingKt.priceWithRating(this.modifier, this.title, this.color1, this.color2, this.offerProducts, this.enabled, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
