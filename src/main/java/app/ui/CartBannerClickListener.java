/*
 * Forwards a tap on a cart banner to the ShopBagActivity held by the adapter's listener field. It
 * passes the tapped view, the stored position and the cart list's elite banner API string.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartBannerClickListener implements View.OnClickListener {

    public final CartAdapter2 owner;
    public final int position;
    public final CartItemList cartItemList;

    /**
     * The position is captured here, so later reordering of the list does not change what onClick
     * reports.
     */
    public CartBannerClickListener(CartAdapter2 owner, int position, CartItemList cartItemList) {
        this.owner = owner;
        this.position = position;
        this.cartItemList = cartItemList;
    }

    @Override
    public void onClick(View sender) {
        ShopBagActivity shopBagActivity = owner.listener;
        String eliteBannerApi = cartItemList.getEliteBannerApi();
        shopBagActivity.onItemClick(sender, this.position, eliteBannerApi);
    }
}
