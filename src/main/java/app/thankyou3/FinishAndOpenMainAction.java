/*
 * Typed Function0<Unit> callback that finishes the captured activity when present and then opens
 * MainActivity from the captured context.
 */
package app.thankyou3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvilix.purplle.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishAndOpenMainAction implements Function0<Unit> {
    public final Activity $activity;
    public final Context $context;

    public FinishAndOpenMainAction(Activity activity, Context context) {
        this.$activity = activity;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Activity activity = this.$activity;
        // Only the activity is null-checked. finish() runs before startActivity, and a null
        // context throws at that call.
        if (activity != null) {
            activity.finish();
        }
        Context context = this.$context;
        context.startActivity(new Intent(context, MainActivity.class));
        return Unit.INSTANCE;
    }
}
