/*
 * Handles the similar-products response for one cart item shown at a known adapter row. An error
 * shows a toast. A success with items builds a type-28 RecoUrls and stores it on the cart item
 * with a pop-up title, refreshes that row and opens the similar-products pop-up. A success without
 * items shows a "no products" toast, and other statuses do nothing.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.RecoItem;

import org.apache.commons.lang.WordUtils;

/**
 * ✅ Reco observer - handles the similar-products response for a cart item
 */
public final class ShopBagRecoObserver implements Observer<Pair<Resource<RecoItem>, String>> {
    /**
     * ✅ Activity reference
     */
    public final ShopBagActivity activity;
    /**
     * Item that receives the recommendations and the pop-up title.
     */
    public final CartItem cartItem;
    /**
     * Adapter row refreshed after the update; it must be the row that shows cartItem.
     */
    public final int position;

    public ShopBagRecoObserver(ShopBagActivity activity, CartItem cartItem, int position) {
        this.activity = activity;
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onChanged(@Nullable Pair<Resource<RecoItem>, String> recoResponse) {
        switch (recoResponse.first.status) {
            case ERROR:
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                RecoItem recoItem = recoResponse.first.data;

                if (recoItem != null && recoItem.getRecItems() != null && recoItem.getRecItems().size() > 0) {
                    RecoUrls recoUrls = new RecoUrls();
                    // The type is always 28 for these recommendations.
                    recoUrls.setType(28);
                    recoUrls.setWidgetId(recoItem.getWidgetId());
                    recoUrls.setItems(recoItem.getRecItems());
                    recoUrls.setExperimentalId(recoItem.getExperimentalId());
                    recoUrls.setRecTitle(recoItem.getTitle());

                    cartItem.setRecoUrls(recoUrls);
                    // Marks the item as loaded once its recommendations are stored.
                    cartItem.setSimilarProdLoaded(true);

                    if (recoItem.getTitle() != null && !recoItem.getTitle().trim().isEmpty()) {
                        // WordUtils.capitalize upper-cases the first letter of each
                        // whitespace-separated word: "similar picks" becomes "Similar Picks"; a
                        // blank title falls back to the string resource.
                        cartItem.setPopUpTitle(WordUtils.capitalize(recoItem.getTitle()));
                    } else {
                        cartItem.setPopUpTitle(activity.getString(R.string.similar_products));
                    }

                    // The row is refreshed before the pop-up opens, and the pop-up reads the title
                    // just stored on the item.
                    activity.cartAdapter.notifyItemChanged(position);
                    activity.showSimilarProductsPopup(recoUrls, cartItem.getPopUpTitle());
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_products_error_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
