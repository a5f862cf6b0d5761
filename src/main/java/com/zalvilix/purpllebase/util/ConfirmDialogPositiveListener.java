package com.zalvilix.purpllebase.util;

import android.content.DialogInterface;

/**
 * Passes a confirm dialog's positive button to its ConfirmDialogListener as 0, the code that
 * KeyboardUtils.showAlertDialog uses (0 positive, 1 negative; 2 for a cancel).
 */
public final class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogListener listener;

    public ConfirmDialogPositiveListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(0);
    }
}
