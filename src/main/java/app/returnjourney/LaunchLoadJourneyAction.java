package app.returnjourney;

import androidx.compose.runtime.MutableState;

import hq.i_2;
import hq.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the three states the load writes to. Nothing runs until invoke is called.
 */
public final class LaunchLoadJourneyAction implements Function0 {
    public final l0_2 $journeyScope;
    public final MutableState $loadingState;
    public final MutableState $errorState;
    public final MutableState $dataState;
    
    public LaunchLoadJourneyAction(l0_2 coroutineScope, MutableState mutableState,
        MutableState mutableState2, MutableState mutableState3) {
        this.$journeyScope = coroutineScope;
        this.$loadingState = mutableState;
        this.$errorState = mutableState2;
        this.$dataState = mutableState3;
    }
    
    @Override
    public final Object invoke() {
        // Each invoke builds a new effect, so repeated calls start separate loads that share the
        // same three states.
        ReturnJourneyEffect returnJourneyEffect = new ReturnJourneyEffect($loadingState, $errorState,
            $dataState, null);
        i_2.c($journeyScope, null, null, returnJourneyEffect, 3);
        return Unit.INSTANCE;
    }
}
