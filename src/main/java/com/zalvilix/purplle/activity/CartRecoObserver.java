/*
 * Handles the result of loading recommendations for one cart row, which is identified by its list
 * position and the request URL. When the result has recommended items, it copies the widget data
 * into the row's RecoUrls, chooses the row's view type from the widget type, and stores the
 * RecoUrls in the cart view model under the URL's "type" query parameter. An empty result or an
 * error gives the row view type 5. In each case only that row of the adapter is told to redraw.
 */
package com.zalvilix.purplle.activity;

import android.net.Uri;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.RecoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CartRecoObserver implements Observer<Pair<Resource<RecoItem>, String>> {
    public final ShopBagActivity bagActivity;
    public final int position;
    public final String url;

    public CartRecoObserver(ShopBagActivity bagActivity, int position, String url) {
        this.bagActivity = bagActivity;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onChanged(Pair<Resource<RecoItem>, String> listResourcePair) {
        List<CartItemList> items = bagActivity.cartAdapter.cartItems;
        int pos = position;
        CartItemList item = items.get(pos);
        // Set for every status, including LOADING, before the status is checked.
        item.setAsyncResponseLoaded(true);

        switch (listResourcePair.first.status) {
            case SUCCESS:
                RecoItem data = listResourcePair.first.data;
                // The row falls back to view type 5 when it has no RecoUrls to fill or the
                // response has no items; a list of size 0 counts as empty.
                if (item.getRecoUrls() == null || data == null || data.getRecItems() == null || data.getRecItems().size() <= 0) {
                    item.setViewType(5);
                    bagActivity.cartAdapter.notifyItemChanged(pos);
                    return;
                } else {
                    item.setCartSubtotal(bagActivity.addressId);

                    RecoUrls recoUrls = item.getRecoUrls();
                    String type = data.getWidgetType();
                    // The match ignores case, and any other widget type leaves both the row's and
                    // the RecoUrls' view type as they were.
                    if (type.equalsIgnoreCase("product-short")) {
                        item.setViewType(28);
                        recoUrls.setType(28);
                    } else if (type.equalsIgnoreCase("product-text")) {
                        item.setViewType(4);
                        recoUrls.setType(4);
                    }

                    recoUrls.setWidgetId(data.getWidgetId());
                    recoUrls.setItems(data.getRecItems());
                    recoUrls.setExperimentalId(data.getExperimentalId());
                    recoUrls.setRecTitle(data.getTitle());

                    Uri uri = Uri.parse(url);
                    Map<String, String> queryTypeParams = new HashMap<>();

                    // Only parameters with a non-empty value are kept, so for a URL ending
                    // "?type=cart&page=" the map is {type=cart}. A URL without a type makes the
                    // lookup below return null.
                    Set<String> queryParamsNames = uri.getQueryParameterNames();
                    for (String key : queryParamsNames) {
                        String value = uri.getQueryParameter(key);
                        if (value != null && !value.isEmpty())
                            queryTypeParams.put(key, value);
                    }
                    bagActivity.cartViewModel.recoUrls.put(queryTypeParams.get("type"), recoUrls);
                    bagActivity.cartAdapter.notifyItemChanged(pos);
                }
                break;
            case ERROR:
                item.setViewType(5);
                bagActivity.cartAdapter.notifyItemChanged(pos);
            // LOADING and NETWORK_ERROR end here, and the row keeps its view type; only the loaded
            // flag was changed.
            default:
        }
    }
}
