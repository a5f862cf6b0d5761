/*
 * Negative button of the rationale dialog: it cancels the session's PermissionHelper and then
 * dismisses the dialog.
 */
package app.verification;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final VerificationDialogCallback flow;

    public CancelClickListener(VerificationDialogCallback flow) {
        this.flow = flow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        flow.session.permissionHelper.cancel();
        dialog.dismiss();
    }
}
