package com.zalvilix.purpllebase.util;

import android.content.DialogInterface;

/**
 * Passes a confirm dialog's cancelled dialog (back press or outside tap) to its ConfirmDialogListener as 2, the code that
 * KeyboardUtils.showAlertDialog uses (0 positive, 1 negative; 2 for a cancel).
 */
public final class ConfirmDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmDialogListener listener;

    public ConfirmDialogCancelListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onResult(2);
    }
}
