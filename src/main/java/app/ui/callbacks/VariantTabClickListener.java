package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;

/**
 * Moves the variant sheet's pager to the clicked position.
 */
public final class VariantTabClickListener implements View.OnClickListener {

    public final VariantBottomSheetDialogNew sheet;
    /**
     * The position is fixed per instance, so each tab view needs its own listener.
     */
    public final int position;

    /**
     * @param sheet    The dialog holding the ViewPager2.
     * @param position The page to show when clicked.
     */
    public VariantTabClickListener(VariantBottomSheetDialogNew sheet, int position) {
        this.sheet = sheet;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // True animates the scroll. ViewPager2 clamps an index past the last page.
        sheet.viewPager.setCurrentItem(position, true);
    }
}
