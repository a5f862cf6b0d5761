/*
 * Packs the arguments of one of two composable calls into shared fields so the call can be
 * replayed later as a function that takes a Composer. The first constructor stores product image
 * arguments and sets kind 0. The second stores a view group, a ComposeView, a content lambda and
 * an action, and sets kind 1. On invoke, the fields are cast back to the types that constructor
 * stored, and the matching call is repeated with the saved flags marked for a forced run.
 */
package app.home.components;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import common.ComposeViewAttacher;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeViewBinder implements Function2 {
    public final int kind;
    /**
     * first, second, third and callback hold different types for each kind, so only the
     * constructor that set kind keeps them in step with the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final String text;
    public final Object third;
    public final Function callback;
    /**
     * Change bits saved from the original call. Invoke sets bit 0 and passes them through
     * updateChangedFlags before the call is repeated.
     */
    public final int flags;

    public ComposeViewBinder(Modifier modifier, String text, String secondText, String thirdText, Function1 onClick, int flags) {
        this.kind = 0;
        this.first = modifier;
        this.text = text;
        this.second = secondText;
        this.third = thirdText;
        this.callback = onClick;
        this.flags = flags;
    }

    public ComposeViewBinder(ViewGroup viewGroup, ComposeView composeView, String text, ComposableLambda composableLambda, Function0 action, int flags) {
        this.kind = 1;
        this.first = viewGroup;
        this.second = composeView;
        this.text = text;
        this.third = composableLambda;
        this.callback = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        String text = this.text;
        int flags = this.flags;
        // Any kind other than 0 takes the view-attach branch, which casts first to ViewGroup and
        // second to ComposeView.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Modifier modifier = (Modifier) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                Function1 onClick = (Function1) this.callback;
                // Bit 0 marks this as a forced re-run. updateChangedFlags then adjusts the saved
                // bits for the restarted call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProductImageKt.ProductImage(modifier, text, secondText, thirdText, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer viewComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ViewGroup viewGroup = (ViewGroup) this.first;
                ComposeView composeView = (ComposeView) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                Function0 action = (Function0) this.callback;
                int attachFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeViewAttacher.attach(viewGroup, composeView, text, content, action, viewComposer, attachFlags);
                return Unit.INSTANCE;
        }
    }
}
