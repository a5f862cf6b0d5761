/*
 * Re-invokes RedispatchCard with a captured modifier, selection flag and pickup details each time
 * Compose calls it. The Composer comes from the call, while the mask is the captured one passed
 * through updateChangedFlags with bit 0 set. The incoming mask argument is cast to Number and not
 * used further.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.PickupDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickupDetailsLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $isSelected;
    public final PickupDetails $pickupDetails;
    public final int $changed;

    public PickupDetailsLambda(Modifier modifier, boolean isSelected, PickupDetails pickupDetails, int changed) {
        this.$modifier = modifier;
        this.$isSelected = isSelected;
        this.$pickupDetails = pickupDetails;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        RedispatchCardKt.RedispatchCard(this.$modifier, this.$isSelected, this.$pickupDetails, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
