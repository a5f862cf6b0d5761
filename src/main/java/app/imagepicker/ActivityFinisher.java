/*
 * Wraps an Activity as a no-argument Kotlin callback that closes that activity when invoked and
 * returns Unit.
 */
package app.imagepicker;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    public final Activity $activity;

    public ActivityFinisher(Activity activity) {
        this.$activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.$activity;
        // A null activity turns invoke into a no-op instead of throwing.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
