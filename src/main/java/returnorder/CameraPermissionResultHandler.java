/*
 * Handles the Boolean result of the camera permission request. True launches
 * ReturnImageCaptureEffect in the captured scope, built from the same context, capture launcher
 * and states that CameraPermissionCheck uses when the permission is already held. False shows a
 * short Permission Denied toast.
 */
package returnorder;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraPermissionResultHandler implements Function1 {
    public final MutableState firstState;
    public final ManagedActivityResultLauncher captureLauncher;
    public final Context context;
    public final MutableState secondState;
    public final kotlinx.coroutines.CoroutineScope scope;

    public CameraPermissionResultHandler(Context context, kotlinx.coroutines.CoroutineScope scope, ManagedActivityResultLauncher captureLauncher, MutableState firstState, MutableState secondState) {
        this.context = context;
        this.scope = scope;
        this.captureLauncher = captureLauncher;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Unboxing needs a Boolean: null throws NullPointerException and any other type throws
        // ClassCastException.
        boolean booleanValue = ((Boolean) value).booleanValue();
        Context context = this.context;
        if (booleanValue) {
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReturnImageCaptureEffect(context, this.captureLauncher, this.firstState, this.secondState));
        } else {
            // A denial only shows the toast. No state changes and nothing is retried.
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
