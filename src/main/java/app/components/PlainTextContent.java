/*
 * Replays one AutoResizedText call with the stored modifier, text, style and color, using the
 * Composer passed to invoke and returning Unit.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlainTextContent implements Function2 {
    public final Modifier $adModifier;
    public final String $adText;
    public final TextStyle $adTextStyle;
    public final long $adTextColor;
    public final int $$changed;

    public PlainTextContent(Modifier $adModifier, String $adText, TextStyle $adTextStyle, long $adTextColor, int $$changed) {
        this.$adModifier = $adModifier;
        this.$adText = $adText;
        this.$adTextStyle = $adTextStyle;
        this.$adTextColor = $adTextColor;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $this$invoke = (Composer)object;
        // Unlike AnnotatedTextContent, the text here is a plain String. The flags get bit 0 set by
        // ORing 1 before updateChangedFlags.
        AutoSizingTextKt.AutoResizedText(this.$adModifier, this.$adText, this.$adTextStyle, this.$adTextColor, $this$invoke, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
