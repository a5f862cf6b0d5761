/*
 * Handles a tap on a more-products row's add-to-cart button and picks the action from the button's
 * current label. The add-to-cart and notify-me labels forward the product to the adapter's item
 * listener. The go-to-cart label opens ShopBagActivity, and any other label does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.common.MoreProductItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class MoreProductClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final int position;
    public final MoreProductItem product;

    public MoreProductClickListener(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder holder, int position, MoreProductItem product) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        final ItemClickListener callback = adapter.listener;
        // The tag is set to the captured position before any branch runs, even when no action
        // follows.
        holder.getAddToCart().setTag(position);
        Context context = adapter.context;
        // Labels are compared with localized string resources, so a match requires the button's
        // text to equal the current locale's string exactly.
        if (holder.getAddToCart().getText().equals(context.getResources().getString(R.string.add_to_cart2))) {
            callback.onItemClick(v, position, product);
        } else if (holder.getAddToCart().getText().equals(context.getResources().getString(R.string.go_to_cart_small))) {
            context.startActivity(new Intent(context, ShopBagActivity.class));
        } else if (holder.getAddToCart().getText().equals(context.getResources().getString(R.string.notify_me_text))) {
            callback.onItemClick(v, position, product);
        }
    }
}
