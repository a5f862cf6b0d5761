/*
 * Remove button in the freebie detail sheet: it swaps the sheet back to its select state by hiding
 * remove and showing select at full opacity, then clicks the remove button in the underlying list
 * row so that row's own listener does the work.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;

public final class FreebieRemoveClickListener implements View.OnClickListener {
    public final FreebieDetailBottomSheetFragment fragment;

    public FreebieRemoveClickListener(FreebieDetailBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FreebieDetailBottomSheetFragment f = fragment;
        f.removeButton.setVisibility(View.GONE);
        f.selectButton.setAlpha(1.0f);
        f.selectButton.setVisibility(View.VISIBLE);
        f.itemHolder.itemView.findViewById(R.id.freebie_remove_button).performClick();
    }
}
