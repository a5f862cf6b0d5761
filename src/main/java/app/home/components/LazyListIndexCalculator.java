/*
 * Computes a whole-number position for a lazy list and returns it as a Float. The position is the
 * index of the first visible item, raised by one once more than half of that item has scrolled
 * off.
 */
package app.home.components;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

public final class LazyListIndexCalculator implements Function0 {
    public final LazyListState listState;

    public LazyListIndexCalculator(LazyListState lazyListState) {
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LazyListState state = this.listState;
        List<LazyListItemInfo> visibleItemsInfo = state.getLayoutInfo().getVisibleItemsInfo();
        // With no visible items, the result stays 0 and the first item's size is never read.
        float f = 0.0f;
        if (!visibleItemsInfo.isEmpty()) {
            f = state.getFirstVisibleItemIndex();
            // Size of the first visible item, in pixels. For example, index 3 with size 200 and
            // offset 120 gives 120 > 100, so the result is 4.0, while offset 100 leaves it at 3.0.
            int size = CollectionsKt.first(visibleItemsInfo).getSize();
            // Round up to the next item once more than half of the first one is scrolled away
            if (state.getFirstVisibleItemScrollOffset() > size / 2.0f) {
                f += 1.0f;
            }
        }
        return Float.valueOf(f);
    }
}
