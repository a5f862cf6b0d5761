package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.dialog.PDPageImagePreviewDialog;

/**
 * Selects the indicator of the current page in the image preview dialog.
 */
public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final PDPageImagePreviewDialog dialog;

    /**
     * @param dialog The image preview dialog, called for selectIndicator.
     */
    public PreviewPageChangeListener(PDPageImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // This is called on every selection, by swipe or by an indicator click's setCurrentItem,
        // keeping the indicator in step with the visible page.
        dialog.selectIndicator(position);
    }
}
