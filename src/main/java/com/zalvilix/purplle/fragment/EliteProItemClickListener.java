/*
 * Handles a tap on an offered gift in the elite pro sheet, reaching the fragment through the
 * FreebieOfferObserver that built the adapter. It keeps a single selection in
 * fragment.currentPosition, where -1 means nothing is selected. Each tap selects, deselects or
 * moves that selection and redraws only the rows it touches. It then enables or disables the
 * confirm view, rootMaterialCardView, to match, and reports the click through trackClick.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class EliteProItemClickListener implements ItemClickListener {
    public final FreebieOfferObserver observer;

    public EliteProItemClickListener(FreebieOfferObserver freebieOfferObserver) {
        this.observer = freebieOfferObserver;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        EliteProBottomSheetFragment eliteProBottomSheetFragment = this.observer.fragment;
        // The tapped product's id is recorded before the branch, so even a deselecting tap is
        // reported with the product that was tapped.
        eliteProBottomSheetFragment.actionItem = eliteProBottomSheetFragment.offerProducts.get(i).getProductId();
        eliteProBottomSheetFragment.actionDetail = eliteProBottomSheetFragment.joiningGifttitle;
        int i2 = eliteProBottomSheetFragment.currentPosition;
        // Three cases follow. With currentPosition -1, tapping row 2 selects row 2. With row 2
        // selected, tapping row 2 again clears the selection back to -1. With row 2 selected,
        // tapping row 4 redraws rows 2 and 4 and selects row 4.
        if (i2 == -1) {
            eliteProBottomSheetFragment.actionName = eliteProBottomSheetFragment.getContext().getString(R.string.select_untranslatable).toLowerCase();
            eliteProBottomSheetFragment.currentPosition = i;
            eliteProBottomSheetFragment.selectedProduct = eliteProBottomSheetFragment.offerProducts.get(i);
            eliteProBottomSheetFragment.adapter.notifyItemChanged(i);
        } else if (i2 == i) {
            eliteProBottomSheetFragment.actionName = eliteProBottomSheetFragment.getContext().getString(R.string.remove_untranslatable).toLowerCase();
            eliteProBottomSheetFragment.currentPosition = -1;
            eliteProBottomSheetFragment.selectedProduct = null;
            eliteProBottomSheetFragment.adapter.notifyItemChanged(i);
        } else {
            eliteProBottomSheetFragment.actionName = eliteProBottomSheetFragment.getContext().getString(R.string.select_untranslatable).toLowerCase();
            // The old row is redrawn before currentPosition is overwritten; swapping these steps
            // would redraw the new row twice and leave the old row looking selected.
            eliteProBottomSheetFragment.adapter.notifyItemChanged(eliteProBottomSheetFragment.currentPosition);
            eliteProBottomSheetFragment.adapter.notifyItemChanged(i);
            eliteProBottomSheetFragment.currentPosition = i;
            eliteProBottomSheetFragment.selectedProduct = eliteProBottomSheetFragment.offerProducts.get(i);
        }
        // The confirm view's style follows the selection as it stands after the update, so
        // clearing the only selection disables it.
        if (eliteProBottomSheetFragment.currentPosition == -1) {
            View button = eliteProBottomSheetFragment.binding.rootMaterialCardView;
            // The disabled look is built from the 8dp and 1dp dimensions and the disabled border
            // and button colours.
            button.setBackground(KeyboardUtils.createRoundedBackground(eliteProBottomSheetFragment.getContext().getResources().getDimension(R.dimen._8dp), eliteProBottomSheetFragment.getContext().getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(eliteProBottomSheetFragment.getContext(), R.color.elite_pro_border_disabled), ContextCompat.getColor(eliteProBottomSheetFragment.getContext(), R.color.elite_pro_button_disabled)));
            eliteProBottomSheetFragment.binding.rootMaterialCardView.setTextColor(eliteProBottomSheetFragment.getContext().getResources().getColor(R.color.variant_border_color));
            eliteProBottomSheetFragment.binding.rootMaterialCardView.setEnabled(false);
        } else {
            eliteProBottomSheetFragment.binding.rootMaterialCardView.setBackground(eliteProBottomSheetFragment.getContext().getResources().getDrawable(R.drawable.button_rounded_solid_purple));
            eliteProBottomSheetFragment.binding.rootMaterialCardView.setTextColor(eliteProBottomSheetFragment.getContext().getResources().getColor(R.color.white));
            eliteProBottomSheetFragment.binding.rootMaterialCardView.setEnabled(true);
        }
        // The action name is the lower-cased select or remove string chosen in the branch above.
        eliteProBottomSheetFragment.trackClick(eliteProBottomSheetFragment.actionName, eliteProBottomSheetFragment.actionItem, eliteProBottomSheetFragment.actionDetail, eliteProBottomSheetFragment.actionSource, eliteProBottomSheetFragment.offerId);
    }
}
