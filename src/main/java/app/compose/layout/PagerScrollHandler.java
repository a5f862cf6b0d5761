/*
 * Turns a requested page index into a pager scroll. Each call starts a coroutine in the supplied
 * scope that runs the scroll-to-page routine for the captured pager state. invoke returns before
 * the scroll finishes.
 */
package app.compose.layout;

import androidx.compose.foundation.pager.PagerState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerScrollHandler implements Function1<Integer, Unit> {
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public PagerScrollHandler(PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Unit invoke(Integer obj) {
        // Unboxing throws NullPointerException if a null page is passed.
        int page = obj;
        // The empty context adds nothing to the scope's context, and DEFAULT start schedules the
        // coroutine immediately. Cancelling the scope also cancels any scroll still running.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> PagerScrollToPageKt.PagerScrollToPage(this.pagerState, page, (Continuation<? super Unit>) continuation));
        return Unit.INSTANCE;
    }
}
