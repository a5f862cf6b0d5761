/*
 * Draws a vector image loaded from the resource id it holds, with the content description
 * "Checkbox", inside the composition it is given. When shouldExecute declines, skipToGroupEnd
 * leaves the earlier output in place instead.
 */
package return_order.common;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxImage implements Function2 {
    public final int $imageResId;

    public CheckboxImage(int imageResId) {
        this.$imageResId = imageResId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // A mask whose low two bits equal 2, such as 2 or 6, tells shouldExecute that nothing
        // changed. Any other low bits, as in 3, report a change, and the image is drawn again.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace markers are emitted only while a composition trace is running, and the start
            // and end calls are paired around the drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(434318891, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.common.ShipmentItemDetail.<anonymous>.<anonymous> (ShipmentItemDetail.kt:90)");
            }
            ImageKt.Image(VectorResources_androidKt.vectorResource(ImageVector.Companion, this.$imageResId, composer, 6), "Checkbox", (Modifier) null, (Alignment) null, (ContentScale) null, 0.0f, (ColorFilter) null, composer, 48, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
