/*
 * A click callback that starts a camera capture if the CAMERA permission is already held, and
 * requests the permission otherwise. With the permission, it launches a CameraCaptureTask
 * coroutine in the captured scope and hands it the context, a launcher, and the photo URI and
 * error states. Without it, the permission string goes to the request launcher, and capture does
 * not start from this call.
 */
package app.imagepicker;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionRequester implements Function0 {
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final ManagedActivityResultLauncher $cameraLauncher;
    public final ManagedActivityResultLauncher $galleryLauncher;
    public final MutableState $photoUri$delegate;

    public final MutableState $error$delegate;

    /**
     * The argument order differs from the field order. The second argument is the launcher used to
     * request the permission, and the fourth is the one handed to CameraCaptureTask.
     */
    public CameraPermissionRequester(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, CoroutineScope coroutineScope, ManagedActivityResultLauncher managedActivityResultLauncher2, MutableState mutableState, MutableState mutableState2) {
        this.$context = context;
        this.$cameraLauncher = managedActivityResultLauncher;
        this.$coroutineScope = coroutineScope;
        this.$galleryLauncher = managedActivityResultLauncher2;
        this.$photoUri$delegate = mutableState;
        this.$error$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Only PERMISSION_GRANTED takes the capture branch; any other result goes to the request
        // branch.
        if (ContextCompat.checkSelfPermission(this.$context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CameraCaptureTask(this.$context, this.$galleryLauncher, this.$photoUri$delegate, this.$error$delegate, null));
        } else {
            // The request's result goes to whatever callback the launcher was registered with, not
            // back into this method.
            this.$cameraLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
