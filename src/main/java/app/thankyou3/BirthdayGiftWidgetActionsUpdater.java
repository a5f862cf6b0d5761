/*
 * Holds the arguments of one BirthdayWidget call so the composer can run that composable again
 * with exactly those values when it reruns the scope. invoke does not use the int the composer
 * passes. It rebuilds the change flags from the captured $$changed and then forwards all six
 * values in the order they were captured.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BirthdayGiftWidgetActionsUpdater implements Function2 {
    public final Modifier $modifier;
    public final BirthdayGiftWidgetView $widget;
    public final String $date;
    public final Function0<Unit> $onSave;
    public final Function0<Unit> $onClose;
    public final String $title;
    public final int $$changed;

    public BirthdayGiftWidgetActionsUpdater(Modifier modifier, BirthdayGiftWidgetView birthdayGiftWidgetView, String string, Function0<Unit> function0, Function0<Unit> function02, String string2, int n) {
        this.$modifier = modifier;
        this.$widget = birthdayGiftWidgetView;
        this.$date = string;
        this.$onSave = function0;
        this.$onClose = function02;
        this.$title = string2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // OR-ing in 1 sets the lowest flag bit, which forces the rerun instead of letting it skip.
        // updateChangedFlags then adjusts the stored flags for use in this later pass.
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BirthdayWidgetKt.BirthdayWidget(this.$modifier, this.$widget, this.$date, this.$onSave, this.$onClose, this.$title, composer, n);
    }
}
