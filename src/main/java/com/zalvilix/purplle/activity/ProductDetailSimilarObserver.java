/*
 * Observes the product detail response. On SUCCESS with an also-viewed widget, it reveals the
 * view-similar layout, may show a tooltip on it and hands the widget to showSimilarProducts. Other
 * statuses, and a success without that widget, change nothing.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.ArrayList;

import app.helpers.StringUtils2;
import app.tooltip.TooltipPlacement;

/**
 * Shows the "also viewed" widget on the product page, with a one-time similar-products tooltip.
 */
public final class ProductDetailSimilarObserver implements Observer {
    public final ProductDetailActivity activity;

    public ProductDetailSimilarObserver(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        switch (resource.status) {
            case SUCCESS: {
                Object data = resource.data;
                if (data != null && ((ProductDetailResponse) data).getAlsoViewedWidget() != null) {
                    RecoWidget reco = ((ProductDetailResponse) resource.data).getAlsoViewedWidget();
                    ProductDetailActivity activity = this.activity;

                    activity.viewSimilarLayout.setVisibility(View.VISIBLE);
                    // The tooltip is requested only when StringUtils2.wasShown reports
                    // similar_products_pdp as not yet shown and the activity holds no
                    // inlineTooltip; the returned tooltip is kept on the activity, so later
                    // updates skip this step.
                    if (!StringUtils2.wasShown(activity.getApplicationContext(), "similar_products_pdp") && activity.inlineTooltip == null) {
                        activity.inlineTooltip = StringUtils2.showTooltip(
                                activity,
                                activity.viewSimilarLayout,
                                activity.getString(R.string.view_similar_prod_tooltip_text),
                                (int) activity.getResources().getDimension(R.dimen._190dp),
                                "similar_products_pdp",
                                TooltipPlacement.TOP,
                                R.style.ToolTipTryOnLayoutBlush,
                                new ProductDetailItemClickListener(this),
                                500,
                                Integer.MAX_VALUE,
                                true);
                    }

                    // relatedList is replaced by a fresh list holding just this widget, so a
                    // repeated SUCCESS leaves a single widget rather than adding to the earlier
                    // list.
                    activity.relatedList = new ArrayList<>();
                    activity.relatedList.add(reco);
                    activity.showSimilarProducts(activity.relatedList, false);
                }
                break;
            }
            default:
                break;
        }
    }
}
