/*
 * A composable body that runs BankCheckbox.addSheetContent for the stored container, ComposeView,
 * content and host, unless the Composer lets it skip. The changed flags from the caller decide
 * whether it is skipped. When the body runs, tracing brackets the call only while a trace is
 * active. Unlike ComposeSheetLambda, it builds fresh flags instead of forwarding stored ones.
 */
package app.compose.common;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import com.zalvilix.purplle.activity.CymeViaQuickPreviewAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class QuickViewSheetLambda implements Function2 {
    public final ViewGroup $container;
    public final ComposeView $composeView;
    public final CymeViaQuickPreviewAction $host;
    public final ComposableLambda $content;

    public QuickViewSheetLambda(ViewGroup container, ComposeView composeView, ComposableLambda content, CymeViaQuickPreviewAction host) {
        this.$container = container;
        this.$composeView = composeView;
        this.$content = content;
        this.$host = host;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if the caller passes null instead of an Integer.
        int $changed = (Integer) changedArg;
        // Skip the group when its inputs are unchanged and the composer allows skipping.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // The trace key and label are constants, and start and end use the same check, so they
            // pair up while tracing stays on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-289615761, $changed, -1, "com.zalvilix.purplle.compose.views.common.addContentToView.<anonymous>.<anonymous> (QuickViewBottomSheetHelper.kt:43)");
            }
            // Stability flag of the ComposeView argument, shifted into its parameter slot.
            BankCheckbox.addSheetContent(this.$container, this.$composeView, (Function4) this.$content, this.$host, $composer, ComposeView.$stable << 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer jumps past this group and keeps what was composed
            // before.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
