/*
 * Restart callback that takes a Composer and an Integer and re-invokes EliteBenefitsCell with the
 * captured modifier, the annotated text and adjusted change flags.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextUpdater implements Function2 {
    public final Modifier $modifier;
    public final AnnotatedString $annotatedText;
    public final int $$changed;

    public AnnotatedTextUpdater(Modifier modifier, AnnotatedString annotatedString, int i) {
        this.$modifier = modifier;
        this.$annotatedText = annotatedString;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast above, so a non-Integer throws and its value is
        // unused. OR-ing 1 sets the lowest flag bit so the re-run executes its body; for example,
        // stored flags 4 become 5 before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        EliteBenefitsCellKt.EliteBenefitsCell(this.$modifier, this.$annotatedText, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
