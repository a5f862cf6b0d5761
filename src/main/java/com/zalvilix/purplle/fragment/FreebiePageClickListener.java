/*
 * Click listener that moves the freebie sheet's product image pager to a page fixed when the
 * listener is created.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class FreebiePageClickListener implements View.OnClickListener {
    public final FreebieDetailBottomSheetFragment fragment;

    public final int pageIndex;

    public FreebiePageClickListener(FreebieDetailBottomSheetFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        // The true argument animates a smooth scroll to pageIndex instead of jumping straight to
        // it.
        fragment.productImageViewPager.setCurrentItem(pageIndex, true);
    }
}
