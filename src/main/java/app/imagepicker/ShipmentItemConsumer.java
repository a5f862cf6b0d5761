/*
 * A one-argument callback that branches on id. With id 0 it ignores its input and returns Unit.
 */
package app.imagepicker;

import kotlin.Unit;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ShipmentItemConsumer implements Function1 {

    public final int id;

    public ShipmentItemConsumer(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            // Case 0 never reads the argument, so it can stand in for an item handler that needs
            // no action.
            case 0:
                return Unit.INSTANCE;
            default:
                ArraysKt___ArraysKt.D(null, obj);
                throw null;
        }
    }
}
