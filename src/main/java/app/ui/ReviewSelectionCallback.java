/*
 * Relays an item click from a nested list to ProductDetailAdapter.toggleFbtItem, adding the holder
 * and tag captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

public final class ReviewSelectionCallback implements ItemClickListener
{
    public final ProductDetailAdapter controller;

    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public final String tag;

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i11, Object obj)
    {
        // obj must be a List, and the clicked index i11 is passed last, after the holder and tag.
        this.controller.toggleFbtItem((List) obj, this.holder, this.tag, i11);
    }

    public ReviewSelectionCallback(ProductDetailAdapter productDetailAdapter, ProductDetailAdapter.ProductDetailViewHolder productDetailViewHolder, String str, int i11)
    {
        this.controller = productDetailAdapter;
        this.holder = productDetailViewHolder;
        this.tag = str;
    }
}
