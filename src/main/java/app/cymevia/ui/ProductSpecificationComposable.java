/*
 * Replays QuickViewProductKt.SpecificationItem, passing the stored ProductSpecification first,
 * then the modifier, the Composer cast from p0 and the flags with bit 0 set. p1 is ignored, and
 * the stored fields never change after construction.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.choiceoffreebies.ProductSpecification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductSpecificationComposable implements Function2 {
    public final ProductSpecification specification;
    public final Modifier modifier;
    public final int flags;

    public ProductSpecificationComposable(ProductSpecification specification, Modifier modifier, int flags) {
        this.specification = specification;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        QuickViewProductKt.SpecificationItem(this.specification, this.modifier, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
