/*
 * Restart callback that re-invokes BirthdayInputField with each captured argument (modifier,
 * title, subtitle, confirm and dismiss callbacks, button text) plus flags derived from the stored
 * change value.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BirthdayFieldUpdater implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final String $subtitle;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final String $buttonText;
    /**
     * Change flags recorded when the callback was created. Only the invoke path reads them, after
     * setting the lowest bit.
     */
    public final int $$changed;

    public BirthdayFieldUpdater(Modifier modifier, String str, String str2, Function0 function0, Function0 function02, String str3, int i) {
        this.$modifier = modifier;
        this.$title = str;
        this.$subtitle = str2;
        this.$onConfirm = function0;
        this.$onDismiss = function02;
        this.$buttonText = str3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer second argument is cast and dropped, so the composer is the only live input.
        // A stored value of 8, for example, reaches updateChangedFlags as 9.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BirthdayInputFieldKt.BirthdayInputField(this.$modifier, this.$title, this.$subtitle, this.$onConfirm, this.$onDismiss, this.$buttonText, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
