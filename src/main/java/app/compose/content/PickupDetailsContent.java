/*
 * Wraps a pickup address card call as a Compose restart lambda. Each invoke with a Composer
 * replays the stored modifier, details and flags into PickupAddressCard.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.PickupDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickupDetailsContent implements Function2 {
    public final Modifier modifier;
    public final PickupDetails details;
    public final int flags;
    public PickupDetailsContent(Modifier modifier, PickupDetails details, int flags) {
        this.modifier = modifier;
        this.details = details;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // The lowest bit is set before updateChangedFlags so the card is recomposed by force even
        // when details is unchanged. The second invoke argument is unused.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PickupAddressCardKt.PickupAddressCard(modifier, details, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
