/*
 * Restart block for StarRatingWidget: on recomposition, it draws the captured rating again using
 * the stored flags.
 */
package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuickViewUpdateScope implements Function2 {
    public final double rating;
    public final int changed;

    public QuickViewUpdateScope(double d, int i) {
        this.rating = d;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low force bit; for example, stored flags 2 become 3.
        BsProductInfoSheetKt.StarRatingWidget(this.rating, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
