package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

import java.util.List;

import app.model.RoutineWidgetView;

/**
 * Puts a loaded routine widget on the page's routine row (type 300) and redraws that row. A failed
 * or empty load collapses the row; loading leaves the row's placeholder as it is.
 */
public final class RoutineWidgetObserver implements Observer {
    public final ProductDetailActivity activity;

    public RoutineWidgetObserver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource.status == Status.LOADING || activity.productAdapter == null) {
            return;
        }
        List<ProductOverViewList> items = activity.productAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ProductOverViewList row = items.get(i);
            if (row.getTypes() == 300) {
                RoutineWidgetView view = resource.status == Status.SUCCESS ? (RoutineWidgetView) resource.data : null;
                if (view != null && view.getItemsUi() != null && !view.getItemsUi().isEmpty()) {
                    row.setRoutineWidgetView(view);
                } else {
                    row.setTypes(R.layout.no_height_layout);
                }
                activity.productAdapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
