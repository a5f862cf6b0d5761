/*
 * Single-argument callback that, by classId, either passes a String to a captured Function1 or
 * returns AbstractCollection.a applied to a captured collection and the argument.
 */
package galbenix;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;

public final class ForwardingFunction1 implements Function1 {
    public final int classId;
    public final Object target;

    public ForwardingFunction1(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // The argument must be a String or null, otherwise the cast throws.
            case 0:
                ((Function1) this.target).invoke((String) obj);
                return Unit.INSTANCE;
            default:
                return AbstractCollection.a((AbstractCollection) this.target, obj);
        }
    }
}
