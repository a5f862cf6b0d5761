package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

import java.util.List;

/**
 * The product page's add-to-cart context: the page copies the tapped row, widget index, notify
 * flow, ids and adapter rows here before each request, so the response is applied to the row that
 * was tapped even if the page's own fields change meanwhile.
 */
public final class ProductCartRepository {
    public Context context;
    public int position;
    public int widgetPosition;
    public boolean isNotifyFlow;
    public String productId;
    public String pageTitle;
    public String xId;
    public List<ProductOverViewList> items;
}
