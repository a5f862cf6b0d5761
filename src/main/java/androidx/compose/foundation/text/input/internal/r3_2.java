/*
 * A one-argument function over a captured object, switched on kind. Kinds 0 and 1 pass the
 * captured Placeable and the argument as a Placeable.PlacementScope to
 * TextFieldTextLayoutModifierNode.a and BadgeKt.d respectively. Other kinds pass the argument as a
 * DrawerValue, with the captured Function1, to DrawerState.Companion.a.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.material.DrawerState;
import androidx.compose.material.DrawerValue;
import androidx.compose.material3.BadgeKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class r3_2 implements Function1 {
    public final int kind;
    public final Object rest;

    public r3_2(Object obj, int i) {
        this.kind = i;
        this.rest = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TextFieldTextLayoutModifierNode.a((Placeable) this.rest, (Placeable.PlacementScope) obj);
            case 1:
                return BadgeKt.d((Placeable) this.rest, (Placeable.PlacementScope) obj);
            default:
                Function1 function1 = (Function1) this.rest;
                return DrawerState.Companion.a((DrawerValue) obj, function1);
        }
    }
}
