/*
 * Click listener that calls dismiss() on the image preview dialog it was built with, so tapping
 * any view it is set on closes that dialog.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.PDPageImagePreviewDialog;

/**
 * Dismisses the image preview dialog on click.
 */
public final class PreviewDismissListener implements View.OnClickListener {

    public final PDPageImagePreviewDialog dialog;

    public PreviewDismissListener(PDPageImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
