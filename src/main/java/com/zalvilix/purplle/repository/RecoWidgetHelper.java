/*
 * Static helpers that shape recommendation and cart-offer data for list display. buildRecoList
 * turns each RecoUrls entry into a CartItemList with a view type, an optional offer-map
 * replacement and rounded-corner flags. filterOfferItems picks one offer's cart items, puts paid
 * ones before free ones and marks the first and last.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;
import android.net.Uri;

import androidx.collection.ArrayMap;

import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.CartItemList;

import java.util.ArrayList;
import java.util.HashMap;

import app.helpers.TaggedString;

public final class RecoWidgetHelper {
    public Application         application;
    public ArrayList<CartItem> cartItems;
    public ArrayList<CartItem> secondaryCartItems;

    /**
     * The index counts every entry, so it matches positions in recoList. The offer map is looked
     * up by each reco URL's type query parameter. Null or empty input gives an empty list.
     */
    public static ArrayList buildRecoList(ArrayList recoList, ArrayMap offerMap) {
        ArrayList result = new ArrayList();
        if (recoList != null && !recoList.isEmpty()) {
            int index = 0;
            for (RecoUrls reco : (ArrayList<RecoUrls>) recoList) {
                CartItemList itemList = new CartItemList();
                TaggedString taggedString = new TaggedString();
                taggedString.text = reco.getRecoUrl();
                taggedString.code = index;
                String type = reco.getRecoType();
                Uri uri = Uri.parse(reco.getRecoUrl());
                HashMap paramMap = new HashMap();
                // Query parameters with empty values are dropped, so they cannot supply the
                // offer-map key.
                for (String paramName : uri.getQueryParameterNames()) {
                    String paramValue = uri.getQueryParameter(paramName);
                    if (paramValue != null && !paramValue.isEmpty()) {
                        paramMap.put(paramName, paramValue);
                    }
                }
                // Short product recos get view type 27. When the offer map has an entry for the
                // URL's type parameter, that entry replaces the reco and the view type becomes 28.
                if (type.equalsIgnoreCase("product-short")) {
                    itemList.setViewType(27);
                    reco.setType(27);
                    if (offerMap.get((String) paramMap.get("type")) != null) {
                        itemList.setRecoUrls((RecoUrls) offerMap.get((String) paramMap.get("type")));
                        itemList.setViewType(28);
                    } else {
                        itemList.setRecoUrls(reco);
                    }
                } else {
                    // Other recos get view type 4; an offer-map entry still replaces the reco but
                    // keeps view type 4.
                    itemList.setViewType(4);
                    reco.setType(4);
                    // Top corners round at the list start or after a product-short entry, bottom
                    // corners at the end or before one. Example: types grid, product-short, grid
                    // give both the first and third entries top and bottom rounding.
                    if (index == 0) {
                        reco.setHasTopRadius(true);
                    } else if (index - 1 >= 0 && ((RecoUrls) recoList.get(index - 1)).getRecoType().equalsIgnoreCase("product-short")) {
                        reco.setHasTopRadius(true);
                    }
                    if (index == recoList.size() - 1) {
                        reco.setHasBottomRadius(true);
                    } else if (index + 1 < recoList.size() && ((RecoUrls) recoList.get(index + 1)).getRecoType().equalsIgnoreCase("product-short")) {
                        reco.setHasBottomRadius(true);
                    }
                    // The corner flags stay on the reco even when an offer entry takes its place
                    // in the list item.
                    if (offerMap.get((String) paramMap.get("type")) != null) {
                        itemList.setRecoUrls((RecoUrls) offerMap.get((String) paramMap.get("type")));
                    } else {
                        itemList.setRecoUrls(reco);
                    }
                }
                result.add(itemList);
                index++;
            }
        }
        return result;
    }

    /**
     * Matches items whose offer UI has this offer id and a non-null offer type; a null offerId
     * matches nothing. Example: cart [free A, paid B] gives [B, A], with B flagged first and A
     * last.
     */
    public static ArrayList filterOfferItems(String offerId, ArrayList cartItems) {
        ArrayList result = new ArrayList();
        ArrayList freeItems = new ArrayList();
        for (CartItem item : (ArrayList<CartItem>) cartItems) {
            if (item.getCartOfferUI() != null
                    && item.getCartOfferUI().getOfferId() != null
                    && item.getCartOfferUI().getOfferId().equals(offerId)
                    && item.getCartOfferUI().getOfferType() != null) {
                if (item.getCartOfferUI().isFreeProduct()) {
                    freeItems.add(item);
                } else {
                    result.add(item);
                }
            }
        }
        result.addAll(freeItems);
        // A single match gets both flags; flags already set on items are not cleared here.
        if (result.size() > 0) {
            ((CartItem) result.get(0)).setFirstItemInList(true);
            ((CartItem) result.get(result.size() - 1)).setLastItemInList(true);
        }
        return result;
    }
}
