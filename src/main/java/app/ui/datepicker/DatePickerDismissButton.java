/*
 * Composable slot that draws the dialog's dismiss text button. It wires the captured dismiss
 * callback straight to the click and shows the captured label through a remembered composable
 * lambda.
 */
package app.ui.datepicker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DatePickerDismissButton implements Function2 {
    public final Function0 $onDismiss;
    public final String $dismissLabel;

    public DatePickerDismissButton(Function0 function0, String str) {
        this.$onDismiss = function0;
        this.$dismissLabel = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // The button is emitted unless the flags' low two bits equal 2 with bit 0 clear. In that
        // case the composer may skip to the group end instead.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-577877953, iIntValue, -1, "com.zalvilix.purplle.presentation.components.datePickerDialog.SimpleDatePickerDialog.<anonymous> (SimpleDatePickerDialog.kt:64)");
            }
            // Unlike the confirm button, the dismiss callback goes to TextButton directly, with no
            // remembered wrapper and no picker state read.
            ButtonKt.TextButton(this.$onDismiss, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-566760222, true, new DismissButtonContent(this.$dismissLabel), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
