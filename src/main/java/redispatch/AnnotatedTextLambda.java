/*
 * Re-invokes RefundSourceContent with the captured modifier, text, annotated string and enabled
 * flag each time Compose calls it with a Composer. The mask Compose passes is cast and then
 * dropped. Instead, the call receives the captured mask run through updateChangedFlags with bit 0
 * set, which in Compose's convention forces the body to run rather than skip.
 */
package redispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final AnnotatedString $annotatedText;
    public final boolean $isEnabled;
    public final int $changed;

    public AnnotatedTextLambda(Modifier modifier, String text, AnnotatedString annotatedText, boolean isEnabled,
            int changed) {
        this.$modifier = modifier;
        this.$text = text;
        this.$annotatedText = annotatedText;
        this.$isEnabled = isEnabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        RefundSourceSectionKt.RefundSourceContent(this.$modifier, this.$text, this.$annotatedText, this.$isEnabled,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
