/*
 * When the variant list stops scrolling, marks one chip in the sheet's filter chip group as
 * selected and resets the others. It uses the sheet's layout manager, chip group, recycler and
 * styleChip. The selected chip is the one whose Integer tag equals half the first visible item
 * position. If the list cannot scroll further down, a second pass instead selects the chip tagged
 * with the last child index. Every chip tag must be an Integer.
 */
package app.ui.callbacks;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;

/**
 * Highlights the filter chip matching the variant list position once scrolling stops.
 */
public final class VariantChipScrollListener extends RecyclerView.OnScrollListener {

    public final VariantBottomSheetDialogNew sheet;

    public VariantChipScrollListener(VariantBottomSheetDialogNew sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Runs once per settled scroll, not on each dragging or settling change.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisibleItemPosition = sheet.layoutManager.findFirstVisibleItemPosition();
            // Integer division maps two list rows to one chip, so positions 4 and 5 both give chip
            // 2. With no visible item the position is -1, and -1 / 2 truncates to 0, which selects
            // the first chip.
            int firstPosition = (firstVisibleItemPosition / 2);

            for (int i = 0; i < sheet.filterChipGroup.getChildCount(); i++) {
                Chip chip = (Chip) sheet.filterChipGroup.getChildAt(i);

                // The boxed tag is compared with an autoboxed int. A non-Integer tag throws
                // ClassCastException and a null tag throws NullPointerException.
                if (((Integer) chip.getTag()).equals(firstPosition)) {
                    chip.setTextColor(ContextCompat.getColor(sheet.getContext(),
                            R.color.address_black));
                    chip.setChipBackgroundColor(ColorStateList.valueOf(
                            ContextCompat.getColor(sheet.getContext(),
                                    R.color.secondary_purple_color_revamp)));
                    // Text colour is the same in both branches; only the background and
                    // styleChip's flag mark the selection.
                    sheet.styleChip(chip, true);

                } else {
                    chip.setTextColor(ContextCompat.getColor(sheet.getContext(),
                            R.color.address_black));
                    chip.setChipBackgroundColor(ColorStateList.valueOf(
                            ContextCompat.getColor(sheet.getContext(),
                                    R.color.gray_background_listing)));
                    sheet.styleChip(chip, false);
                }
            }

            // canScrollVertically(1) is false at the bottom of the list; this pass then overrides
            // whatever chip the first pass picked.
            if (!sheet.variantRecycler.canScrollVertically(1)) {
                for (int i = 0; i < sheet.filterChipGroup.getChildCount(); i++) {
                    Chip chip = (Chip) sheet.filterChipGroup.getChildAt(i);

                    // With 5 chips the last index is 4, so the chip tagged 4 is selected and every
                    // other chip is reset.
                    if (((Integer) chip.getTag()).equals(sheet.filterChipGroup.getChildCount() - 1)) {
                        chip.setTextColor(ContextCompat.getColor(sheet.getContext(),
                                R.color.address_black));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(
                                ContextCompat.getColor(sheet.getContext(),
                                        R.color.secondary_purple_color_revamp)));
                        sheet.styleChip(chip, true);

                    } else {
                        chip.setTextColor(ContextCompat.getColor(sheet.getContext(),
                                R.color.address_black));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(
                                ContextCompat.getColor(sheet.getContext(),
                                        R.color.gray_background_listing)));
                        sheet.styleChip(chip, false);
                    }
                }
            }
        }
    }
}
