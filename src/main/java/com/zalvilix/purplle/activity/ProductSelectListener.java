/*
 * Item click listener bound to one activity and one product id; each click posts a new request
 * built from that click's popup entry.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import app.api.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.HashMap;

/**
 * Picking a popup entry sends a "notifyme" POST for this product. The request carries the chosen
 * entry's email and phone, and GalbeNixCallback handles the reply.
 */
public final class ProductSelectListener implements ItemClickListener {
    public final GalbeNixActivity activity;
    public final String productId;

    public ProductSelectListener(GalbeNixActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // The clicked object must be a ListPopupMenuItem, or the cast throws a ClassCastException.
        ListPopupMenuItem item = (ListPopupMenuItem) object;
        String email = item.getEmailId();
        String phone = item.getPhone();
        HashMap<String, String> params = new HashMap<>();
        // Parameter keys are read from string resources through the application instance rather
        // than written as literals.
        params.put(PurplleApplication.instance.getString(R.string.product_id), productId);
        params.put(PurplleApplication.instance.getString(R.string.email), email);
        params.put(PurplleApplication.instance.getString(R.string.phone), phone);
        // Each request gets its own callback, built around the same activity.
        ApiUtils.sendPostRequest(activity, params, "notifyme", new GalbeNixCallback(activity));
    }
}
