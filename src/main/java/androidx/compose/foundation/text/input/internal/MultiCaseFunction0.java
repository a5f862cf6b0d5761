/*
 * Zero-argument callback with three behaviours selected by kind: kind 0 returns TextLayoutState.a
 * of the target, kind 1 sends CheckStatusButtonClicked to a Function1 event sink and returns Unit,
 * and any other kind reports the scroll offset of a LazyListState's first visible item.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.lazy.LazyListState;

import returnjourney.state.ReturnEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiCaseFunction0 implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;

    public final Object target;

    public MultiCaseFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TextLayoutState.a((TextLayoutState) this.target);
            case 1:
                ((Function1) this.target).invoke(ReturnEvent.CheckStatusButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The offset is read on each call, so it is always current, and it is boxed as
                // Integer because Function0 returns Object.
                return Integer.valueOf(((LazyListState) this.target).getFirstVisibleItemScrollOffset());
        }
    }
}
