package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

/**
 * The product page's add-to-cart popup recommendations (the listing response's atcPopupRequests):
 * each successful widget is kept in the page's timeMap under its position, which a variant change
 * clears. Other states change nothing.
 */
public final class RecoWidgetObserver implements Observer {
    public final ProductDetailActivity activity;

    public RecoWidgetObserver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Resource<ProductDetailResponse> resource = (Resource<ProductDetailResponse>) ((Pair) value).first;
        if (resource.status == Status.SUCCESS && resource.data != null && resource.data.getAlsoBoughtWidget() != null) {
            activity.getTimeMap().put(resource.data.getRecoPosition(), resource.data.getAlsoBoughtWidget());
        }
    }
}
