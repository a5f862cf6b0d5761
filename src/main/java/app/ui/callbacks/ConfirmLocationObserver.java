/*
 * Shows the bottom sheet's progress bar while the observed value is true and hides it when the
 * value is false.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;

public final class ConfirmLocationObserver implements Observer {
    public final ConfirmLocationBottomSheet sheet;
    public ConfirmLocationObserver(ConfirmLocationBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(Object result) {
        if ((Boolean) result) {
            sheet.binding.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // GONE is used instead of INVISIBLE, so the hidden bar takes up no layout space.
        sheet.binding.progressBar.setVisibility(View.GONE);
    }
}
