/*
 * Captures the modifier, widget, title and click callback of one BirthdaySubmittedSection call and
 * replays them when the composer reruns that scope. The int given to invoke is not used; the flags
 * come from the captured $$changed.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BirthdayGiftWidgetUpdater implements Function2 {
    public final Modifier $modifier;
    public final BirthdayGiftWidgetView $widget;
    public final String $title;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    public BirthdayGiftWidgetUpdater(Modifier modifier, BirthdayGiftWidgetView birthdayGiftWidgetView, String string, Function0<Unit> function0, int n) {
        this.$modifier = modifier;
        this.$widget = birthdayGiftWidgetView;
        this.$title = string;
        this.$onClick = function0;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // The lowest bit forces the section to run on replay even if its arguments compare equal.
        // The captured widget and callback are passed as first given.
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BirthdaySubmittedSectionKt.BirthdaySubmittedSection(this.$modifier, this.$widget, this.$title, this.$onClick, composer, n);
    }
}
