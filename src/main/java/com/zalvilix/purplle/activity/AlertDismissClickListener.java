/*
 * Click handler that closes the alert dialog it was built with; it keeps no other state and can be
 * attached to any view.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
