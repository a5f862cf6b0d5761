/*
 * Dialog button handler that sends the user from PermissionsActivity to this app's page in the
 * system settings.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public OpenSettingsClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        PermissionsActivity activity = this.activity;
        // A package: URI built from the activity's own package name opens this app's details
        // screen, and the result returns to the activity under request code 200.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"
                + activity.getPackageName()));
        activity.startActivityForResult(intent, 200);
    }
}
