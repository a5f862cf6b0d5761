package app.compose.layout;

import androidx.compose.foundation.pager.PagerState;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a page number and launches a coroutine in scope that scrolls the pager there. It
 * returns before the scroll finishes.
 */
public final class PagerScrollHandler implements Function1 {
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public PagerScrollHandler(PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException here.
        int page = (Integer) obj;
        PagerScrollToPage scrollToPage = new PagerScrollToPage(this.pagerState, page, null);
        CoroutineLauncher.launch(this.scope, null, null, scrollToPage, 3);
        return Unit.INSTANCE;
    }
}
