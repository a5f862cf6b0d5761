package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog;

/**
 * Dismisses the check delivery bottom sheet on click.
 */
public final class CheckDeliveryDismissListener implements View.OnClickListener {

    public final CheckDeliveryBottomSheetDialog sheet;

    /**
     * @param sheet The bottom sheet to dismiss when clicked.
     */
    public CheckDeliveryDismissListener(CheckDeliveryBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // Only closes the delivery sheet. The clicked view is ignored, so any view can share this
        // listener.
        sheet.dismiss();
    }
}
