/*
 * Composable body that draws the captured string as centered text in the medium variant of the
 * theme's bold style, or lets the composer skip when nothing forces it to run.
 */
package app.thankyou3;

import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.TypeKt;

public final class CenteredTextComposable implements Function2 {
    public final String $text;

    public CenteredTextComposable(String str) {
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // The body runs unless the low two bits equal 2 and the forced bit 0 is clear. For
        // example, flags 2 may skip, while 3 or 0 run.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1578383593, iIntValue, -1, "com.zalvilix.purplle.presentation.screens.thank_you.BirthdayInputField.<anonymous>.<anonymous>.<anonymous> (BirthdayInputField.kt:96)");
            }
            // The style is the medium field of what TypeKt.getBold returns for the current
            // MaterialTheme.
            TextStyle textStyle = TypeKt.getBold(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).medium;
            TextAlign align = TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk());
            TextKt.Text_Nvy7gAk(this.$text, null, 0L, null, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 130046);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's earlier output in place instead of emitting the text
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
