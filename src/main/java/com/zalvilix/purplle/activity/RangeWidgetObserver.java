/*
 * Observes a range widget resource for the product detail page and writes a new state into the
 * adapter row at deliveryInfoPosition. The loading state comes from the stored rangeWidgetState,
 * and the loaded state is rebuilt from the response data. Any other status, or a success without
 * items, clears the row's widget. deliveryInfoPosition must be a valid index in the adapter's
 * items, or List.get throws.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.List;

import app.range.RangeItemUi;
import app.range.RangeWidgetView;

/**
 * Copies a range widget resource into the adapter row at deliveryInfoPosition, then refreshes that
 * one row.
 */
public final class RangeWidgetObserver implements Observer {
    /**
     * Template for the loading state; its fields are copied with the boolean after isActive set to
     * true.
     */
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
            // Any status other than success or loading removes the widget from the row.
            default:
                activity.productAdapter.items.get(activity.deliveryInfoPosition).setRangeWidgetView(null);
                i = activity.deliveryInfoPosition;
                break;
            case 2: {
                viewType = rangeWidgetState.getViewType();
                widgetId = rangeWidgetState.getWidgetId();
                isAsyncView = rangeWidgetState.isAsyncView();
                isActive = rangeWidgetState.isActive();
                apiUrl = rangeWidgetState.getApiUrl();
                viewDto = rangeWidgetState.getViewDto();
                itemsUi = rangeWidgetState.getItemsUi();
                loadType = rangeWidgetState.getLoadType();
                title = rangeWidgetState.getTitle();
                widgetType = rangeWidgetState.getWidgetType();
                xId = rangeWidgetState.getXId();

                // Built anew rather than stored as is, so the template itself is never changed.
                RangeWidgetView loadingState = new RangeWidgetView(viewType, widgetId, isAsyncView, isActive, true, apiUrl, viewDto, itemsUi, loadType, title, widgetType, xId);
                activity.productAdapter.items.get(activity.deliveryInfoPosition).setRangeWidgetView(loadingState);
                i = activity.deliveryInfoPosition;
                break;
            }
            case 0:
                RangeWidgetView data = (RangeWidgetView) resource.data;
                // Success with null data or null or empty itemsUi falls through to the clearing
                // lines below, like an error.
                if (data != null && data.getItemsUi() != null && !data.getItemsUi().isEmpty()) {
                    viewType = data.getViewType();
                    widgetId = data.getWidgetId();
                    isAsyncView = data.isAsyncView();
                    isActive = data.isActive();
                    apiUrl = data.getApiUrl();
                    viewDto = data.getViewDto();
                    itemsUi = data.getItemsUi();
                    loadType = data.getLoadType();
                    title = data.getTitle();
                    widgetType = data.getWidgetType();
                    xId = data.getXId();

                    // Rebuilt from the response so that the boolean after isActive is forced to
                    // false whatever the data carried.
                    RangeWidgetView loadedState = new RangeWidgetView(viewType, widgetId, isAsyncView, isActive, false, apiUrl, viewDto, itemsUi, loadType, title, widgetType, xId);
                    activity.productAdapter.items.get(activity.deliveryInfoPosition).setRangeWidgetView(loadedState);
                    i = activity.deliveryInfoPosition;
                    break;
                }
                activity.productAdapter.items.get(activity.deliveryInfoPosition).setRangeWidgetView(null);
                i = activity.deliveryInfoPosition;
        }
        // Every branch sets i to deliveryInfoPosition, so exactly one row is refreshed per
        // emission.
        activity.productAdapter.notifyItemChanged(i);
    }
}
