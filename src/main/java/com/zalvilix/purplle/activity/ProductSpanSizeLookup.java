/*
 * Span-size rule for the product detail grid: each position's span comes from the type of the
 * adapter item at that index.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

import java.util.List;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ProductDetailActivity activity;

    public ProductSpanSizeLookup(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        ProductDetailActivity activity = this.activity;
        List<ProductOverViewList> items = activity.productAdapter.items;
        // items of type 0 take one column, everything else the full row
        if (items != null && position < items.size() && activity.productAdapter.items.get(position).getTypes() == 0) {
            return 1;
        }
        return 2;
    }
}
