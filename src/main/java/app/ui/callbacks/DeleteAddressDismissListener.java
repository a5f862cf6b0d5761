/*
 * Closes the delete-address dialog when its view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.DeleteAddressDialog;

public final class DeleteAddressDismissListener implements View.OnClickListener {
    public final DeleteAddressDialog dialog;

    public DeleteAddressDismissListener(DeleteAddressDialog deleteAddressDialog) {
        this.dialog = deleteAddressDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
