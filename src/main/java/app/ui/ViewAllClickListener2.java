/*
 * On click, re-runs the adapter's star-rating binding for this holder, passing the _1 string
 * resource and true.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ViewAllClickListener2 implements View.OnClickListener {

    private final ProductDetailAdapter adapter;

    private final ProductDetailAdapter.ProductDetailViewHolder viewHolder;

    public ViewAllClickListener2(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        adapter.bindStarRating(adapter.context.getString(R.string._1), viewHolder, true);
    }
}
