/*
 * Replays one ThankYouWidgets call with its full set of arguments, including the view, the list
 * position and the analytics data, when the composer reruns that scope. Eleven constructor values
 * fill eleven fields. invoke sends nine of them back as arguments, followed by the composer and
 * two flag words, in the order ThankYouWidgets takes them.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView;

import analytics.AnalyticsEvent;

import events.ThankYouUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThankYouViewRetryUpdater implements Function2 {
    public final ThankYouUiState $state;
    public final ThankYouView $view;
    public final Function1<? super String, Unit> $onDeeplinkClick;
    public final Function1<? super AnalyticsEvent, Unit> $onAnalyticsEvent;
    public final Function1 $onCta;
    public final int $position;
    public final Function1 $onRetry;
    public final Function1<? super String, Unit> $onJoinEliteClick;
    public final EventData $eventData;
    public final int $$changed;
    // Bitmask of parameters left at their default values
    public final int $$default;

    /**
     * The last two ints are the change and default masks. The first int, n, is the widget's
     * position and is forwarded unchanged as $position.
     */
    public ThankYouViewRetryUpdater(ThankYouUiState thankYouUiState, ThankYouView thankYouView, Function1<? super String, Unit> function1, Function1<? super AnalyticsEvent, Unit> function12, Function1 function0, int n, Function1 function02, Function1<? super String, Unit> function13, EventData eventData, int n2, int n3) {
        this.$state = thankYouUiState;
        this.$view = thankYouView;
        this.$onDeeplinkClick = function1;
        this.$onAnalyticsEvent = function12;
        this.$onCta = function0;
        this.$position = n;
        this.$onRetry = function02;
        this.$onJoinEliteClick = function13;
        this.$eventData = eventData;
        this.$$changed = n2;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Only $$changed is rebuilt with the force bit; $$default is passed exactly as stored. So
        // any parameter that took its default on the first call takes it again on every rerun, and
        // a captured null callback stays null.
        ThankYouWidgetsKt.ThankYouWidgets(this.$state, this.$view, this.$onDeeplinkClick, this.$onAnalyticsEvent, this.$onCta, this.$position, this.$onRetry, this.$onJoinEliteClick, this.$eventData, composer, n, this.$$default);
    }
}
