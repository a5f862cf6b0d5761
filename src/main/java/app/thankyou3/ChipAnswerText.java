/*
 * Composable body that shows a chip answer's text in the theme's regular body style, in a color
 * chosen by whoever builds the instance. The answer and color are captured at construction. The
 * answer's text is read again on every run that is not skipped.
 */
package app.thankyou3;

import androidx.compose.material3.MaterialTheme;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.TypeKt;

public final class ChipAnswerText implements Function2 {
    public final ChipAnswer $answer;
    public final long $textColor;

    public ChipAnswerText(ChipAnswer chipAnswer, long l) {
        this.$answer = chipAnswer;
        this.$textColor = l;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        if (!composer.shouldExecute((n & 3) != 2, n & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(870695160, n, -1, "com.zalvilix.purplle.presentation.screens.thank_you.ChipsLayout.<anonymous>.<anonymous>.<anonymous> (ChipsLayout.kt:63)");
        }
        String string = this.$answer.getAnswer();
        // A null answer text becomes an empty string, so Text always gets a non-null value and the
        // chip still renders.
        if (string == null) {
            string = "";
        }
        // The regular body style is looked up through the composer on each run, so theme changes
        // reach this text. Only the text, color and style are set; every other argument is left
        // null or zero.
        TextStyle textStyle = TypeKt.getRegular(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).body;
        TextKt.Text_Nvy7gAk(string, null, this.$textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
