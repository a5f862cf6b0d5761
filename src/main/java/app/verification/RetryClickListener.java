/*
 * Positive button of the rationale dialog: it asks the session's PermissionHelper to request
 * again, through requestPermissionsApi23, the same permissions it already holds, without
 * dismissing the dialog itself.
 */
package app.verification;

import android.content.DialogInterface;

import permissionhelper.PermissionHelper;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final VerificationDialogCallback flow;

    public RetryClickListener(VerificationDialogCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper presenter = flow.session.permissionHelper;
        presenter.requestPermissionsApi23(presenter.permissions);
    }
}
