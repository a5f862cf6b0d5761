/*
 * Stateless two-argument callback that casts both arguments to IntRect and returns
 * DropdownMenuPositionProvider.a of them, keeping their order.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function2;

public final class DropdownMenuPositionCombiner implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return DropdownMenuPositionProvider.a((IntRect) obj, (IntRect) obj2);
    }
}
