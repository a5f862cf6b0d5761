/*
 * Function1 that casts its argument to a placement scope and forwards it to ImageKt$Image$1$1.a.
 */
package androidx.compose.foundation;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class ImagePlacementMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
    }
}
