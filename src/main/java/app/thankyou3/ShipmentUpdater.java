/*
 * Replays one ShipmentArrivingSection call with its captured modifier, shipment and track-order
 * callback when the composer reruns that scope. The composer's own int is not used. The flags come
 * from $$changed with the lowest bit set, which forces the section to run even when the shipment
 * is the same object as before.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.order_details.Shipment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShipmentUpdater implements Function2 {
    public final Modifier $modifier;
    public final Shipment $shipment;
    public final Function0<Unit> $onTrackOrder;
    public final int $$changed;

    public ShipmentUpdater(Modifier modifier, Shipment shipment, Function0<Unit> function0, int n) {
        this.$modifier = modifier;
        this.$shipment = shipment;
        this.$onTrackOrder = function0;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ShipmentArrivingSectionKt.ShipmentArrivingSection(this.$modifier, this.$shipment, this.$onTrackOrder, composer, n);
    }
}
