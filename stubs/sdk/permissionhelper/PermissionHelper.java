// Stand-in for the Truecaller sign-in SDK's permission helper (the SDK is not served; see
// com.truecaller.android.sdk.TruecallerSDK): asks for the phone permissions a verification needs; when they are
// granted the flow starts, else the flow shows its rationale.
package permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    public interface Callback {
        void startVerification();

        void showPermissionRationale();
    }

    public final String[] permissions;
    private final Activity activity;
    private final Callback callback;

    public PermissionHelper(Activity activity, Callback callback, String[] permissions) {
        this.activity = activity;
        this.callback = callback;
        this.permissions = permissions;
    }

    public void requestPermissionsApi23(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    callback.showPermissionRationale();
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, 0);
                }
                return;
            }
        }
        callback.startVerification();
    }

    /** Nothing is pending in the stand-in: a cancel ends the flow. */
    public void cancel() {
    }
}
