package app.ui;

import android.content.DialogInterface;

/**
 * Cancel listener that ignores the dialog's cancel event and does nothing.
 */
public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) { /* no-op */ }
}
