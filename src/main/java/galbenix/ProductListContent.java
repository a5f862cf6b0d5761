package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for ProductImageCarousel. The constructor takes the flags first; the call passes
 * images, modifier, composer and flags in that order.
 */
public final class ProductListContent implements Function2 {
    public final List images;
    public final Modifier modifier;
    public final int changed;

    public ProductListContent(int i, Modifier modifier, List list) {
        this.images = list;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        BsProductInfoSheetKt.ProductImageCarousel(this.images, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
