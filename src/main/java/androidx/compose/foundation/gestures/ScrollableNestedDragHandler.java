/*
 * Function1 that holds a nested scroll scope and the scrolling logic, and passes each drag delta
 * it receives, together with both, to ScrollableNode$drag$2$1.j.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class ScrollableNestedDragHandler implements Function1 {
    public final NestedScrollScope scope;
    public final ScrollingLogic logic;

    /**
     * Takes the logic first and the scope second, the reverse of the argument order in invoke.
     */
    public ScrollableNestedDragHandler(ScrollingLogic scrollingLogic, NestedScrollScope nestedScrollScope) {
        this.scope = nestedScrollScope;
        this.logic = scrollingLogic;
    }

    @Override
    public final Object invoke(Object obj) {
        return ScrollableNode$drag$2$1.j(this.scope, this.logic, (DragEvent.DragDelta) obj);
    }
}
