/*
 * Confirm callback for the date picker. It reads the state's selected date in milliseconds, passes
 * it to the date callback, then calls the confirm callback.
 */
package app.ui.datepicker;

import androidx.compose.material3.DatePickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerConfirmAction implements Function0 {
    public final Function1 $onDateSelected;
    public final DatePickerState $datePickerState;
    public final Function0 $onConfirm;

    public DatePickerConfirmAction(Function1 function1, DatePickerState datePickerState, Function0 function0) {
        this.$onDateSelected = function1;
        this.$datePickerState = datePickerState;
        this.$onConfirm = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The selection is a nullable Long, so with no date picked the date callback receives
        // null. It is reported before onConfirm runs.
        Long selectedDateMillis = this.$datePickerState.getSelectedDateMillis();
        this.$onDateSelected.invoke(selectedDateMillis);
        this.$onConfirm.invoke();
        return Unit.INSTANCE;
    }
}
