package app.ui.callbacks;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;
import com.zalvilix.purplle.model.ItemDetail.ItemsItem;

import java.util.List;

/**
 * A tapped quantity chip of the variant sheet selects the quantity item at the chip's tag (its
 * place in the price map, which follows the quantity items) and binds it as the sheet's first
 * load does; the tapped chip is styled as selected and the others as not.
 */
public final class VariantChipCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final VariantBottomSheetDialogNew sheet;

    public VariantChipCheckedListener(VariantBottomSheetDialogNew sheet) {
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
        List<ItemsItem> quantityItems = sheet.variantsResponse.getVariants().getQuantity().getItems();
        int index = (Integer) checked.getTag();
        if (index < quantityItems.size() && quantityItems.get(index) != null) {
            ItemsItem item = quantityItems.get(index);
            sheet.selectedItem = item;
            sheet.bindItem(item);
            sheet.updateCartButton(item);
            sheet.updateWishlistState(item.getProductId());
        }
    }
}
