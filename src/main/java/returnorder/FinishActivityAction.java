/*
 * Ends the held activity when invoked, as a no-argument callback.
 */
package returnorder;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {

    public final Activity activity;

    public FinishActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Activity activity = this.activity;
        // A null activity makes the call a no-op instead of throwing.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
