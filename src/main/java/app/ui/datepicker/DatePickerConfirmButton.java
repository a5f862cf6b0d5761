/*
 * Composable slot that draws the picker's confirm text button. It keeps one
 * DatePickerConfirmAction in the composer's remembered slot, rebuilding it only when the date
 * callback, picker state or confirm callback changes. The button's label comes from a remembered
 * lambda built from the confirm label.
 */
package app.ui.datepicker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DatePickerConfirmButton implements Function2 {
    public final Function1 $onDateSelected;
    public final DatePickerState $datePickerState;
    public final Function0 $onConfirm;
    public final String $confirmLabel;

    public DatePickerConfirmButton(Function1 function1, DatePickerState datePickerState, Function0 function0, String str) {
        this.$onDateSelected = function1;
        this.$datePickerState = datePickerState;
        this.$onConfirm = function0;
        this.$confirmLabel = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(392012545, iIntValue, -1, "com.zalvilix.purplle.presentation.components.datePickerDialog.SimpleDatePickerDialog.<anonymous> (SimpleDatePickerDialog.kt:52)");
            }
            Function1 onDateSelected = this.$onDateSelected;
            // The three changed checks are joined with the non-short-circuit | so each one runs on
            // every pass. The composer matches them by call order, so they must stay in this
            // order.
            boolean zChanged = composer.changed(onDateSelected);
            DatePickerState datePickerState = this.$datePickerState;
            boolean zChanged2 = zChanged | composer.changed(datePickerState);
            Function0 function0 = this.$onConfirm;
            boolean zChanged3 = zChanged2 | composer.changed(function0);
            Object objRememberedValue = composer.rememberedValue();
            // A new action is built when any input changed or the slot is still empty on first
            // composition. Otherwise the earlier instance is reused, so the button sees the same
            // callback object.
            if (zChanged3 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DatePickerConfirmAction(onDateSelected, datePickerState, function0);
                composer.updateRememberedValue(objRememberedValue);
            }
            // The label is rendered by ConfirmButtonContent inside a remembered composable lambda
            // that TextButton receives as its content.
            ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(403130276, true, new ConfirmButtonContent(this.$confirmLabel), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
