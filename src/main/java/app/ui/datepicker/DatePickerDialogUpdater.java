/*
 * Restart callback that re-invokes SimpleDatePickerDialog with the captured picker state, four
 * strings, dismiss and date callbacks, and flags rebuilt from the stored change value.
 */
package app.ui.datepicker;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DatePickerDialogUpdater implements Function2 {
    public final DatePickerState $state;
    public final String $title;
    public final String $subtitle;
    public final String $text;
    public final String $buttonText;
    public final Function0 $onDismiss;
    public final Function1 $onDateSelected;
    public final int $$changed;

    /**
     * Arguments are stored in the order they are forwarded: state, title, subtitle, text, button
     * text, dismiss callback, date callback, flags.
     */
    public DatePickerDialogUpdater(DatePickerState datePickerState, String str, String str2, String str3, String str4, Function0 function0, Function1 function1, int i) {
        this.$state = datePickerState;
        this.$title = str;
        this.$subtitle = str2;
        this.$text = str3;
        this.$buttonText = str4;
        this.$onDismiss = function0;
        this.$onDateSelected = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast and ignored. Setting bit 0 turns 8 into 9, for example, and
        // a literal 0 fills the final argument on each call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SimpleDatePickerDialogKt.SimpleDatePickerDialog(this.$state, this.$title, this.$subtitle, this.$text, this.$buttonText, this.$onDismiss, this.$onDateSelected, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
