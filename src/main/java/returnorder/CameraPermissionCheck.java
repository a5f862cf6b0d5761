/*
 * Starts image capture once the camera permission is held. If CAMERA is already granted, it
 * launches ReturnImageCaptureEffect in the given scope with the context, capture launcher and both
 * states. Otherwise it asks for the permission through permissionLauncher.
 * CameraPermissionResultHandler builds the same effect from the same four values after a grant, so
 * the two must stay in step.
 */
package returnorder;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionCheck implements Function0 {
    public final MutableState firstState;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final ManagedActivityResultLauncher captureLauncher;
    public final Context context;
    public final MutableState secondState;
    public final kotlinx.coroutines.CoroutineScope scope;

    public CameraPermissionCheck(Context context, ManagedActivityResultLauncher permissionLauncher, kotlinx.coroutines.CoroutineScope scope, ManagedActivityResultLauncher captureLauncher, MutableState firstState, MutableState secondState) {
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.scope = scope;
        this.captureLauncher = captureLauncher;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        // The permission is checked on every call and never cached, so a permission revoked since
        // the last call leads to the request path.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReturnImageCaptureEffect(context, this.captureLauncher, this.firstState, this.secondState));
        } else {
            // Only the permission string is passed here, and the launcher's own callback deals
            // with the result.
            this.permissionLauncher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
