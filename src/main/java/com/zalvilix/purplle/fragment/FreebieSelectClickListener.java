/*
 * Select button in the freebie detail sheet. It acts only when the host listener is a
 * ChoiceOfFreebieActivity with its pendingSelection flag set. In that case it swaps the select
 * button for the remove button and clicks the matching select button in the list row, so that
 * row's own handler runs.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ChoiceOfFreebieActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class FreebieSelectClickListener implements View.OnClickListener {
    public final FreebieDetailBottomSheetFragment fragment;

    public FreebieSelectClickListener(FreebieDetailBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FreebieDetailBottomSheetFragment f = fragment;
        ItemClickListener host = f.util;
        // Any other host, or a flag that is false, makes this click do nothing.
        if (host instanceof ChoiceOfFreebieActivity && ((ChoiceOfFreebieActivity) host).pendingSelection) {
            f.selectButton.setVisibility(View.GONE);
            f.removeButton.setVisibility(View.VISIBLE);
            f.itemHolder.itemView.findViewById(R.id.freebie_select_button).performClick();
        }
    }
}
