/*
 * Handles the result of loading CymeVia offers for the cart and places them in the cart list. On
 * success it checks that the cart slot at the response's CymeVia position holds one of two view
 * types. If the offers are non-empty, it inserts them there on the UI thread, may scroll to them,
 * and rebuilds the activity's shared set of applied offer ids, or schedules a delayed action when
 * none are applied. When the slot check fails, and on error or network error, the sticky widgets
 * are updated instead. Errors also refresh an existing slot row.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.cymeVia.CymeVia;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import java.util.HashSet;
import java.util.Objects;

public final class ShopBagCymeViaObserver implements Observer {
    public final ShopBagActivity activity;
    public final GetCartResponse cartResponse;

    public ShopBagCymeViaObserver(ShopBagActivity activity, GetCartResponse cartResponse) {
        this.activity = activity;
        this.cartResponse = cartResponse;
    }

    @Override
    public final void onChanged(Object t) {
        Pair data = (Pair) t;
        ShopBagActivity activity = this.activity;
        GetCartResponse cartResponse = this.cartResponse;
        HashSet<String> trackedItemIds = activity.trackedItemIds;
        // Here data.first is the Status itself rather than a Resource, and the payload sits in
        // data.second.
        switch (((Status) data.first)) {
            case SUCCESS:
                Object mData = data.second;
                activity.showProgress(false, true);
                CartItemList selectedItem = new CartItemList();
                // The position comes from the cart response captured at construction, not from the
                // emitted value.
                int cymeViaPosition = cartResponse.getCymeViaPosition();
                // The checks cover an empty list, the upper bound and the slot type. The position
                // itself is assumed to be non-negative.
                if (activity.cartAdapter != null && activity.cartAdapter.cartItems != null &&
                        !activity.cartAdapter.cartItems.isEmpty() &&
                        cymeViaPosition < activity.cartAdapter.cartItems.size() &&
                        (activity.cartAdapter.cartItems.get(cymeViaPosition).getViewType() == 1231 ||
                                activity.cartAdapter.cartItems.get(cymeViaPosition).getViewType() == 1232)) {
                    // Scrolling is requested only when the slot currently holds type 1232.
                    boolean canScrollToCymeVia = activity.cartAdapter.cartItems.get(cymeViaPosition).getViewType() == 1232;
                    CymeVia cymeVia = (CymeVia) mData;
                    if (cymeVia != null && cymeVia.getStealDeals() != null && !cymeVia.getStealDeals().isEmpty()) {
                        selectedItem.setCymeVia(cymeVia);
                        // The new row always gets type 1231 and is flagged as coming from a fresh
                        // response.
                        selectedItem.setViewType(1231);
                        selectedItem.setNewCymeViaApiResponse(true);
                        // runOnUiThread runs at once when already on the UI thread, so the insert
                        // happens before the scroll that is posted to the recycler view.
                        activity.runOnUiThread(new CymeViaCartInserter(activity, selectedItem, cymeViaPosition));
                        if (canScrollToCymeVia) {
                            activity.cartRecyclerView.post(new ShopBagActionRunnable(activity, 0));
                        }

                        int appliedCount = cymeVia.getAppliedOffersCount();

                        // Clearing before refilling makes the set hold only this response's
                        // applied offers. For example, two APPLIED deals with ids a and b leave
                        // exactly {a, b}.
                        trackedItemIds.clear();

                        if (appliedCount > 0) {
                            // Remember the ids of the offers that are already applied
                            if (cymeVia.getStealDeals() != null) {
                                for (CymeViaItem item : cymeVia.getStealDeals()) {
                                    // Offer states are compared by enum name, ignoring case. Deals
                                    // with null or empty ids are skipped.
                                    if (item != null && item.getOfferState() != null
                                            && "APPLIED".equalsIgnoreCase(item.getOfferState().name())) {
                                        String id = item.getOfferId();
                                        if (id != null && !id.isEmpty()) trackedItemIds.add(id);
                                    }
                                }
                            }
                            trackedItemIds.size();
                            Objects.toString(trackedItemIds);
                        } else {
                            // With no applied offers, a DeferredActionTask with argument 0 runs on
                            // the main thread after one second, and the set stays empty.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new DeferredActionTask(activity, 0),
                                    1000
                            );
                        }
                    }

                    if (cymeVia != null && cymeVia.getStealDeals() != null) {
                        for (CymeViaItem deal : cymeVia.getStealDeals()) {
                            try {
                                deal.getCymeViaProductItem().getName();
                                deal.getCymeViaButtonState().getOfferState().name();
                                deal.getOfferState().name();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }
                    // A steal-deal row is present: shipping widgets are not refreshed here
                    break;
                }
                // This is reached when the adapter, list or slot check fails, and the offers are
                // then not shown.
                activity.updateStickyWidgets();
                break;
            // Both failure kinds are handled the same way.
            case ERROR:
            case NETWORK_ERROR:
                Objects.toString(data.first);
                activity.showProgress(false, true);
                int cymeViaPosition1 = cartResponse.getCymeViaPosition();
                if (activity.cartAdapter != null && activity.cartAdapter.cartItems != null &&
                        !activity.cartAdapter.cartItems.isEmpty() &&
                        cymeViaPosition1 < activity.cartAdapter.cartItems.size()) {
                    CartItemList item = activity.cartAdapter.cartItems.get(cymeViaPosition1);
                    // Unlike the success path, the slot item is null-checked before its type is
                    // read, and the existing row is refreshed rather than replaced.
                    if (item != null && (item.getViewType() == 1231 ||
                            item.getViewType() == 1232)) {
                        activity.runOnUiThread(new ShopBagItemRefresher(activity, item, cymeViaPosition1));
                    }
                }
                activity.updateStickyWidgets();
                break;
        }
    }
}
