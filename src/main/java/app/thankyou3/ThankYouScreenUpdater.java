/*
 * Restart callback for ThankYouWidgets. It stores the UI state, view, five callbacks, event data
 * and three ints, and on each invocation forwards them with the current composer and freshly
 * computed flags.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView;

import events.ThankYouUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThankYouScreenUpdater implements Function2 {
    public final ThankYouUiState $viewModel;
    public final ThankYouView $thankYouView;
    public final Function1 $onBackClick;
    public final Function1 $onSubmit;
    public final Function1 $onSkip;
    /**
     * This value reaches ThankYouWidgets as an ordinary argument after the skip callback; the
     * composer flags come from $$changed1 instead.
     */
    public final int $$changed;
    public final Function1 $onItemSelect;
    public final Function1 $onRetry;
    public final EventData $eventData;
    /**
     * Source of the composer flags: bit 0 is set and updateChangedFlags is applied on each invoke.
     */
    public final int $$changed1;
    /**
     * Forwarded untouched as the last argument, after the computed flags.
     */
    public final int $$default;

    public ThankYouScreenUpdater(ThankYouUiState thankYouUiState, ThankYouView thankYouView, Function1 function1, Function1 function12, Function1 function13, int i, Function1 function14, Function1 function15, EventData eventData, int i2, int i3) {
        this.$viewModel = thankYouUiState;
        this.$thankYouView = thankYouView;
        this.$onBackClick = function1;
        this.$onSubmit = function12;
        this.$onSkip = function13;
        this.$$changed = i;
        this.$onItemSelect = function14;
        this.$onRetry = function15;
        this.$eventData = eventData;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the composer is taken from the arguments. For example, a stored $$changed1 of 0
        // becomes 1, so the restarted call is forced to run.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        ThankYouWidgetsKt.ThankYouWidgets(this.$viewModel, this.$thankYouView, this.$onBackClick, this.$onSubmit, this.$onSkip, this.$$changed, this.$onItemSelect, this.$onRetry, this.$eventData, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
