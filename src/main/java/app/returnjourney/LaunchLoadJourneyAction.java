/*
 * Starts the return-journey load as a fire-and-forget coroutine when invoked. The three
 * MutableState holders captured at construction are handed to a fresh ReturnJourneyEffect. That
 * effect is launched in the captured scope with the default start mode and no extra context, so it
 * runs until done or until that scope is cancelled.
 */
package app.returnjourney;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchLoadJourneyAction implements Function0 {
    public final CoroutineScope $journeyScope;
    public final MutableState $loadingState;
    public final MutableState $errorState;
    public final MutableState $dataState;
    
    public LaunchLoadJourneyAction(CoroutineScope coroutineScope, MutableState mutableState,
        MutableState mutableState2, MutableState mutableState3) {
        this.$journeyScope = coroutineScope;
        this.$loadingState = mutableState;
        this.$errorState = mutableState2;
        this.$dataState = mutableState3;
    }
    
    @Override
    public final Object invoke() {
        // A new effect is built on every call, so calling invoke twice launches two loads.
        ReturnJourneyEffect returnJourneyEffect = new ReturnJourneyEffect($loadingState, $errorState,
            $dataState, null);
        BuildersKt.launch($journeyScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, returnJourneyEffect);
        return Unit.INSTANCE;
    }
}
