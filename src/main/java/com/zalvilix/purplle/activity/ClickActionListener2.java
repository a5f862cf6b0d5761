package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

/**
 * Click listener shared by two targets: type 0 refreshes a {@link ProductDetailActivity},
 * any other type dismisses a {@link CommonBottomSheetCall}.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * type picks both the action and the expected target class; a target of the other class throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProductDetailActivity pdp = (ProductDetailActivity) this.target;
                // The product data is cleared before loadProductDetails(true) is called.
                pdp.clearProductData();
                pdp.loadProductDetails(true);
                return;
            default:
                ((CommonBottomSheetCall) this.target).dismiss();
                return;
        }
    }
}
