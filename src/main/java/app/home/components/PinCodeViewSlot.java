/*
 * Composable slot that renders LocationTooltipContent for a PinCodeInfoUi. When the composer
 * decides the body must run, it builds two combined callbacks: one that dismisses the tooltip and
 * then cancels, and one that dismisses the tooltip and then submits. Each is cached in the
 * composition and rebuilt only when one of its own inputs changes. Otherwise the composer skips
 * the whole group.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.model.PinCodeInfoUi;

public final class PinCodeViewSlot implements Function2 {
    public final Function0 $onCancel;
    public final Function0 $onDismissTooltip;
    public final Function0 $onSubmit;
    public final PinCodeInfoUi $state;

    public PinCodeViewSlot(PinCodeInfoUi pinCodeInfoUi, Function0 function0, Function0 function02, Function0 function03) {
        this.$state = pinCodeInfoUi;
        this.$onDismissTooltip = function0;
        this.$onCancel = function02;
        this.$onSubmit = function03;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = (Integer) o1;
        // (i & 3) != 2 is true unless the low two flag bits equal 2; together with bit 0 this
        // tells shouldExecute whether the body may be skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-731162815, i, -1, "com.zalvilix.purplle.activity.home.components.PinCodeView.<anonymous>.<anonymous> (PinCodeView.kt:81)");
            }
            PinCodeInfoUi pinCodeInfoUi = this.$state;
            Function0 function0 = this.$onDismissTooltip;
            // The first cached callback is rebuilt when onDismissTooltip or onCancel changed since
            // the last composition, or when the slot is still empty on first composition.
            boolean zChanged = composer.changed(function0);
            Function0 function02 = this.$onCancel;
            boolean zChanged2 = zChanged | composer.changed(function02);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged2 || objRememberedValue == Composer.Companion.getEmpty()) {
                // SequentialAction calls onDismissTooltip before onCancel.
                objRememberedValue = new SequentialAction(function0, function02);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function03 = (Function0) objRememberedValue;
            // changed is called again for onDismissTooltip because each remembered value checks
            // its own inputs in composition order; this one depends on the dismissal and onSubmit.
            boolean zChanged3 = composer.changed(function0);
            Function0 function04 = this.$onSubmit;
            boolean zChanged4 = zChanged3 | composer.changed(function04);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged4 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                // PairedAction calls onDismissTooltip before onSubmit.
                objRememberedValue2 = new PairedAction(function0, function04);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function05 = (Function0) objRememberedValue2;
            // Passing 0 as the changed mask gives LocationTooltipContent no prior knowledge of
            // which arguments changed.
            PinCodeViewKt.LocationTooltipContent(pinCodeInfoUi, function03, function05, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
