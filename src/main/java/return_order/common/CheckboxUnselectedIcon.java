package return_order.common;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

/**
 * Draws the unselected checkbox icon tinted with AppColors.INSTANCE.getCheckboxTint(); it captures nothing, so
 * one instance can be shared.
 */
public final class CheckboxUnselectedIcon implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Skipped when the flags mark inputs unchanged and the force bit is clear.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1453926110, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.common.ShipmentItemDetailDisabled.<anonymous>.<anonymous> (ShipmentItemDetailDisabled.kt:71)");
            }

            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, com.zalvilix.purplle.R.drawable.ic_checkbox_unselected, composer, 54), "Checkbox", (Modifier) null, AppColors.INSTANCE.getCheckboxTint(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped call must still close its group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
