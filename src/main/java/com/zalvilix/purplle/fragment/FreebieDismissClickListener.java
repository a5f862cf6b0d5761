/*
 * Click listener that dismisses the freebie detail bottom sheet it was built with. The clicked
 * view is not used.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class FreebieDismissClickListener implements View.OnClickListener {
    public final FreebieDetailBottomSheetFragment fragment;

    public FreebieDismissClickListener(FreebieDetailBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
