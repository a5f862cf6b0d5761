/*
 * Closes the filter screen on click. It first dismisses the given dialog when that dialog is
 * non-null and still showing, so the dialog is not left attached to a finishing activity.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FilterActivity activity;

    public DialogDismissClickListener(FilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
