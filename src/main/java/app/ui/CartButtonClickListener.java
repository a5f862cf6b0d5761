/*
 * Handles taps on a product row's cart button by reading the button's current label. The
 * add-to-cart and notify-me labels both pass the tap, row position and item to the adapter's event
 * listener, the go-to-cart label opens the shopping bag screen, and any other label does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class CartButtonClickListener implements View.OnClickListener {
    public final ShopListingAdapter.ListingViewHolder actionHolder;
    public final ShopListingAdapter adapter;
    public final Items item;
    public final int position;

    public CartButtonClickListener(int i, Items items, ShopListingAdapter.ListingViewHolder listingViewHolder, ShopListingAdapter shopListingAdapter) {
        this.adapter = shopListingAdapter;
        this.actionHolder = listingViewHolder;
        // The position is fixed when the listener is built, so it is the row index at bind time
        // rather than the holder's current adapter position.
        this.position = i;
        this.item = items;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.adapter.eventListener;
        // Labels are compared with string resources, so the branch depends on the text last set on
        // the button.
        if (this.actionHolder.getAddToCartButton().getText().equals(this.adapter.context.getResources().getString(R.string.add_to_cart2))) {
            listener.onItemClick(view, this.position, this.item);
        } else if (this.actionHolder.getAddToCartButton().getText().equals(this.adapter.context.getResources().getString(R.string.go_to_cart_small))) {
            this.adapter.context.startActivity(new Intent(this.adapter.context, ShopBagActivity.class));
        } else if (this.actionHolder.getAddToCartButton().getText().equals(this.adapter.context.getResources().getString(R.string.notify_me_text))) {
            listener.onItemClick(view, this.position, this.item);
        }
    }
}
