/*
 * Emits an info icon whose click action launches the tooltip coroutine. The body runs only when
 * shouldExecute allows. The composer's remembered slot keeps one TooltipLaunch, rebuilt whenever
 * the captured scope or tooltip state is a different instance. That launcher is attached to the
 * captured modifier through clickableIf before the ic_info_circular drawable is drawn with the
 * "Info" description.
 */
package return_order.common;

import app.compose.IconKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import app.common.ComposeModifiersKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EligibleRefundTooltipIcon implements Function2 {
    public final Modifier $modifier;
    public final CoroutineScope $scope;
    public final TooltipState $tooltipState;

    public EligibleRefundTooltipIcon(Modifier modifier, CoroutineScope scope, TooltipState tooltipState) {
        this.$modifier = modifier;
        this.$scope = scope;
        this.$tooltipState = tooltipState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1226938565, intValue, -1, "com.zalvilix.purplle.presentation.screens.return_order.common.EligibleRefundTooltipIcon.<anonymous> (EligibleRefundTooltip.kt:159)");
            }
            // The bitwise OR evaluates both changedInstance calls every time, so each stored
            // instance is compared and updated even when the first one already differs.
            boolean changedInstance = composer.changedInstance(this.$scope) | composer.changedInstance(this.$tooltipState);
            Object rememberedValue = composer.rememberedValue();
            CoroutineScope scope = this.$scope;
            TooltipState tooltipState = this.$tooltipState;
            // A new launcher is built on first composition (when the slot still holds the empty
            // marker) or when either input changed. Otherwise the same Function0 is reused; for
            // example, an unchanged scope and state on recomposition keep the earlier
            // TooltipLaunch.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {

                TooltipLaunch tooltipLaunch = new TooltipLaunch(scope, tooltipState);
                rememberedValue = tooltipLaunch;
                composer.updateRememberedValue(rememberedValue);
            }
            // The cast relies on this slot holding only the TooltipLaunch stored above.
            Modifier clickableIf = ComposeModifiersKt.clickableIf(this.$modifier, (Function0) rememberedValue, true);

            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, com.zalvilix.purplle.R.drawable.ic_info_circular, composer, 54), "Info", clickableIf, 0L, composer, 48, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
