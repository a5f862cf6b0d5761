/*
 * Replays one ThankYouScreen call with its captured UI state, $config value and three callbacks
 * when the composer reruns that scope. The arguments are stored at construction and forwarded in
 * the same order. The int the composer passes is not used; fresh flags come from $$changed with
 * the force bit set.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import events.ThankYouUiState;

import flow.Flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThankYouScreenUpdater2 implements Function2 {
    public final ThankYouUiState $state;
    public final Flow2 $config;
    public final Function1<? super String, Unit> $onAnalyticsEvent;
    public final Function1 $onCta;
    public final Function1 $onRetry;
    public final int $$changed;

    /**
     * Constructor arguments map to fields by position. The fourth and fifth arguments are the
     * untyped $onCta and $onRetry callbacks.
     */
    public ThankYouScreenUpdater2(ThankYouUiState thankYouUiState, Flow2 kq2, Function1<? super String, Unit> function1, Function1 function0, Function1 function02, int n) {
        this.$state = thankYouUiState;
        this.$config = kq2;
        this.$onAnalyticsEvent = function1;
        this.$onCta = function0;
        this.$onRetry = function02;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ThankYouScreenKt.ThankYouScreen(this.$state, this.$config, this.$onAnalyticsEvent, this.$onCta, this.$onRetry, composer, n2);
    }
}
