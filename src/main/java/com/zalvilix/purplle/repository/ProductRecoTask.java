/*
 * Runnable that turns a RecoWidget response into a ProductDetailResponse wrapping one
 * ProductOverViewList and posts it with the same tag. The response is held in sourceLiveData as a
 * Pair of Resource and TaggedString. A widget with items becomes an item whose type follows the
 * widget type and which carries the items, ids, titles and linkDeeplink. A widget with no items
 * becomes an item using the no-height layout. Nothing is posted unless the resource status is
 * SUCCESS.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

public final class ProductRecoTask implements Runnable {

    public final MutableLiveData sourceLiveData;

    /**
     * Copied unchanged onto the built item when the widget has items; the no-height path does not
     * use it.
     */
    public final String linkDeeplink;

    public final MutableLiveData resultLiveData;

    public ProductRecoTask(MutableLiveData sourceLiveData, String linkDeeplink, MutableLiveData resultLiveData) {
        this.sourceLiveData = sourceLiveData;
        this.linkDeeplink = linkDeeplink;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        Resource resource = (Resource) ((Pair) sourceLiveData.getValue()).first;
        if (resource.status == Status.SUCCESS) {
            RecoWidget recoWidget = (RecoWidget) ((Resource) ((Pair) sourceLiveData.getValue()).first).data;
            ProductOverViewList productOverViewList;
            // Null data, null items and an empty list all take the no-height path, so every
            // successful resource still posts a result.
            if (recoWidget != null && recoWidget.getItems() != null && recoWidget.getItems().size() > 0) {
                productOverViewList = new ProductOverViewList();
                productOverViewList.setAsyncResponseLoaded(true);
                String widgetType;
                // Both product-text and product-full give type 40, and product-image gives 42. Any
                // other widget type, or null, leaves the item's type unset.
                if ((widgetType = recoWidget.getWidgetType()) != null) {
                    if (widgetType.equalsIgnoreCase("product-text") || widgetType.equalsIgnoreCase("product-full")) {
                        productOverViewList.setTypes(40);
                    } else if (widgetType.equalsIgnoreCase("product-image")) {
                        productOverViewList.setTypes(42);
                    }
                }

                productOverViewList.setWidgetId(recoWidget.getWidgetId());
                productOverViewList.setProductRecoItemsList(recoWidget.getItems());
                productOverViewList.setExperimentalId(recoWidget.getxId());
                productOverViewList.setRecTitle(recoWidget.getTitle());
                productOverViewList.setRecSubTitle(recoWidget.getSubTitle());
                productOverViewList.setAsyncResponseLoaded(true);
                productOverViewList.setLinkDeeplink(linkDeeplink);
                productDetailResponse.setItemData(productOverViewList);
            } else {
                productOverViewList = new ProductOverViewList();
                productOverViewList.setAsyncResponseLoaded(true);
                productOverViewList.setTypes(R.layout.no_height_layout);
                productDetailResponse.setItemData(productOverViewList);
            }

            // postValue can be called from a worker thread. The tag is read again from
            // sourceLiveData at posting time.
            resultLiveData.postValue(
                    Pair.create(
                            Resource.success(productDetailResponse),
                            ((Pair<?, TaggedString>) sourceLiveData.getValue()).second
                    )
            );
        }
    }
}
