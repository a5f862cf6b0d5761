/*
 * Function0 that chooses among three actions on the captured b by the tag a: a clickable-node
 * helper, running a Function0, or sending a fixed event to a Function1.
 */
package androidx.compose.foundation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import events.ThankYouEvent;

public final class b_2 implements Function0 {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AbstractClickableNode.b((AbstractClickableNode) this.b);
            case 1:
                ((Function0) this.b).invoke();
                return Unit.INSTANCE;
            default:
                ((Function1) this.b).invoke(ThankYouEvent.ShowBirthdayPicker.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
