/*
 * Cancel handler for a PermissionsActivity dialog: it shows a short toast with the
 * permission_denied string through the activity's base context and then finishes the activity, so
 * cancelling never leaves that activity open.
 */
package app.permission;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zalvilix.purpllebase.R;
import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionsActivity activity = this.activity;
        Toast.makeText(activity.getBaseContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
