/*
 * Holds the arguments of one of two composable calls in shared fields and replays the call chosen
 * by kind. Kind 0 redraws a circular thumbnail widget from a modifier, a thumbnail model and two
 * composable slots. Any other kind redraws the refund redispatch screen from a NavController, its
 * UI state, a redispatch flow and an event callback. Both branches set bit 0 on the saved flags,
 * pass them through updateChangedFlags, and ignore the incoming change argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.zalvilix.purplle.domain.models.ThumbnailWidgetView;

import flow.RefundRedispatchFlow;
import app.refund.redispatch.RefundRedispatchScreenKt;
import refund.ui.RefundRedispatchUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposeLambda implements Function2 {
    public final int kind;
    /**
     * first, second, third and callback change type with kind, so the creator must pass them in
     * the order and with the types that branch casts to.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function callback;
    /**
     * Change bits from the original call, shared by both branches.
     */
    public final int flags;

    public SwitchableComposeLambda(Object first, Object second, Object third, Function callback, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects the thumbnail branch, and every other value falls to the refund screen
        // branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Modifier modifier = (Modifier) this.first;
                ThumbnailWidgetView thumbnailWidgetView = (ThumbnailWidgetView) this.second;
                Function2 content = (Function2) this.third;
                Function2 footer = (Function2) this.callback;
                // Bit 0 forces the restarted thumbnail call, and updateChangedFlags adjusts the
                // other saved bits.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CircularThumbnailWidgets.CircularThumbnailWidget(modifier, thumbnailWidgetView, content, footer, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer screenComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                NavController navController = (NavController) this.first;
                RefundRedispatchUiState refundRedispatchUiState = (RefundRedispatchUiState) this.second;
                RefundRedispatchFlow redispatchFlow = (RefundRedispatchFlow) this.third;
                Function1 onEvent = (Function1) this.callback;
                // The screen branch treats the flags the same way, so both calls restart as forced
                // re-runs.
                int screenFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RefundRedispatchScreenKt.RefundRedispatchScreen(navController, refundRedispatchUiState, redispatchFlow, onEvent, screenComposer, screenFlags);
                return Unit.INSTANCE;
        }
    }
}
