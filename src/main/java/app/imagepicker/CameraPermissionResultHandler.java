/*
 * Receives the Boolean result of a CAMERA permission request. If it was granted, it launches a
 * CameraCaptureTask coroutine in the captured scope with the context, image launcher, and photo
 * URI and error states. If it was denied, it shows a short toast. Capture starts the same way as
 * in CameraPermissionRequester when the permission is already held.
 */
package app.imagepicker;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraPermissionResultHandler implements Function1 {
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final MutableState $error$delegate;
    public final ManagedActivityResultLauncher $imageLauncher;
    public final MutableState $photoUri$delegate;

    public CameraPermissionResultHandler(Context context, CoroutineScope coroutineScope, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState, MutableState mutableState2) {
        this.$context = context;
        this.$coroutineScope = coroutineScope;
        this.$imageLauncher = managedActivityResultLauncher;
        this.$photoUri$delegate = mutableState;
        this.$error$delegate = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Unboxing throws NullPointerException on null, and the
        // cast throws ClassCastException on any other type.
        if (((Boolean) obj).booleanValue()) {
            BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CameraCaptureTask(this.$context, this.$imageLauncher, this.$photoUri$delegate, this.$error$delegate, null));
        } else {
            // Nothing else happens on denial, so the user must
            // trigger the request again.
            Toast.makeText(this.$context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
