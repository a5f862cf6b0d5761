/*
 * Puts two different composable calls behind one Function2 of (Composer, Integer), chosen by kind.
 * Kind 0 renders a ListingOosProvider, and any other value renders a list of quick-view product
 * tags. The target must match the kind, because each branch casts it without checking.
 */
package app.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.cymevia.ui.QuickViewProductTagKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchComposableLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    public DispatchComposableLambda(Object target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    ListingOosProvider provider = (ListingOosProvider) this.target;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // The incoming Integer is thrown away. The stored changed mask, with its
                    // lowest bit set, is passed on instead.
                    provider.renderContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    List tags = (List) this.target;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    QuickViewProductTagKt.QuickViewProductTags(tags, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
