package app.gst.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

/**
 * Draws the current dropdown value as text in the app's text color.
 */
public final class GstDropdownText implements Function2<Composer, Integer, Unit> {
    public final String currentValue;
    public final TextStyle resolvedTextStyle;

    public GstDropdownText(String currentValue, TextStyle resolvedTextStyle) {
        this.currentValue = currentValue;
        this.resolvedTextStyle = resolvedTextStyle;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body runs unless the low two bits equal 2, which means nothing changed and skipping
        // is allowed. Bit 1 still forces it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing calls must stay paired. A start without its matching end unbalances the
            // trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(335236749, i, -1, "com.zalvilix.purplle.compose.views.gst.GstDropdownTextField.<anonymous>.<anonymous>.<anonymous> (GstDropdownTextField.kt:169)");
            }
            // The color argument takes precedence over any color in resolvedTextStyle.
            TextKt.Text_Nvy7gAk(this.currentValue, null, AppColors.INSTANCE.getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, this.resolvedTextStyle, composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Skipping must still close the group so the composer stays aligned with the earlier
        // composition.
        composer.skipToGroupEnd();
    }
}
