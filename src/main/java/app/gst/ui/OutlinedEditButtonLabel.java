package app.gst.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

/**
 * Draws the edit button's label as text in the app's text color.
 */
public final class OutlinedEditButtonLabel implements Function2<Composer, Integer, Unit> {
    public final String buttonText;
    public final TextStyle resolvedTextStyle;

    public OutlinedEditButtonLabel(String buttonText, TextStyle resolvedTextStyle) {
        this.buttonText = buttonText;
        this.resolvedTextStyle = resolvedTextStyle;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits equal 2, meaning unchanged and skippable,
        // and bit 1 does not force it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing start and end must stay paired on every path that runs the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1055380023, i, -1, "com.zalvilix.purplle.compose.views.gst.OutlinedEditButton.<anonymous>.<anonymous> (OutlinedEditButton.kt:57)");
            }
            // The color argument overrides any color set in resolvedTextStyle.
            TextKt.Text_Nvy7gAk(this.buttonText, null, AppColors.INSTANCE.getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, this.resolvedTextStyle, composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Skipping must still close the group, or the composer falls out of step with the stored
        // composition.
        composer.skipToGroupEnd();
    }
}
