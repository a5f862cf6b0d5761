/*
 * Function2 that forwards an int key and a value to ComposerKt.b together with the captured
 * remember manager and slot writer.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    public final RememberManager a;
    public final SlotWriter b;

    /**
     * The constructor takes the writer first, but the fields store the manager in a and the writer
     * in b.
     */
    public g_2(SlotWriter slotWriter, RememberManager rememberManager) {
        this.a = rememberManager;
        this.b = slotWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = (Integer) obj;
        return ComposerKt.b(this.a, this.b, i, obj2);
    }
}
