/*
 * Captures the arguments of one BankCheckbox.addSheetContent call so it can be repeated with a new
 * Composer. Before forwarding, invoke casts the stored ComposableLambda to Function4, so a value
 * that is not a Function4 fails there with ClassCastException.
 */
package app.compose.common;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeSheetLambda implements Function2 {
    public final ViewGroup $container;
    public final ComposeView $composeView;
    public final Function2 $body;
    public final ComposableLambda $content;
    public final int $$changed;

    public ComposeSheetLambda(ViewGroup container, ComposeView composeView, ComposableLambda content, Function2 body, int changed) {
        this.$container = container;
        this.$composeView = composeView;
        this.$content = content;
        this.$body = body;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // Bit 0 is forced on, as in the other restart lambdas here, so a stored 0 reaches
        // updateChangedFlags as 1.
        BankCheckbox.addSheetContent(this.$container, this.$composeView, (Function4) this.$content, this.$body, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
