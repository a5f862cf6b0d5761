/*
 * Background step that, on a successful notify-me response, records a notify_me analytics event
 * for the popup item and then passes the response on. List type, source, position and x id are
 * taken from one of three places: the listing defaults, the recommendation flag, or the item's own
 * recommendation feature type. The event is built with the app's current page context, and the
 * original resource is posted to resultLiveData in every case.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.analytics.AnalyticsTracker;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;

import app.model2.ProductDetails2;

import analytics2.EventDataBuilder;

public final class NotifyMeTask implements Runnable {
    public final Resource resource;
    public final ListPopupMenuItem popupItem;
    public final int offset;
    public final String recoXId;
    public final boolean isRecommendation;
    public final String recoWidgetId;
    public final int pageIndex;
    public final MutableLiveData resultLiveData;

    public NotifyMeTask(Resource resource, ListPopupMenuItem popupItem, int positionOffset, String recoXId, boolean isRecommendation,
                        String recoWidgetId, int pageIndex, MutableLiveData resultLiveData) {
        this.resource = resource;
        this.popupItem = popupItem;
        this.offset = positionOffset;
        this.recoXId = recoXId;
        this.isRecommendation = isRecommendation;
        this.recoWidgetId = recoWidgetId;
        this.pageIndex = pageIndex;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        // An event is sent only when the data is present and its status matches the success
        // string, ignoring case; a null status sends nothing.
        if (resource.data != null && ((OutOfStockNotify) resource.data).getStatus() != null
                && ((OutOfStockNotify) resource.data).getStatus().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.success))) {
            String listType = PurplleApplication.appContext.getString(R.string.listing_item);
            String listSource = PurplleApplication.appContext.getString(R.string.default_str);
            // Listing positions become 1-based relative to the offset. For example, item position
            // 7 with offset 2 gives 6.
            int itemPos = popupItem.getItemposition() - offset + 1;
            String xId = recoXId;
            if (isRecommendation) {
                listType = PurplleApplication.appContext.getString(R.string.recommendation);
                listSource = recoWidgetId;
                // Recommendation positions ignore the offset, so position 7 gives 8.
                itemPos = popupItem.getItemposition() + 1;
            }
            String listPosition = String.valueOf(itemPos);
            // An item whose feature type is the recommendation string overrides all four values
            // with its own widget id, x id and 1-based position, even when isRecommendation is
            // false.
            if (popupItem.getFeatureType() != null && popupItem.getFeatureType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.recommendation))) {
                listType = popupItem.getFeatureType();
                listSource = popupItem.getRecoWidgetId();
                listPosition = String.valueOf(popupItem.getItemposition() + 1);
                xId = popupItem.getRecoXId();
            }
            ProductDetails2 productDetails1 = AnalyticsTracker.newPricedItemEventWithX(this.pageIndex, ((OutOfStockNotify) resource.data).getDataPricing(),
                    PurplleApplication.instance.currentPageType,
                    PurplleApplication.instance.currentPageTypeValue,
                    PurplleApplication.instance.currentPageExtra,
                    popupItem.getItemId(),
                    listType,
                    listSource,
                    listPosition, xId,
                    PurplleApplication.appContext.getString(R.string.default_str),
                    popupItem.getEmailId(),
                    PurplleApplication.appContext.getString(R.string.page));
            EventDataBuilder.trackEvent(PurplleApplication.appContext, "notify_me", productDetails1);
        }
        // Posted whether or not an event was sent, so observers always receive the response.
        resultLiveData.postValue(this.resource);
    }
}
