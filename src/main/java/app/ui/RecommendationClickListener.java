/*
 * Turns a click on a recommendation row into a Bundle holding that row's recommended items, its
 * title and a view type of "item", and passes it to the adapter's listener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

import java.util.ArrayList;

public final class RecommendationClickListener implements View.OnClickListener {

    private final ProductDetailAdapter.ProductDetailViewHolder viewHolder;

    public RecommendationClickListener(final ProductDetailAdapter.ProductDetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The adapter is looked up at click time from the holder's binding adapter rather than
        // stored.
        ProductDetailAdapter adapter = (ProductDetailAdapter) viewHolder.getBindingAdapter();
        // The clicked view's tag must be an Integer position set during binding; a missing tag
        // fails on unboxing.
        int position = (Integer) view.getTag();
        ProductOverViewList item = adapter.items.get(position);
        Bundle arguments = new Bundle();
        Context ctx = adapter.context;
        // The keys come from string resources. The cast requires getRecItemList to return an
        // ArrayList of Parcelable items.
        arguments.putParcelableArrayList(ctx.getApplicationContext().getString(R.string
                .items_untranslatable), (ArrayList<? extends Parcelable>) item.getRecItemList());
        arguments.putString(ctx.getApplicationContext().getString(R.string.title), item.getRecTitle());
        arguments.putString(ctx.getApplicationContext().getString(R.string.view_type), "item");
        adapter.listener.onItemClick(view, position, arguments);
    }
}
