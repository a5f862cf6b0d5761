/*
 * Restart callback that re-invokes CongratsSection with the captured modifier, subtitle and title,
 * and with flags rebuilt from the stored change value.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThankYouTitleUpdater implements Function2 {
    public final Modifier $modifier;
    public final String $subTitle;
    public final String $title;
    public final int $$changed;

    /**
     * The first string is stored as the subtitle and the second as the title, the same order in
     * which CongratsSection receives them.
     */
    public ThankYouTitleUpdater(Modifier modifier, String str, String str2, int i) {
        this.$modifier = modifier;
        this.$subTitle = str;
        this.$title = str2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags; for example, 2 becomes 3.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CongratsSectionKt.CongratsSection(this.$modifier, this.$subTitle, this.$title, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
