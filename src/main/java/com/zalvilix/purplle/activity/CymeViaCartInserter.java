/*
 * Places a cart item that carries steal deals into the bag's cart adapter and, the first time such
 * deals are shown, sends one widget impression for the first deal's product. The row at the target
 * position is overwritten when it is a steal-deal row of view type 1231 or 1232; otherwise the
 * item is inserted before it, with the matching adapter notification. ShopBagActivity.isCartLoaded
 * is the shared flag: it is set only after the impression is dispatched, so later runs skip the
 * analytics, while a cart with no deals leaves it false.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cymeVia.CymeVia;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the steal-deal {@link CartItemList} into the cart adapter at the given position and sends
 * the steal-deal widget impression once.
 */
public final class CymeViaCartInserter implements Runnable {

    public final ShopBagActivity activity;
    public final CartItemList cartItem;
    /**
     * Must index an existing row of cartAdapter.cartItems, because run() reads that row's view
     * type before choosing between replace and insert.
     */
    public final int position;

    public CymeViaCartInserter(ShopBagActivity activity, CartItemList cartItem, int position) {
        super();
        this.activity = activity;
        this.cartItem = cartItem;
        this.position = position;
    }

    /**
     * Does nothing unless the item has a steal deal. It places the item in the list, then sends
     * one widget impression while isCartLoaded is false.
     */
    @Override
    public final void run() {
        CartItemList cartItem = this.cartItem;
        ShopBagActivity activity = this.activity;

        // Items without a CymeVia object are left out entirely: nothing is added to the list and
        // no event is sent.
        if (cartItem.getCymeVia() != null) {
            List<CartItemList> displayedList = activity.cartAdapter.cartItems;
            int insertPos = this.position;

            // The steal-deal row at the position (1231, or the 1232 placeholder CartTask leaves) is replaced, otherwise the
            // item is inserted; replacing keeps the rows after it at the positions the cart response gave (GST, price drop).
            boolean shouldReplaceInPlace = displayedList.get(insertPos).getViewType() != 1231;
            if (displayedList != null) {
                // True exactly when the row at insertPos is not of view type 1231, that is, when
                // the deals are shown for the first time.
                cartItem.setCymeViaAnimationPending(shouldReplaceInPlace);

                // Example: if cartItems holds 6 rows and position is 2, a row of type 1231 or 1232
                // there is swapped for this item and only row 2 is redrawn; any other type makes
                // the list grow to 7, with the old rows from 2 onward shifting down by one.
                if (insertPos < displayedList.size()
                        && (displayedList.get(insertPos).getViewType() == 1231 || displayedList.get(insertPos).getViewType() == 1232)) {
                    displayedList.set(insertPos, cartItem);
                    activity.cartAdapter.notifyItemChanged(insertPos);
                } else {
                    displayedList.add(insertPos, cartItem);
                    activity.cartAdapter.notifyItemInserted(insertPos);
                }
            }

            if (!activity.isCartLoaded) {
                CymeVia cymeVia = cartItem.getCymeVia();
                // dealsEmpty is true only when the CymeVia has a non-null, non-empty steal-deal
                // list; the impression is built only in that case.
                boolean dealsEmpty = cymeVia != null
                        && cymeVia.getStealDeals() != null
                        && !cymeVia.getStealDeals().isEmpty();

                if (dealsEmpty) {
                    ArrayList<String> prodIds = new ArrayList<>();
                    ArrayList<Integer> quantities = new ArrayList<>();
                    ArrayList<String> mrpList = new ArrayList<>();
                    ArrayList<String> mpList = new ArrayList<>();
                    ArrayList<String> opList = new ArrayList<>();
                    ArrayList<String> cymeViaList = new ArrayList<>();

                    List<CymeViaItem> cymeViaItems = cymeVia.getStealDeals();
                    // The deal id stays "" when the CymeVia XID is null or empty.
                    String dealId = "";
                    if (cymeVia.getXID() != null) {
                        if (!cymeVia.getXID().isEmpty()) {
                            dealId = cymeVia.getXID();
                        }
                    }

                    // Only the first steal deal is reported. Each list gets one entry, quantity is
                    // fixed at 1, and any null product field becomes "" rather than being skipped,
                    // which keeps the lists the same length. With no product on that deal, the
                    // lists stay empty but the event is still sent.
                    if (cymeViaItems != null && !cymeViaItems.isEmpty()) {
                        CymeViaItem deal = cymeViaItems.get(0);
                        if (deal != null) {
                            CymeViaProductItem productItem = deal.getCymeViaProductItem();
                            if (productItem != null) {
                                prodIds.add(productItem.getId() != null ? String.valueOf(productItem.getId()) : "");
                                quantities.add(1);
                                mrpList.add(productItem.getStockStatus() != null ? String.valueOf(productItem.getStockStatus()) : "");
                                opList.add(productItem.getMrp() != null ? String.valueOf(productItem.getMrp()) : "");
                                mpList.add(productItem.getOurPrice() != null ? String.valueOf(productItem.getOurPrice()) : "");
                                cymeViaList.add(productItem.getOfferPrice() != null ? String.valueOf(productItem.getOfferPrice()) : "");
                            }
                        }
                    }

                    AnalyticsTracker.dispatchEvent(activity,
                            AnalyticsTracker.newItemEventWithStringLists(
                                    "cart",
                                    activity.cartSource,
                                    "",
                                    prodIds,
                                    quantities,
                                    activity.getString(R.string.stealDealsWidget),
                                    dealId,
                                    mrpList,
                                    opList,
                                    mpList,
                                    cymeViaList,
                                    PurplleApplication.T.getString(R.string.steal_deals),
                                    PurplleApplication.T.getString(R.string.steal_deals),
                                    1,
                                    PurplleApplication.T.getString(R.string.page),
                                    PurplleApplication.T.getString(R.string.page), null),
                            "widget_impression");
                    // Set after dispatch, so later runs on this activity skip the impression while
                    // the flag stays true.
                    activity.isCartLoaded = true;
                }
            }
        }
    }
}
