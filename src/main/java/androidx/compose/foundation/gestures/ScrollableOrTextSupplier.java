/*
 * Function0 whose classId picks both the target type and the call: 0 reads a Scrollable2DNode
 * through Scrollable2DNode.b, 1 reads a text field selection state through BasicTextFieldKt.g, and
 * any other value reads a FloatProducer through PullToRefreshKt.c.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;

import kotlin.jvm.functions.Function0;

public final class ScrollableOrTextSupplier implements Function0 {

    public final int classId;
    public final Object target;

    /**
     * The casts in invoke succeed only when the classId matches the target's type.
     */
    public ScrollableOrTextSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return Scrollable2DNode.b((Scrollable2DNode) this.target);
            case 1:
                return BasicTextFieldKt.g((TextFieldSelectionState) this.target);
            default:
                return PullToRefreshKt.c((FloatProducer) this.target);
        }
    }
}
