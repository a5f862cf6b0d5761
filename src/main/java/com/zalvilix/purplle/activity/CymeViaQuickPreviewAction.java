/*
 * Sends one interaction event when the steal deal quick preview closes, refreshing the cart first
 * if asked. It reads the CymeViaItem it was built with and returns Unit, as Kotlin function types
 * need.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import app.model2.ProductDetails2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import analytics2.EventDataBuilder;

/**
 * Handles closing the steal deal quick preview in {@link ShopBagActivity}: refreshes the cart
 * when asked to and sends the close-button interaction event.
 */
public final class CymeViaQuickPreviewAction implements Function2 {

    public final ShopBagActivity activity;
    public final CymeViaItem item;

    public CymeViaQuickPreviewAction(ShopBagActivity activity, CymeViaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Object invoke(Object selected, Object isEnable) {
        String selectedStr = (String) selected;
        Boolean shouldRefresh = (Boolean) isEnable;

        ShopBagActivity act = activity;
        // The refresh runs before the event is built; shouldRefresh must be non-null since it is
        // unboxed here.
        if (shouldRefresh) act.refreshCart();
        String productId = "";
        // The product id falls back from the selected string to the item's product id, e.g. a null
        // selection with id 123 gives "123"; otherwise it stays empty.
        if (selectedStr != null && !selectedStr.isEmpty())
            productId = selectedStr;
        else if (item.getCymeViaProductItem() != null && item.getCymeViaProductItem().getId() != null)
            productId = String.valueOf(item.getCymeViaProductItem().getId());
        String offerId = "";
        if (item.getXId() != null && !item.getXId().isEmpty())
            offerId = item.getXId();
        // getOfferId and the non-empty XId go in as separate arguments; an empty or null XId is
        // sent as an empty string.
        ProductDetails2 impEvent = AnalyticsTracker.newShopHomeEvent("quick_preview", item.getOfferId(),
                "quick_preview", offerId, "CLICK",
                act.getString(R.string.close_button), act.getString(R.string.product), productId, "0", "");
        EventDataBuilder.trackEvent(act.getApplicationContext(), "interaction", impEvent);
        return Unit.INSTANCE;
    }
}
