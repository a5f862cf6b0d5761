/*
 * Handles a tap on a freebie item. It first records on the adapter whether this item's select
 * button is showing. When the offer has a non-empty click value, it opens a non-cancelable detail
 * bottom sheet filled from the offer, the holder and the adapter. It then dispatches a screen-view
 * analytics event.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.fragment.FreebieDetailBottomSheetFragment;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

public final class OfferClickListener3 implements View.OnClickListener {

    public final FreebieAdapter owner;
    public final FreebieAdapter.FreebieViewHolder holder;
    public final OfferProducts offer;

    public OfferClickListener3(FreebieAdapter adapter, FreebieAdapter.FreebieViewHolder holder, OfferProducts offer) {

        this.owner = adapter;
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {

        FreebieAdapter freebieAdapter = owner;
        Context context = freebieAdapter.context;

        // The flag lives on the adapter, not the holder, so the last tapped item decides it; it is
        // then handed to the sheet as its selected state.
        if (holder.selectButton.getVisibility() == View.VISIBLE) {
            freebieAdapter.hasSelection = true;
        } else {
            freebieAdapter.hasSelection = false;
        }

        String is_click = offer.getIs_click();
        // A null or empty click value means no sheet and no event, though the selection flag above
        // has still been updated.
        if (is_click != null && !is_click.isEmpty()) {
            FreebieDetailBottomSheetFragment fragment = new FreebieDetailBottomSheetFragment(0);
            fragment.context = context;
            fragment.util = freebieAdapter.callback;
            holder.getAdapterPosition();
            fragment.offerProducts = offer;
            fragment.itemHolder = holder;
            fragment.images = offer.getImages();
            fragment.productName = offer.getName();
            fragment.productMrp = offer.getMrp();
            fragment.selected = freebieAdapter.hasSelection;
            // The click value is parsed as the selected count; a non-numeric value throws
            // NumberFormatException here, before the sheet is shown or the event sent.
            fragment.selectedCount = Integer.parseInt(offer.getIs_click());
            fragment.setCancelable(false);
            fragment.show(freebieAdapter.fragmentManager, "bottomSheet");

            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newScreenEvent(0,
                            "Freebie_item_view",
                            "",
                            "Product_id",
                            offer.getProductId(),
                            "About Product",
                            "fragment",
                            "",
                            ""),
                    "PAGE_SCREEN_VIEW");
        }

    }
}
