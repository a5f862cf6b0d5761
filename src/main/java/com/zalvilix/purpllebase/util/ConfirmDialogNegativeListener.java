package com.zalvilix.purpllebase.util;

import android.content.DialogInterface;

/**
 * Passes a confirm dialog's negative button to its ConfirmDialogListener as 1, the code that
 * KeyboardUtils.showAlertDialog uses (0 positive, 1 negative; 2 for a cancel).
 */
public final class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogListener listener;

    public ConfirmDialogNegativeListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(1);
    }
}
