/*
 * A composable body that calls BankDetailsSection.showBottomSheet with the stored container,
 * ComposeView, tag, content and dismiss callback, or skips when the Composer allows. The changed
 * word from the caller decides between running and skipping. The flags sent on are built fresh
 * from ComposeView.$stable and are not taken from the caller.
 */
package app.compose.common;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final ViewGroup $container;
    public final ComposeView $composeView;
    public final String $tag;
    public final Function0<Unit> $onDismiss;
    public final ComposableLambda $content;

    public SheetContentLambda(ViewGroup container, ComposeView composeView, String tag, ComposableLambda content, Function0<Unit> onDismiss) {
        this.$container = container;
        this.$composeView = composeView;
        this.$tag = tag;
        this.$content = content;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // A null or non-Integer second argument fails here, before anything is composed.
        int $changed = (Integer) changedArg;
        // Skip the group when its inputs are unchanged and the composer allows skipping.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1387723565, $changed, -1, "com.zalvilix.purplle.compose.views.common.addContentToView.<anonymous>.<anonymous> (BottomSheetHelper.kt:37)");
            }
            // Stability flag of the ComposeView argument, shifted into its parameter slot.
            BankDetailsSection.showBottomSheet(this.$container, this.$composeView, this.$tag, this.$content, this.$onDismiss, $composer, ComposeView.$stable << 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
