package chips;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;

/**
 * A tapped filter chip of the variant sheet is styled as selected (the others as not) and the
 * variant list scrolls to its section. Two list rows belong to each chip, as the list's scroll
 * listener maps them back: chip 2 starts at row 4.
 */
public final class FilterChipListener implements ChipGroup.OnCheckedChangeListener {
    public final VariantBottomSheetDialogNew sheet;

    public FilterChipListener(VariantBottomSheetDialogNew sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        Chip checked = group.findViewById(checkedId);
        if (checked == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            boolean selected = chip == checked;
            chip.setTextColor(ContextCompat.getColor(sheet.getContext(), R.color.address_black));
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(sheet.getContext(),
                    selected ? R.color.secondary_purple_color_revamp : R.color.gray_background_listing)));
            sheet.styleChip(chip, selected);
        }
        sheet.layoutManager.scrollToPositionWithOffset((Integer) checked.getTag() * 2, 0);
    }
}
