/*
 * Stores the arguments of one AutoResizedAnnotatedText call so that the call can be replayed later
 * with whichever Composer it is handed. invoke ignores its second argument, forwards the stored
 * modifier, annotated text, style and color unchanged, and returns Unit.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextContent implements Function2 {
    public final Modifier $adModifier;
    public final AnnotatedString $adText;
    public final TextStyle $adTextStyle;
    public final long $adTextColor;
    public final int $$changed;

    public AnnotatedTextContent(Modifier $adModifier, AnnotatedString $adText, TextStyle $adTextStyle, long $adTextColor, int $$changed) {
        this.$adModifier = $adModifier;
        this.$adText = $adText;
        this.$adTextStyle = $adTextStyle;
        this.$adTextColor = $adTextColor;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $this$invoke = (Composer)object;
        // ORing 1 into $$changed sets its lowest bit before updateChangedFlags adapts the flags
        // for the replayed call.
        AutoSizingTextKt.AutoResizedAnnotatedText(this.$adModifier, this.$adText, this.$adTextStyle, this.$adTextColor, $this$invoke, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
