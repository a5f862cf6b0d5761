/*
 * Reruns ThankYouScreenHost when the composer invalidates its scope. Only the original change
 * flags are captured, because the host takes no other arguments. The force bit is added so the
 * rerun is not skipped.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseButtonUpdater implements Function2 {
    public final int $$changed;

    public CloseButtonUpdater(int n) {
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ThankYouScreenKt2.ThankYouScreenHost(composer, n);
    }
}
