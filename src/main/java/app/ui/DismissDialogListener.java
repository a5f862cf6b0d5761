/*
 * Closes the given dialog when the view it is attached to is clicked, such as the close icon of
 * the seller terms dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        this.dialog.dismiss();
    }

    public DismissDialogListener(Dialog dialog)
    {
        this.dialog = dialog;
    }
}
