/*
 * Click listener that dismisses its stored dialog on any click of the view it is attached to.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissFilterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissFilterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
