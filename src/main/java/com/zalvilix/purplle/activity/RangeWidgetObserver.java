package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.List;

import app.range.RangeItemUi;
import app.range.RangeWidgetView;

/**
 * Copies a range widget resource into the adapter row at rangeWidgetPosition, then refreshes that
 * one row.
 */
public final class RangeWidgetObserver implements Observer {
    public final RangeWidgetView rangeWidgetState;
    public final ProductDetailActivity activity;

    public RangeWidgetObserver(ProductDetailActivity activity, RangeWidgetView rangeWidgetState) {
        this.activity = activity;
        this.rangeWidgetState = rangeWidgetState;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        int i;
        String viewType;
        String widgetId;
        boolean isAsyncView;
        boolean isActive;
        String apiUrl;
        RangeWidgetDto viewDto;
        List<RangeItemUi> itemsUi;
        String loadType;
        String title;
        String widgetType;
        String xId;

        // status ordinal: 0 success, 2 loading
        switch (resource.status.ordinal()) {
            // Any status other than success or loading clears the row's range widget.
            default:
                activity.productAdapter.items.get(activity.rangeWidgetPosition).setRangeWidgetView(null);
                i = activity.rangeWidgetPosition;
                break;
            // Copies rangeWidgetState, changing only the fifth constructor argument, which is true
            // here and false on success.
            case 2: {
                viewType = rangeWidgetState.viewType;
                widgetId = rangeWidgetState.widgetId;
                isAsyncView = rangeWidgetState.isAsyncView;
                isActive = rangeWidgetState.isActive;
                apiUrl = rangeWidgetState.apiUrl;
                viewDto = rangeWidgetState.viewDto;
                itemsUi = rangeWidgetState.itemsUi;
                loadType = rangeWidgetState.loadType;
                title = rangeWidgetState.title;
                widgetType = rangeWidgetState.widgetType;
                xId = rangeWidgetState.xId;

                RangeWidgetView loadingState = new RangeWidgetView(viewType, widgetId, isAsyncView, isActive, true, apiUrl, viewDto, itemsUi, loadType, title, widgetType, xId);
                activity.productAdapter.items.get(activity.rangeWidgetPosition).setRangeWidgetView(loadingState);
                i = activity.rangeWidgetPosition;
                break;
            }
            case 0:
                RangeWidgetView data = (RangeWidgetView) resource.data;
                // A success with null data or no items clears the row, the same as the default
                // branch.
                if (data != null && data.itemsUi != null && !data.itemsUi.isEmpty()) {
                    viewType = data.viewType;
                    widgetId = data.widgetId;
                    isAsyncView = data.isAsyncView;
                    isActive = data.isActive;
                    apiUrl = data.apiUrl;
                    viewDto = data.viewDto;
                    itemsUi = data.itemsUi;
                    loadType = data.loadType;
                    title = data.title;
                    widgetType = data.widgetType;
                    xId = data.xId;

                    RangeWidgetView loadedState = new RangeWidgetView(viewType, widgetId, isAsyncView, isActive, false, apiUrl, viewDto, itemsUi, loadType, title, widgetType, xId);
                    activity.productAdapter.items.get(activity.rangeWidgetPosition).setRangeWidgetView(loadedState);
                    i = activity.rangeWidgetPosition;
                    break;
                }
                activity.productAdapter.items.get(activity.rangeWidgetPosition).setRangeWidgetView(null);
                i = activity.rangeWidgetPosition;
        }
        // Every branch sets i to rangeWidgetPosition, so exactly one row is refreshed per
        // emission.
        activity.productAdapter.notifyItemChanged(i);
    }
}
