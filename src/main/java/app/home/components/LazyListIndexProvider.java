/*
 * Serves as one of two no-argument actions, chosen by kind. Kind 0 reads a LazyListState and
 * returns the first visible index as a Float, rounded up when more than half of that item has
 * scrolled away. Any other kind calls a stored two-argument function with null and false and
 * returns Unit.
 */
package app.home.components;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

public final class LazyListIndexProvider implements Function0 {
    public final Object captured;
    public final int kind;

    public LazyListIndexProvider(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, index 5, item size 300 and scroll offset 151 exceed 150, giving
                // 6.0. An empty visible list returns 0.0.
                LazyListState state = (LazyListState) this.captured;
                List<LazyListItemInfo> visibleItemsInfo = state.getLayoutInfo().getVisibleItemsInfo();
                float f = 0.0f;
                if (!visibleItemsInfo.isEmpty()) {
                    f = state.getFirstVisibleItemIndex();
                    int size = CollectionsKt.first(visibleItemsInfo).getSize();
                    // Round up to the next item once more than half of the first one is scrolled away
                    if (state.getFirstVisibleItemScrollOffset() > size / 2.0f) {
                        f += 1.0f;
                    }
                }
                return Float.valueOf(f);
            // Here captured must be a Function2, or the cast throws ClassCastException.
            default:
                ((Function2) this.captured).invoke(null, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
