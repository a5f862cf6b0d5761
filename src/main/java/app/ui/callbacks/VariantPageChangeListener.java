package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;

/**
 * Updates the dot indicators of the variant sheet when a page is selected.
 */
public final class VariantPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VariantBottomSheetDialogNew sheet;

    /**
     * @param sheet The dialog instance holding the ViewPager2 and its images.
     */
    public VariantPageChangeListener(VariantBottomSheetDialogNew sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onPageSelected(int position) {
        // Reads sheet.productImages at each selection, so the indicators reflect the list the
        // sheet holds at that moment. Position is 0-based.
        sheet.updateDotIndicators(sheet.productImages, position);
    }
}
