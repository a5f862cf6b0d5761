/*
 * Shows the signed-in user's or another profile's wishlisted products in a paged RecyclerView and
 * handles the actions on each row: add to cart, notify me, open details or reviews, share, and
 * remove or re-add to the wishlist. Every network call passes this fragment as the callback and an
 * endpoint string as the identifier, and onResponse and reportEvent switch on that string to route
 * each result. Fields such as items, selectedPosition, cartPosition and pendingItem are written
 * when a row is clicked and read later by the response handlers, so a response applies to the row
 * recorded at click time. EventBus messages, registered from onStart until onDestroy, keep the
 * list in step with wishlist changes, and removals queued in pendingRemovals are sent as requests
 * and events in onStop. An empty list shows an inflated empty-state stub whose placeholder circles
 * are refilled from a "reco_by_type" recommendation request.
 */
package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.activity.ShareContentRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FavoritesActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ProductReviewsActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.dialog.WishListRemoveConfirmationBottomSheetDialog;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import analytics2.EventDataBuilder;
import app.api.ApiUtils;
import app.ui.InnerProductAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.helpers.DeepLinkNavigator;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.ui.FavoriteProductAdapter;
import com.squareup.picasso.Picasso;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FavoriteProductFragment extends Fragment implements ResultCallback<Object>, MessageCallback, View.OnClickListener {

    /**
     * Set in onAttach and used for every request, intent and toast, so it is null until the
     * fragment is attached.
     */
    public Context context;
    public LinearLayoutManager layoutManager;
    public RecyclerView itemList;
    public List<Items> items;
    public LinearLayout progressLayout, errorContainer;
    /**
     * selectedPosition is the row of the last click and is read by the wishlist response;
     * cartPosition holds the row used by the add-to-cart response; page is sent as the request
     * page number; hasMore is copied from the listing response, where 1 means another page exists.
     */
    public int selectedPosition, page = 1, hasMore, cartPosition;
    /**
     * Starts as "wl" for analytics and is replaced by the widget id from a successful
     * "reco_by_type" response.
     */
    public String widgetId = "wl";
    public String pageType, experimentalId;
    public FavoriteProductAdapter adapter;
    /**
     * Chooses how a listing response is applied: false replaces the list and adapter, true appends
     * the new page to the current list.
     */
    public boolean refreshing = false;
    public boolean fromOthersProfile;
    public CartManager wishListHelper;
    public RelativeLayout rootLayout;
    /**
     * Raw queue of Items that onStop turns into wishlist requests and REMOVED_FROM_WISH_LIST
     * events; created in onCreateView, so onStop expects that to have run.
     */
    public LinkedList pendingRemovals;
    /**
     * Row targeted by toggleWishList; set before login is requested so the post-login result in
     * onActivityResult can still act on it.
     */
    public Items pendingItem;
    public int itemCount = 0;
    /**
     * Set by onStop when it sends a queued request, so the next wishlist response empties
     * pendingRemovals.
     */
    public boolean clearPendingRemovals = false;
    public boolean needsRefresh;
    public RelativeLayout recommendedLayout;
    public ViewStub emptyWishListStub;
    public List<Items> recommendedItems;
    public String recommendationTitle;
    public int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Posts a check of the currently visible items, delayed unless immediate.
     */
    public static void trackVisibleItems(FavoriteProductFragment fragment, boolean immediate) {
        // Both lookups return a negative position when no row is laid out, which the check below
        // filters out.
        int firstVisiblePosition = fragment.layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            // Positions are captured now and handed to the runnable, so with the 500 ms delay it
            // reports the rows that were visible when this call was made.
            int delay = !immediate ? 500 : 0;
            new Handler(Looper.getMainLooper())
                    .postDelayed(new ProductImpressionRunnable(fragment, firstVisiblePosition, lastVisiblePosition), delay);
        }
    }

    public final void loadFavorites() {
        // Offline, the spinner is hidden and the error view is shown with "neo/reco/product" as
        // its retry tag and this fragment as the callback, so a retry comes back through onMessage
        // and calls this method again.
        if (!NetworkUtils.isNetworkAvailable(PurplleApplication.instance)) {
            progressLayout.setVisibility(View.GONE);
            StringUtils2.showErrorView(context, errorContainer, getString(R.string.network_failure_msg), "neo/reco/product", this);
        } else {
            // The helper receives the error container and View.GONE and returns the parameter map
            // that is filled in below.
            HashMap<String, String> hashMap = androidx.compose.ui.graphics.vector.ViewRequestParams.start(errorContainer, View.GONE);
            hashMap.put(getString(R.string.page), String.valueOf(page));
            hashMap.put(getString(R.string.name), getString(R.string.product));
            hashMap.put(getString(R.string.type), getString(R.string.wl));
            // Asks for the current page with pagination on and out-of-stock items excluded
            // ("show_oos" 0); the reply is routed by the "neo/reco/product" identifier.
            hashMap.put(getString(R.string.pagination), "1");
            hashMap.put("show_oos", "0");
            ApiUtils.sendRequest(context, hashMap, "neo/reco/product", null, this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Stored before onCreateView runs, which reads context for the page type and the layout
        // manager.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString(getString(R.string.user_id));
            fromOthersProfile = bundle.getBoolean(getString(R.string.from_others_profile_key));
            // Falls back to "listing_fav_product" when the caller passed no page type; the value
            // is also used as the analytics page type.
            pageType = bundle.getString(context.getString(R.string.page_type), "listing_fav_product");
        }
        progressLayout = rootView.findViewById(R.id.progress_bar_layout);
        errorContainer = rootView.findViewById(R.id.network_error_container);
        itemList = rootView.findViewById(R.id.favourites_item_list);
        // The stub is not inflated until showEmptyState makes it visible, after which its views
        // can be found through getView().
        emptyWishListStub = (ViewStub) rootView.findViewById(R.id.empty_wish_list);
        layoutManager = new LinearLayoutManager(context);
        itemList.setLayoutManager(layoutManager);
        itemList.setItemAnimator(new DefaultItemAnimator());
        rootLayout = rootView.findViewById(R.id.favorites_root_layout);
        // Each new view gets an empty removal queue, and the shared CartManager singleton tracks
        // saved and in-cart product ids.
        pendingRemovals = new LinkedList<>();
        wishListHelper = CartManager.getInstance();
        itemList.addOnScrollListener(new FavoriteProductScrollListener(this));
        // The spinner stays up until onResponse or reportEvent hides it.
        progressLayout.setVisibility(View.VISIBLE);
        loadFavorites();
        return rootView;
    }

    @Override
    public final void onStart() {
        // onStart runs each time the fragment returns to the foreground while unregistering only
        // happens in onDestroy, and EventBus throws if the same subscriber registers twice, hence
        // the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        // An item added to the wishlist elsewhere is put at the top unless an equal item is
        // already in the list, which is the case when this fragment posted the event itself from
        // its own wishlist response.
        if (message.getType() == EventBusMessage.MessageType.ADDED_TO_WISH_LIST) {
            if (items != null && items.contains(message.getData())) {
                return;
            }
            // The first item after an empty or missing list starts a new list and hides the
            // empty-state stub.
            if (items == null || items.isEmpty()) {
                items = new ArrayList<>();
                emptyWishListStub.setVisibility(View.GONE);
            }
            items.add(0, (Items) message.getData());
            itemList.setVisibility(View.VISIBLE);
            // A new adapter is built rather than notifying the old one, because the list may have
            // just been replaced.
            adapter = new FavoriteProductAdapter(context, items, this);
            itemList.setAdapter(adapter);
        } else if (message.getType() == EventBusMessage.MessageType.REMOVED_FROM_WISH_LIST && items != null) {
            // Removal matches by equals, so an item not in the list is ignored; the adapter shares
            // this list, so it only needs to be told about the removed row.
            int index = items.indexOf(message.getData());
            if (index >= 0) {
                items.remove(index);
                adapter.notifyItemRemoved(index);
                // Removing the last row switches to the empty state and its recommendations.
                if (items.isEmpty()) {
                    showEmptyState();
                }
            }
        }
    }

    public final void showEmptyState() {
        // Returns early when the view is already destroyed, because the lookups below need it.
        if (getView() == null) {
            return;
        }
        emptyWishListStub.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.continue_shopping_button).setOnClickListener(this);
        recommendedLayout = (RelativeLayout) getView().findViewById(R.id.recommended_for_you);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(getString(R.string.type), "ca");
        // Recommendations arrive later through the "reco_by_type" case of onResponse, which clears
        // this layout and redraws it with real items.
        ApiUtils.sendRequest(context, hashMap, "reco_by_type", null, this);
        if (recommendedLayout.getChildCount() > 0) {
            recommendedLayout.removeAllViews();
        }
        // Until then, four placeholders are drawn in slots 0 to 3 (left margins 0, 60, 120 and 180
        // dp); the index -2 and null item mean no image, no tag and no click listener.
        for (int i = 0; i < 4; i++) {
            addCircularItem(i, recommendedLayout, -2, null);
        }
    }

    /**
     * Handles clicks on the views of a favourite item.
     */
    public final void onItemAction(int position, View view) {
        // Stored before branching so that responses and dialogs started here refer to the clicked
        // row.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.favorites_action:
                cartPosition = position;
                // The button's current label decides the action; the network check and the index
                // bounds check both lead to the same network failure toast.
                if (((TextView) view).getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                    if (!NetworkUtils.isNetworkAvailable(context) || selectedPosition < 0 || selectedPosition >= items.size()) {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The helper receives the progress layout and View.VISIBLE so the spinner
                    // shows while one unit of the product is added; the reply comes back as
                    // "add-to-cart".
                    HashMap<String, String> map = androidx.compose.ui.graphics.vector.ViewRequestParams.start(progressLayout, View.VISIBLE);
                    map.put(getString(R.string.quantity), "1");
                    map.put(getString(R.string.product_id), items.get(selectedPosition).getId());
                    map.put(getString(R.string.version), getString(R.string.v3));
                    ApiUtils.sendRequest(context, map, "add-to-cart", null, this);
                    return;
                } else if (((TextView) view).getText().toString().equalsIgnoreCase(getString(R.string.notify_me_text))) {
                    // A non-cancelable bottom sheet is opened with the product id.
                    String prodId = items.get(selectedPosition).getId();
                    CommonBottomSheetCall bottomSheetFragment = new CommonBottomSheetCall(getContext(), prodId, "product_information", "pageTitle", "", getString(R.string.default_str), getString(R.string.default_str));
                    bottomSheetFragment.setCancelable(false);
                    bottomSheetFragment.show(getChildFragmentManager(), "bottomSheet");
                    return;
                } else if (!NetworkUtils.isNetworkAvailable(context)) {
                    HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
                    return;
                } else {
                    startActivityForResult(new Intent(getContext(), ShopBagActivity.class), 111);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    return;
                }
            case R.id.item_image:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Items item = items.get(selectedPosition);
                    String id = item.getId();
                    String name = item.getName();
                    String price = item.getDataPricing().getOurPrice();
                    String category_name = item.getCategory_name();
                    // Third-party parameters are passed on as their string form, or null when
                    // absent.
                    String extra_params = item.getThirdPartyEventParams() != null ?
                            item.getThirdPartyEventParams().toString() : null;

                    String realPrice = item.getDataPricing().getPrice();
                    String offerPrice = item.getDataPricing().getOfferPrice();
                    // The reported position is 1-based, so the first row (position 0) is reported
                    // as 1.
                    ProductDetails2 event = AnalyticsTracker.newDetailedItemEvent(id, pageType, "default",
                            "", selectedPosition + 1, widgetId, experimentalId,
                            item.getStockStatus(), realPrice, price, offerPrice,
                            "product_view", "default", page, null, null, extra_params, item.getCategory_id(), item.getCategory_name(), item.getBrandId(), item.getBrandName());
                    AnalyticsTracker.dispatchEvent(context, event, "widget_click");

                    // A second, simpler product-click event is sent next to the detailed
                    // widget-click event above.
                    ProductDetails2 ga4Event = AnalyticsTracker.newSimpleEvent(id, name, price, category_name, pageType);
                    AnalyticsTracker.dispatchEvent(context, ga4Event, "PRODUCT_CLICK");
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    // The details passed to the product screen use pricing only when
                    // getDataPricing is non-null.
                    intent.putExtra(getString(R.string.items_untranslatable), InnerProductAdapter.buildItemDetails(item.getId(), item.getItemType(), item.getName(), item.getThumbImageUrl(),
                            item.getDataPricing() != null ? item.getDataPricing().getPrice() : null,
                            item.getDataPricing() != null ? item.getDataPricing().getOfferPrice() : null));
                    intent.putExtra(context.getString(R.string.item_id), id);
                    intent.putExtra(context.getString(R.string.item_type), item.getItemType());
                    intent.putExtra(context.getString(R.string.showAnimation), false);
                    startActivity(intent);
                } else
                    HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
                break;
            case R.id.share_layout:
                // Shares the clicked row's item type and id through the shared helper.
                ShareContentRequest.shareContent(getActivity(), items.get(selectedPosition).getItemType(), items.get(selectedPosition).getId());
                break;
            case R.id.rating_layout:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Intent intent = new Intent(context, ProductReviewsActivity.class);
                    intent.putExtra(getString(R.string.experimental_id), experimentalId);
                    intent.putExtra(PurplleApplication.instance.getString(R.string.product_id), items.get(selectedPosition).getId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.remove_text:
            case R.id.wish_list_heart_layout:
                // On one's own list the confirmation sheet decides the removal through a listener
                // bound to this row; on another profile the tap toggles the item in the user's own
                // wishlist.
                if (!fromOthersProfile) {
                    // Its in my profile so show dialog showing confirmation to remove it.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The listener keeps the clicked position, and type 0 is passed to the
                        // sheet as its argument.
                        WishlistRemoveListener listener = new WishlistRemoveListener(this, position);
                        WishListRemoveConfirmationBottomSheetDialog bottomSheet = new WishListRemoveConfirmationBottomSheetDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt(PurplleApplication.instance.getString(R.string.type), 0);
                        bottomSheet.setArguments(bundle);
                        bottomSheet.confirmListener = listener;
                        bottomSheet.show(requireActivity().getSupportFragmentManager(), "WishListRemoveConfirmation");
                    } else {
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
                    }
                } else {
                    // Kept so that toggleWishList, called now or after login, knows which item to
                    // send.
                    pendingItem = items.get(position);
                    if (!AppPreferences.isUserLoggedIn(context)) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(context, AuthenticationActivity.class);
                            intent.putExtra(getString(R.string.page_type), pageType);
                            // Request code 221 is checked in onActivityResult, which toggles
                            // pendingItem once login reports success.
                            startActivityForResult(intent, 221);
                            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        }
                    } else {
                        toggleWishList();
                    }
                }
                break;
        }
    }

    public final void toggleWishList() {
        // Expects pendingItem to be set; the reply is handled in the "wishlist" case of
        // onResponse.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(getString(R.string.type), pendingItem.getItemType());
            hashMap.put(getString(R.string.type_id), pendingItem.getId());
            // A liked item (isLiked 1) always gives action 2, a remove; an item that is not liked
            // gives 1, an add, only on another profile. For example isLiked 0 with
            // fromOthersProfile true sends add, and isLiked 0 on one's own list sends remove.
            int action = pendingItem.getIsLiked() != 1 ? (fromOthersProfile ? 1 : 2) : 2;
            if (action == 1) {
                hashMap.put(getString(R.string.action), getString(R.string.add));
            } else {
                hashMap.put(getString(R.string.action), getString(R.string.remove_untranslatable));
            }
            ApiUtils.sendPostRequest(context, hashMap, "wishlist", this);
        }
    }

    @Override
    public final void onResponse(JSONObject response, Object identifier) {
        // Results can arrive after the fragment is detached, when getString and the views are not
        // usable, so they are dropped then.
        if (isAdded()) {
            // Spinner and error view are hidden and the list shown for every identifier, including
            // cart, wishlist and recommendation replies.
            progressLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
            switch ((String) identifier) {
                case "neo/reco/product":
                    if (response != null) {
                        RecommendationResponse recopd = new Gson().fromJson(response.toString(), RecommendationResponse.class);
                        if (recopd != null && recopd.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            hasMore = recopd.getHasMore();
                            experimentalId = recopd.getExperimentalId();
                            // A footer row (display type 1) left by the previous page is removed
                            // before new rows come in, so at most one footer sits at the end.
                            if (items != null && items.size() > 0 && items.get(items.size() - 1).getDisplayType() == 1) {
                                items.remove(items.size() - 1);
                            }
                            if (recopd.getItems() != null) {
                                // Counts only this page's items, taken before any footer is added,
                                // and is reported as the page-view item count.
                                itemCount = recopd.getItems().size();
                            }
                            trackPageView(String.valueOf(itemCount));
                            // When more pages exist a footer row is appended to the new page; for
                            // example 10 products with hasMore 1 become 11 rows.
                            if (hasMore == 1 && recopd.getItems() != null) {
                                Items footer = new Items();
                                footer.setDisplayType(1);
                                recopd.getItems().add(footer);
                            }
                            // A first load replaces the list; an empty or missing result hides the
                            // list and shows the empty state.
                            if (!refreshing) {
                                items = recopd.getItems();
                                if (items == null || items.isEmpty()) {
                                    itemList.setVisibility(View.GONE);
                                    showEmptyState();
                                } else {
                                    adapter = new FavoriteProductAdapter(context, items, this);
                                    itemList.setAdapter(adapter);
                                    // The refresh runnable is posted 700 ms later on the main
                                    // thread, after the new adapter is set.
                                    new Handler(Looper.getMainLooper()).postDelayed(new FavoriteProductRefreshRunnable(this), 700L);
                                }
                            } else if (recopd.getItems() != null && recopd.getItems().size() > 0) {
                                items.addAll(recopd.getItems());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (recopd != null) {
                            CustomSnackbar conf = CustomSnackbar.createFor(0, rootLayout);
                            conf.setMessageText(getString(R.string.please_try_again));
                            conf.show();
                        }
                    } else if (!refreshing) {
                        itemList.setVisibility(View.GONE);
                        showEmptyState();
                    }
                    break;
                case "wishlist":
                    // Any wishlist reply, including those sent by onStop, sets this flag and
                    // empties the removal queue once that queue has been flushed.
                    needsRefresh = true;
                    if (clearPendingRemovals) {
                        clearPendingRemovals = false;
                        pendingRemovals.clear();
                    }
                    WishListResponse responseDTO = new Gson().fromJson(response.toString(), WishListResponse.class);
                    if (responseDTO.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        Intent intent1 = new Intent();
                        // An OK result is set on the host activity so the screen that started it
                        // can see that the wishlist changed.
                        getActivity().setResult(Activity.RESULT_OK, intent1);
                        // The reply carries no row, so it is applied to selectedPosition, the last
                        // clicked row, and only while that index is inside the list.
                        if (selectedPosition >= 0 && selectedPosition < items.size()) {
                            Items item = items.get(selectedPosition);
                            // The server's action decides the update: an add marks the item liked,
                            // shows a snackbar, sends two analytics events and broadcasts
                            // ADDED_TO_WISH_LIST.
                            if (responseDTO.getAction().equalsIgnoreCase(getString(R.string.add))) {
                                items.get(selectedPosition).setIsLiked(1);
                                CustomSnackbar conf = CustomSnackbar.createFor(0, rootLayout);
                                conf.setMessageText(getString(R.string.added_wish_list));
                                conf.show();
                                ProductDetails2 event = AnalyticsTracker.newBasicProductEvent(
                                        item.getId(), item.getName(), item.getCategory_id(),
                                        "listing_fav_product",
                                        null, null, null,
                                        null, responseDTO.getDataPricing());
                                AnalyticsTracker.dispatchEvent(getContext(), event, "add_to_wishlist");

                                AnalyticsTracker.newPricedItemEventFromPricing(
                                        pageType, "default", "", item.getId(), "default",
                                        "default", String.valueOf(selectedPosition + 1), experimentalId, page, "default",
                                        "page", responseDTO.getDataPricing());
                                EventBusMessage eventBusMessage = new EventBusMessage(EventBusMessage.MessageType.ADDED_TO_WISH_LIST);
                                eventBusMessage.setData(item);
                                // This fragment is subscribed too, but its handler skips the event
                                // because the item is already in the list.
                                EventBus.getDefault().post(eventBusMessage);
                            } else {
                                // A removal clears the like flag and drops the id from the
                                // CartManager saved set; the row itself stays in the list.
                                item.setIsLiked(0);
                                wishListHelper.removeSaved(item.getId());
                            }
                        }
                    } else if (responseDTO.getMessage() != null) {
                        CustomSnackbar conf = CustomSnackbar.createFor(0, rootLayout);
                        conf.setMessageText(responseDTO.getMessage());
                        conf.show();
                    }
                    break;
                case "add-to-cart":
                    needsRefresh = true;
                    AddItemResponse resposeAdd = new Gson().fromJson(response.toString(), AddItemResponse.class);
                    // A null parse result or a missing status ends in one of the two branches
                    // below instead.
                    if (resposeAdd != null && resposeAdd.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        Intent intent = new Intent();
                        // The host activity result tells the caller that a refresh is needed after
                        // the cart changed.
                        intent.putExtra("is_refresh_needed", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        Toast.makeText(requireContext(), getString(R.string.item_added_to_cart), Toast.LENGTH_LONG).show();
                        // The cart count from the reply is stored as a string preference, and a
                        // FragmentLauncherActivity host refreshes its badge right away.
                        AppPreferences2.getInstance(context.getApplicationContext()).preferences.putString("cart_count", String.valueOf(resposeAdd.getCount()));
                        if (getActivity() instanceof FragmentLauncherActivity) {
                            ((FragmentLauncherActivity) getActivity()).refreshCartCount();
                        }

                        // cartPosition and selectedPosition were both set to the same clicked row
                        // in onItemAction, so the item and the reported position match.
                        if (cartPosition < items.size()) {
                            Items item = items.get(cartPosition);
                            item.setIsInCart(1);
                            wishListHelper.addToCart(item.getId());
                            adapter.items = items;
                            adapter.notifyDataSetChanged();

                            ProductDetails2 productDetails2 = AnalyticsTracker.newProductEvent(
                                    item.getId(), item.getName(), item.getCategory_name(), "listing_fav_product", null,
                                    null, null, null, resposeAdd.getDataPricing(), resposeAdd.getCartId());
                            AnalyticsTracker.dispatchEvent(context, productDetails2, "add_to_cart");

                            ProductDetails2 pageEvent = AnalyticsTracker.newPricedItemEvent(
                                    page, resposeAdd.getDataPricing(), pageType, "default", "", item.getId(), "listing_item",
                                    widgetId, String.valueOf(selectedPosition + 1),
                                    experimentalId, "default", "page", resposeAdd.getCartId());
                            EventDataBuilder.trackEvent(context, "add_to_cart", pageEvent);
                        }
                    } else if (resposeAdd != null) {
                        CustomSnackbar conf = CustomSnackbar.createFor(0, rootLayout);
                        conf.setMessageText(resposeAdd.getMessage());
                        conf.show();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "reco_by_type":
                    RecommendationResponse recommendationResponse = new Gson().fromJson(response.toString(), RecommendationResponse.class);
                    // Only a non-empty list replaces the placeholders; failures and empty replies
                    // leave them as they are.
                    if (recommendationResponse != null && recommendationResponse.getItems() != null && recommendationResponse.getItems().size() > 0) {
                        experimentalId = recommendationResponse.getExperimentalId();
                        widgetId = recommendationResponse.getWidgetId();
                        recommendationTitle = recommendationResponse.getTitle();
                        recommendedItems = recommendationResponse.getItems();
                        int displaySize = 5;
                        int i = 0;
                        if (recommendedItems != null) {
                            // Shows at most five circles, for example 7 items give 5 and 3 items
                            // give 3.
                            displaySize = recommendedItems.size() < 5 ? recommendedItems.size() : 5;
                        } else {
                            displaySize = 4;
                        }
                        if (recommendedLayout.getChildCount() > 0) {
                            recommendedLayout.removeAllViews();
                        }
                        int k;
                        // Slots 0 to 3 get the real item; slot 4 gets -1, so it shows no image and
                        // has no tag but is still clickable, and onClick treats a missing tag as
                        // "see all" and opens the full list.
                        for (k = i; k < displaySize; k++) {
                            Items temp = recommendedItems.get(k);
                            addCircularItem(k, recommendedLayout, ((k < 4) ? k : -1), temp);
                        }
                    }
            }
        }
    }


    @Override
    public final void reportEvent(String requestName, String response, String message,
                                  int requestId, Object identifier, String tag) {
        // Error counterpart of onResponse, guarded the same way against a detached fragment.
        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            switch ((String) identifier) {
                case "neo/reco/product":
                    // A 406 on the listing call is retried at once through onMessage, which shows
                    // the spinner and reloads.
                    if (requestId == 406) {
                        onMessage((String) identifier);
                        break;
                    }
                    // A retryable status with no rows on screen shows the full error view with
                    // retry, using a generic message when the server gave none; in every other
                    // case the message is only toasted.
                    if (app.helpers.ApiUtils.isRetryableStatus(requestId)) {
                        if (items == null || items.isEmpty()) {
                            if (!StringUtils2.isNotEmpty(message)) {
                                message = getString(R.string.something_went_wrong);
                            }
                            StringUtils2.showErrorView(context, errorContainer, message, ((String) identifier), this);
                            break;
                        }
                    }
                    if (StringUtils2.isNotEmpty(message)) {
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "wishlist":
                // Errors for these actions only toast the server message; "reco_by_type" errors
                // match no case, so the placeholders stay.
                case "add-to-cart":
                case "socialshare":
                    if (StringUtils2.isNotEmpty(message)) {
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.circular_image:
                // A circle with an item tag opens that product; the "see more" circle has no tag
                // and opens all recommendations.
                Items item = (Items) view.getTag();
                if (item != null) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    String id1 = item.getId();
                    String itemType = item.getItemType();
                    String title = item.getName();
                    intent.putExtra(getString(R.string.items_untranslatable), InnerProductAdapter.buildItemDetails(item.getId(), item.getItemType(), item.getName(), item.getThumbImageUrl(),
                            item.getDataPricing() != null ? item.getDataPricing().getPrice() : null,
                            item.getDataPricing() != null ? item.getDataPricing().getOfferPrice() : null));
                    intent.putExtra(context.getString(R.string.item_id), id1);
                    intent.putExtra(context.getString(R.string.item_type), itemType);
                    intent.putExtra(getString(R.string.title), title);
                    startActivity(intent);
                } else if (recommendedItems != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, ShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The cast needs the recommendation list to be an ArrayList of Parcelable
                    // items, or it throws.
                    bundle.putParcelableArrayList(context.getString(R.string.items_untranslatable), (ArrayList<? extends Parcelable>) recommendedItems);
                    intent.putExtra(context.getString(R.string.list_title), recommendationTitle);
                    bundle.putString(context.getString(R.string.view_type), "item");
                    bundle.putString(context.getString(R.string.list_type), pageType);
                    bundle.putString(context.getString(R.string.experimental_id), experimentalId);
                    bundle.putString(context.getString(R.string.widget_id), widgetId);
                    bundle.putBoolean(getString(R.string.is_recommendation), true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                break;
            case R.id.continue_shopping_button:
                // The empty-state button opens an offers deep link through the navigator.
                DeepLinkNavigator.navigate(context, "shop.example://offers");
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;
        }
    }

    /**
     * Add CircleImageView dynamically into RelativeLayout.
     */
    public final void addCircularItem(int padding, RelativeLayout relativeLayout, int i, Items temp) {
        // Inflated without attaching, so the view's layout params are RelativeLayout.LayoutParams
        // and can be cast below.
        View v = LayoutInflater.from(context).inflate(R.layout.circular_imageview, relativeLayout, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        // Every circle gets the same id, which sends all their clicks to the circular_image case
        // of onClick.
        v.setId(R.id.circular_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // A negative i means no item to draw: -2 for empty-state placeholders and -1 for the fifth
        // "see more" slot; only non-negative values load the first image of temp and set it as the
        // tag.
        if (i >= 0) {
            String url = temp.getDataImage().get(0).getPrimaryImageUrl();
            if (url != null) {
                Picasso.get().load(StringUtils2.buildImageUrl(context, url)).into(imageView, null);
            }
            v.setTag(temp);
        }
        // padding is the slot index; each slot moves 60 dp to the right, for example slot 3 gets a
        // left margin of 180 dp, and slot 0 keeps no margin.
        switch (padding) {
            case 1:
                params.setMargins(KeyboardUtils.dpToPx(60), 0, 0, 0);
                break;
            case 2:
                params.setMargins(KeyboardUtils.dpToPx(120), 0, 0, 0);
                break;
            case 3:
                params.setMargins(KeyboardUtils.dpToPx(180), 0, 0, 0);
                break;
            case 4:
                // Slot 4 hides the image and shows the "see more" text and label instead.
                v.findViewById(R.id.text).setVisibility(View.VISIBLE);
                v.findViewById(R.id.see_more_label).setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                params.setMargins(KeyboardUtils.dpToPx(240), 0, 0, 0);
                break;
        }
        // Placeholders have a null item and get no click listener.
        if (temp != null) {
            v.setOnClickListener(this);
        }
        relativeLayout.addView(v);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login result for the request started from another profile; the "ok" value makes the
        // post-login toggle act on the saved pendingItem.
        if (requestCode == 221 && resultCode == Activity.RESULT_OK) {
            String response = data.getStringExtra(getString(R.string.login)); // Get response of login screen
            if (response.equalsIgnoreCase(getString(R.string.ok))) { // If user has logged in then just toggle the wishlist
                toggleWishList();
            }
        }
        // Returning OK from the bag screen reloads from scratch: refreshing is turned off so the
        // reply replaces the list, and clear() expects the list to already exist.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            this.selectedPosition = 1;
            refreshing = false;
            items.clear();
            items = null;
            progressLayout.setVisibility(View.VISIBLE);
            loadFavorites();
        }
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onStart, so events are received until the fragment is
        // destroyed, including those posted from onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Each queued item is sent when online, using the same add/remove rule as toggleWishList;
        // offline, a toast is shown per item and no request is sent.
        if (!pendingRemovals.isEmpty()) {
            for (Object elem : pendingRemovals) {
                Items item = (Items) elem;

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(getString(R.string.type), item.getItemType());
                    hashMap.put(getString(R.string.type_id), item.getId());
                    int action = item.getIsLiked() != 1 ? (fromOthersProfile ? 1 : 2) : 2;
                    if (action == 1) {
                        // add it to wishlist
                        hashMap.put(getString(R.string.action), getString(R.string.add));
                    } else {
                        hashMap.put(getString(R.string.action), getString(R.string.remove_untranslatable));
                    }
                    clearPendingRemovals = true;
                    ApiUtils.sendPostRequest(context, hashMap, "wishlist", this);
                }
                // The removal event is posted whether or not the request was sent, and this
                // still-registered fragment receives it and drops the row from its own list.
                EventBusMessage eventBusMessage = new EventBusMessage(EventBusMessage.MessageType.REMOVED_FROM_WISH_LIST);
                eventBusMessage.setData(item);
                EventBus.getDefault().post(eventBusMessage);
            }
        }
        super.onStop();
    }

    public final void trackPageView(String items) {
        // Reports "my_favourites" inside FavoritesActivity and the configured page type elsewhere;
        // the parameter is an item count as text and hides the items field.
        String pageName = getActivity() instanceof FavoritesActivity ?
                "my_favourites" : pageType;
        AnalyticsTracker.trackScreenView(getContext(), pageName, "default", "page", experimentalId, pageType, "default", items,
                page, "");
    }

    @Override
    public final void onMessage(String reason) {
        // Retry callback from the error view; only the listing request is retried, with the
        // spinner shown again.
        if (isAdded()) {
            switch (reason) {
                case "neo/reco/product":
                    progressLayout.setVisibility(View.VISIBLE);
                    loadFavorites();
                    break;
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (isVisibleToUser && getActivity() instanceof AndroidBaseActivity) {
            // Reports the item count of the last loaded page, which stays 0 before the first
            // listing response.
            trackPageView(String.valueOf(itemCount));
        }
    }
}
