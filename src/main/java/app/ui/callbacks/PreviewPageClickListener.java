package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.PDPageImagePreviewDialog;

/**
 * Moves the preview dialog's pager to the page of the clicked indicator.
 */
public final class PreviewPageClickListener implements View.OnClickListener {

    public final PDPageImagePreviewDialog dialog;
    public final int position;

    public PreviewPageClickListener(PDPageImagePreviewDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passing true animates the move. ViewPager2 clamps an index outside the adapter range to
        // the nearest page.
        dialog.pager.setCurrentItem(position, true);
    }
}
