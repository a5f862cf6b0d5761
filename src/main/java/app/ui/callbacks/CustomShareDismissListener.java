/*
 * Closes the custom share dialog on click.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CustomShareDialog;

public final class CustomShareDismissListener implements View.OnClickListener {
    public final CustomShareDialog dialog;

    public CustomShareDismissListener(CustomShareDialog customShareDialog) {
        this.dialog = customShareDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
