/*
 * Background step that turns a successful recommendation-widget result into a
 * ProductDetailResponse holding one ProductOverViewList, then posts it with the original tag. A
 * widget with items gets the frequently-bought layout after its items are filtered in place. Null
 * data or an empty or missing item list gets a no-height placeholder, and a non-success result
 * posts nothing.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;
import app.helpers.TaggedString;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

public final class RecoWidgetTask implements Runnable {
    public final MutableLiveData liveData;
    public final MutableLiveData resultLiveData;
    public final String deeplink;

    public RecoWidgetTask(MutableLiveData liveData, String deeplink, MutableLiveData resultLiveData) {
        this.liveData = liveData;
        this.deeplink = deeplink;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        if (((Pair<Resource<RecoWidget>, TaggedString>) liveData.getValue()).first.status == Status.SUCCESS) {
            RecoWidget data = ((Pair<Resource<RecoWidget>, TaggedString>) liveData.getValue()).first.data;
            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                ProductOverViewList mProductOverViewList = new ProductOverViewList();
                mProductOverViewList.setTypes(R.layout.frequently_bought_layout);
                mProductOverViewList.setWidgetId(data.getWidgetId());
                // Drop items that are inactive, out of stock or carry unparsable flags.
                for (int j = 0; j < data.getItems().size(); j++) {
                    // An item survives only when both active and stockStatus parse as nonzero
                    // integers. For example, "1"/"3" stays, while "1"/"0", "yes"/"1" and " 1"/"1"
                    // are dropped, because toIntOrNull sees the untrimmed text. The null checks
                    // come first, so the unboxing comparisons with 0 never meet null.
                    if (data.getItems().get(j).getActive() == null || data.getItems().get(j).getStockStatus() == null || data.getItems().get(j).getActive().trim().isEmpty() || data.getItems().get(j).getStockStatus().trim().isEmpty() ||
                            StringsKt.toIntOrNull(data.getItems().get(j).getActive()) == null || StringsKt.toIntOrNull(data.getItems().get(j).getStockStatus()) == null
                            || StringsKt.toIntOrNull(data.getItems().get(j).getActive()) == 0 || StringsKt.toIntOrNull(data.getItems().get(j).getStockStatus()) == 0) {
                        // The removal changes the widget's own list, so the value held by the
                        // source LiveData changes too.
                        data.getItems().remove(j);
                        // Stepping back re-checks index j, which now holds the element that
                        // followed the removed one.
                        j--;
                    }
                }
                // With fewer than two survivors, the item list is left unset while the
                // frequently-bought layout and titles are still applied.
                if (data.getItems().size() >= 2) {
                    mProductOverViewList.setProductRecoItemsList(data.getItems());
                }
                mProductOverViewList.setExperimentalId(data.getxId());
                mProductOverViewList.setRecTitle(data.getTitle());
                mProductOverViewList.setRecSubTitle(data.getSubTitle());
                // The response is marked as loaded in both branches.
                mProductOverViewList.setAsyncResponseLoaded(true);
                mProductOverViewList.setLinkDeeplink(deeplink);
                productDetailResponse.setItemData(mProductOverViewList);
            } else {
                ProductOverViewList mProductOverViewList = new ProductOverViewList();
                mProductOverViewList.setAsyncResponseLoaded(true);
                mProductOverViewList.setTypes(R.layout.no_height_layout);
                productDetailResponse.setItemData(mProductOverViewList);
            }
            // The tag from the source pair is reused unchanged.
            Pair<Resource<ProductDetailResponse>, TaggedString> responsePair = Pair.create(Resource.success(productDetailResponse), ((Pair<Resource<RecoWidget>, TaggedString>) liveData.getValue()).second);
            resultLiveData.postValue(responsePair);
        }
    }
}
