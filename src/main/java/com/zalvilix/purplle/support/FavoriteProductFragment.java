/*
 * Shows a paged list of one user's favorite products and handles the actions on each row: opening
 * details, sharing, adding to the cart and adding to or removing from the wish list. Every request
 * goes out through ApiClient with a string tag and this fragment as callback, and onResponse and
 * onError switch on that tag to apply the reply. The shared items list is handed to
 * FavoritesAdapter by reference and, while more pages exist, ends with a footer Item of display
 * type 1. selectedPosition and cartPosition, set on each row tap, tell later replies which row the
 * action was for. An empty list swaps in a stub with recommendation circles, and EventBus wish
 * list messages keep the list in step with changes made on other screens.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.u;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.FavoritesAdapter;
import com.zalvilix.purplle.adapter.ShareChooserAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.bean.model.Item.Item;
import com.zalvilix.purplle.bean.model.Item.MergedItem;
import com.zalvilix.purplle.bean.model.ItemDetail.Availability;
import com.zalvilix.purplle.bean.model.ItemDetail.Images;
import com.zalvilix.purplle.bean.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.bean.model.ItemDetail.Rating;
import com.zalvilix.purplle.bean.model.ItemDetail.RecommendationResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.bean.model.cart.AddItemResponse;
import com.zalvilix.purplle.bean.model.favorites.FavoritesResponse;
import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.share.ShareResponse;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.model.EventMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FavoriteProductFragment extends Fragment implements View.OnClickListener,
        FavoritesAdapter.OnItemClickListener, ApiCallback<String>, RetryListener {

    /**
     * Page number sent with the favorites request, starting at 1. The scroll listener raises it,
     * onError lowers it again after a failed load-more, and a return from the shopping bag resets
     * it to 1. It is also sent in cart and wish list params and in analytics.
     */
    private int pageNumber = 1;
    /**
     * Copy of the server's has_more flag. Any non-zero value arms the scroll listener, which sets
     * it to 0 before requesting so that one page is requested only once. The next successful reply
     * or a failed load-more sets it again.
     */
    private int hasMore;
    /**
     * isLoadingMore switches favorites replies from replacing the list to appending to it; it is
     * set by the scroll listener and cleared only when the list is reloaded after the shopping
     * bag. fromOthersProfile comes from the arguments and, when true, makes the heart toggle
     * without a confirmation, keeps unliked rows and ignores EventBus updates.
     */
    private boolean isLoadingMore, fromOthersProfile;
    /**
     * selectedPosition is the adapter position of the row last tapped, written by every
     * onItemAction call and read later by the wish list, share and detail paths, so a reply
     * applies to whichever row was tapped most recently. cartPosition is written only for the cart
     * button.
     */
    private int selectedPosition, cartPosition;
    /**
     * Scroll metrics, refreshed on each onScrolled call and used only there.
     */
    private int visibleItemCount, firstVisiblePosition, totalItemCount;
    private RecyclerView recyclerView;
    private FavoritesAdapter adapter;
    /**
     * The exact list instance held by the adapter, so edits here plus a notify call update the
     * screen. It stays null until the first successful page and may end with a footer row.
     */
    private ArrayList<Item> items;
    private LinearLayout progressBarLayout, networkErrorContainer;
    private LinearLayoutManager layoutManager;
    /**
     * Kept in a field so that onClick can dismiss the remove confirmation after either of its
     * buttons is pressed.
     */
    private Dialog dialog;
    private ShareChooserAdapter shareAdapter;
    private RelativeLayout recommendedLayout;
    /**
     * Filled from the reco_by_type reply together with the three string fields below; openShop
     * passes all of them to the shop screen.
     */
    private List<RecItem> recommendedItems;
    private String experimentalId, widgetId, widgetTitle, userId;
    private Context context;
    /**
     * Inflated the first time showEmptyState makes it visible; onMessageEvent hides it again when
     * an item is added to an empty list.
     */
    private ViewStub emptyWishListStub;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach time and used for every request, toast, inflation and analytics call,
        // including those in delayed runnables and network callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Argument keys are string resources, so caller and fragment must use the same
            // resource names.
            userId = bundle.getString(getString(R.string.user_id));
            fromOthersProfile = bundle.getBoolean(getString(R.string.from_others_profile_key));
            userName = bundle.getString(getString(R.string.user_name));
        }
        // Setting up the views also sends the first favorites request.
        setupViews(view);
        // The screen view is logged on creation unless the caller passes false for
        // is_send_page_screen_view; the default is true. setUserVisibleHint can log it again, so
        // one visit may produce two events.
        if (getArguments().getBoolean(getString(R.string.is_send_page_screen_view), true))
            sendScreenView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a screen view each time the fragment becomes visible to the user, for example on
        // returning to its tab in a pager.
        if (isVisibleToUser)
            sendScreenView();
    }

    private void sendScreenView() {
        AnalyticsTracker.logEvent(context, "PAGE_SCREEN_VIEW", AnalyticsTracker.createPageEvent("FAV_PRODUCT", null, null), "SHOP");
    }

    /**
     * bindViews must run first: the scroll listener reads recyclerView and layoutManager, and
     * loadFavorites uses the network error container. The progress bar stays visible until
     * onResponse or onError hides it.
     */
    private void setupViews(View view) {
        bindViews(view);
        setupScrollListener();
        progressBarLayout.setVisibility(View.VISIBLE);
        loadFavorites();
    }

    private String userName;

    /**
     * Requests the page in pageNumber for userId with name set to product; the reply arrives in
     * the favorites case of onResponse or onError. When offline it hides the progress bar and
     * shows the network error view, passing this fragment as the retry listener so onRetry can
     * send the request again.
     */
    private void loadFavorites() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.page), String.valueOf(pageNumber));
            params.put(getString(R.string.name), getString(R.string.product));
            ApiClient.sendRequest(context, params, "favorites", this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showNetworkError(context, networkErrorContainer, getString(R.string.network_failure_msg), "favorites", this);
        }
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These three values decide whether the last row is on screen; the footer row
                // counts toward totalItemCount.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Request the next page once the end of the list is reached
                if (hasMore != 0 && (visibleItemCount + firstVisiblePosition >= totalItemCount)) {
                    // Clearing hasMore first stops the many onScrolled calls during one fling from
                    // requesting the same page again. For example, with 10 rows, the first visible
                    // at position 4 and 6 on screen, 4 + 6 = 10 ≥ 10, so page 2 is requested once.
                    hasMore = 0;
                    isLoadingMore = true;
                    pageNumber++;
                    loadFavorites();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Impressions are checked only when scrolling stops, through the 500 ms delayed
                // path.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    checkImpressions(false);
            }
        });
    }

    /**
     * findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when no row is laid
     * out, so the check skips an empty or not yet laid out list.
     */
    private void checkImpressions(boolean isAtOnce) {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();

        if (start >= 0 && end >= 0) {
            sendListingImpressions(start, end, isAtOnce);
        }
    }

    /**
     * Waits delayTime (0 when isAtOnce, otherwise 500 ms), then walks positions start to end
     * inclusive and gathers every non-footer row that is more than 80% visible and not yet
     * reported. All such rows go out together in one listing_impression event. The impressionSent
     * flag on each Item object stops the same row from being reported twice.
     */
    private void sendListingImpressions(final int start, final int end, boolean isAtOnce) {

        long delayTime = 500;
        if (isAtOnce)
            delayTime = 0;
        // The range is captured now, but rows are read when the runnable runs, so each position is
        // checked against the current items size in case the list shrank meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> itemIDList = new ArrayList<>();
                ArrayList<Integer> positionList = new ArrayList<>();
                ArrayList<String> stockStatusList = new ArrayList<>();
                ArrayList<String> actionTypeList = new ArrayList<>();
                for (int i = start; i <= end; i++) {
                    if (i < items.size()) {
                        Item item = items.get(i);
                        // Display type 1 is the load-more footer row
                        if (item.getDisplayType() != 1) {
                            // The holder is null when no view is bound to that position at run
                            // time, and such a row is skipped.
                            RecyclerView.ViewHolder holder = recyclerView.d(i);
                            if (holder != null) {
                                // Relies on every non-footer row layout having a
                                // PercentVisibleLayout as its root view.
                                PercentVisibleLayout percentVisible = (PercentVisibleLayout) holder.itemView;
                                // Only rows more than 80% on screen count as seen
                                if (percentVisible.getVisiblePercentage() > 80) {
                                    if (!item.isImpressionSent()) {
                                        // The flag is set before logging, so later checks skip
                                        // this row even if the row is scrolled back into view.
                                        item.setImpressionSent(true);
                                        itemIDList.add(item.getItemId());
                                        actionTypeList.add("default");
                                        // Positions are reported starting at 1: the row at index 0
                                        // is logged as position 1.
                                        positionList.add(i + 1);
                                        stockStatusList.add(item.getAvailability().getStockStatus());
                                    }
                                }
                            }
                        }
                    }
                }
                // Nothing is logged when every visible row was already reported or is 80% visible
                // or less.
                if (!itemIDList.isEmpty()) {
                    AnalyticsTracker.logEvent(context, "listing_impression", AnalyticsTracker.createImpressionEvent("FAV_PRODUCT", null, null, itemIDList, positionList, "default", actionTypeList, stockStatusList), "SHOP");
                }
            }
        }, delayTime);
    }

    private void bindViews(View root) {
        progressBarLayout = (LinearLayout) root.findViewById(R.id.progress_bar_layout);
        networkErrorContainer = (LinearLayout) root
                .findViewById(R.id.network_error_container);
        recyclerView = (RecyclerView) root.findViewById(R.id.favourites_item_list);
        emptyWishListStub = (ViewStub) root.findViewById(R.id.empty_wish_list);
        // The layout manager is kept in a field because the scroll listener and the impression
        // code query it directly.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void onResponse(Object response, String requestTag) {
        // Replies that arrive after the fragment has left its activity are dropped entirely,
        // including any change to paging state.
        if (isAdded()) {
            // Every reply, whatever its tag, hides the progress and error views and shows the
            // list; the empty-state paths below hide the list again.
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Replies are cast to JSONObject and parsed with Gson through their string form; the
            // reco_by_type case uses response.toString() for the same purpose.
            JSONObject jsonObject = (JSONObject) response;
            switch (requestTag) {
                case "favorites":
                    if (jsonObject != null) {
                        Gson gson = new Gson();
                        FavoritesResponse favoritesResponse = gson.fromJson(jsonObject.toString(), FavoritesResponse.class);
                        // The status is compared case-insensitively with the success string
                        // resource; any other status shows the server's message as a toast.
                        if (favoritesResponse != null && favoritesResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            hasMore = favoritesResponse.getHas_more();
                            // The footer of the previous page is dropped before new rows arrive,
                            // so at most one footer ever sits at the end. Example: 20 items plus a
                            // footer, then page 2 brings 20 items with has_more 0, giving 40 rows
                            // and no footer.
                            if (items != null && items.size() > 0 && items.get(items.size() - 1).getDisplayType() == 1)
                                items.remove(items.size() - 1);
                            // itemCount is filled only when has_more is 1, so for a final page the
                            // listing_view event carries 0.
                            int itemCount = 0;
                            if (hasMore == 1) {
                                if (favoritesResponse.getItems() != null) {
                                    itemCount = favoritesResponse.getItems().size();
                                    // Append a load-more footer row
                                    Item item = new Item();
                                    item.setDisplayType(1);
                                    // The footer is added to the reply's own list, so it ends up
                                    // last whether that list replaces items or is appended to
                                    // them.
                                    favoritesResponse.getItems().add(item);
                                }
                            }
                            // A first-page reply replaces both the list and the adapter; an empty
                            // or missing list shows the empty state instead.
                            if (!isLoadingMore) {
                                items = favoritesResponse.getItems();
                                if (items != null && !items.isEmpty()) {
                                    adapter = new FavoritesAdapter(context, items, this);
                                    recyclerView.setAdapter(adapter);
                                    // Waits 700 ms so rows are laid out before visibility is
                                    // measured, then checks impressions without the second delay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkImpressions(true);
                                        }
                                    }, 700);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    showEmptyState();
                                }
                            } else {
                                if (favoritesResponse.getItems() != null && favoritesResponse.getItems().size() > 0) {
                                    // Appending into the list the adapter already holds is why
                                    // notifyDataSetChanged is enough here.
                                    items.addAll(favoritesResponse.getItems());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            AnalyticsTracker.logEvent(context, "listing_view", AnalyticsTracker.createListingViewEvent("FAV_PRODUCT", "default", null, String.valueOf(itemCount), String.valueOf(pageNumber)), "SHOP");

                        } else if (favoritesResponse != null) {
                            Toast.makeText(context.getApplicationContext(), favoritesResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null body on the first page shows the empty state. On a load-more it
                        // changes nothing, and since hasMore was cleared by the scroll listener,
                        // no further page is requested.
                        if (!isLoadingMore) {
                            recyclerView.setVisibility(View.GONE);
                            showEmptyState();
                        }
                    }
                    break;
                case "wishlist":
                    // Parsed and handed to handleWishListResponse, which uses selectedPosition to
                    // find the row.
                    handleWishListResponse(new Gson().fromJson(jsonObject.toString(), WishListResponse.class));
                    break;
                case "addtocart":
                    AddItemResponse addItemResponse = new Gson()
                            .fromJson(jsonObject.toString(), AddItemResponse.class);
                    if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        // Tells the hosting activity's caller that the cart changed.
                        getActivity().setResult(Activity.RESULT_OK, new Intent());
                        Toast.makeText(context, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        // The server's cart count is stored as a string in preferences; only a
                        // FragmentLauncherActivity host is asked to redraw its cart badge.
                        AppPreferences.getInstance(context.getApplicationContext()).preferences
                                .save(PrefKeys.CART_COUNT, String.valueOf(addItemResponse.getCount()));
                        if (getActivity() instanceof FragmentLauncherActivity) {
                            ((FragmentLauncherActivity) getActivity()).refreshCartCount();
                        }
                        // The bounds check guards against the list having shrunk since the tap.
                        // Marking the row as in the cart and calling updateItems lets the adapter
                        // redraw it; onItemAction later tells the add and open-bag states apart by
                        // that button's text.
                        if (cartPosition < items.size()) {
                            Item item = items.get(cartPosition);
                            item.setIsCart(1);
                            adapter.updateItems(items);
                            trackAddToCart(item, addItemResponse.getCartId());
                        }
                    } else if (addItemResponse != null) {
                        Toast.makeText(context.getApplicationContext(), addItemResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "socialshare":
                    ShareResponse shareResponse = new Gson().fromJson(jsonObject.toString(), ShareResponse.class);
                    // A successful reply opens the share chooser with the returned title and URLs.
                    if (shareResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        shareDialogHandler(shareResponse);
                    } else {
                        Toast.makeText(context.getApplicationContext(), shareResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "reco_by_type":
                    Gson recommendationGson = new Gson();
                    RecommendationResponse recommendationResponse =
                            recommendationGson.fromJson(response.toString(), RecommendationResponse.class);
                    // Only a non-empty list replaces the placeholder circles; otherwise the
                    // placeholders drawn by showEmptyState stay.
                    if (recommendationResponse != null && recommendationResponse.getItems() != null && recommendationResponse.getItems().size() > 0) {
                        experimentalId = recommendationResponse.getExperimentalId();
                        widgetId = recommendationResponse.getWidgetId();
                        widgetTitle = recommendationResponse.getTitle();
                        recommendedItems = recommendationResponse.getItems();
                        // At most five circles are drawn: 8 items give 5 circles, 3 items give 3.
                        // The initial 4 is always overwritten, since the list was just checked to
                        // be non-null.
                        int itemCount = 4;
                        if (recommendedItems != null) {
                            itemCount = recommendedItems.size() < 5 ? recommendedItems.size() : 5;
                        }

                        // Clears the placeholder circles, or circles from an earlier reply, before
                        // adding new ones.
                        if (recommendedLayout.getChildCount() > 0)
                            recommendedLayout.removeAllViews();
                        for (int i = 0; i < itemCount; i++) {
                            RecItem recommendedItem = recommendedItems.get(i);
                            // The value is passed as textOrImageFlag: 0 to 3 for the first four
                            // circles, -1 for the fifth. addRecommendedView loads an image and
                            // sets a tag only when the flag is 0 or more, so the fifth circle has
                            // no tag and its click opens the full shop list.
                            int margin = -1;
                            if (i < 4)
                                margin = i;
                            addRecommendedView(i, recommendedLayout, margin, recommendedItem);

                        }
                    }
                    break;
            }
        }
    }

    /**
     * When availability is missing, both prices are sent empty and the stock status as "0".
     */
    private void trackAddToCart(Item item, String cartId) {
        String offerPrice = "";
        String mrp = "";
        String stockStatus = "0";
        if (item.getAvailability() != null) {
            mrp = item.getAvailability().getMrp();
            offerPrice = item.getAvailability().getSpecialOfferPrice();
            stockStatus = item.getAvailability().getStockStatus();
        }
        AnalyticsEvent mEvent = AnalyticsTracker
                .createCartEvent("PRODUCT", item.getItemId(), item.getName(), item.getItemCategory(),
                        stockStatus, mrp, offerPrice, "FAV_PRODUCT", null, null, null, null, cartId);
        AnalyticsTracker.logEvent(context, "ADD_TO_CART", mEvent, "SHOP");
    }

    /**
     * Requires the fragment's view to exist, because the button and the recommendation layout are
     * looked up through getView after the stub is inflated. The continue button's click goes to
     * onClick.
     */
    private void showEmptyState() {
        emptyWishListStub.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.continue_shopping_button).setOnClickListener(this);
        recommendedLayout = (RelativeLayout) getView().findViewById(R.id.recommended_for_you);
        // The reco_by_type reply, handled in onResponse, clears the placeholder circles added
        // below and draws the real ones.
        loadRecommendations();
        if (recommendedLayout.getChildCount() > 0)
            recommendedLayout.removeAllViews();
        // Placeholders shown until recommendations arrive
        for (int i = 0; i < 4; i++) {
            // A flag of -2 with no item gives a circle with no image, tag or click listener.
            addRecommendedView(i, recommendedLayout, -2, null);
        }
    }

    /**
     * Inflates one circle, gives it the id circular_image so onClick can route its clicks, and
     * offsets it left to right by its index. An Item supplies its small image and a RecItem its
     * thumb URL. Index 0 keeps the layout's own margins, and indices above 4 get no offset.
     */
    private void addRecommendedView(int i, RelativeLayout imageLayout, int textOrImageFlag, MergedItem recommendedItem) {
        View childLayout = LayoutInflater.from(context)
                .inflate(R.layout.circular_imageview, imageLayout, false);
        ImageView imageView = (ImageView) childLayout
                .findViewById(R.id.image);
        // Every circle shares this id, so onClick tells them apart only by the tag.
        childLayout.setId(R.id.circular_image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childLayout.getLayoutParams();
        String imageUrl = null;
        if (textOrImageFlag >= 0) {
            if (recommendedItem != null) {
                if (recommendedItem instanceof Item)
                    imageUrl = ((Item) recommendedItem).getImages() != null ? ((Item) recommendedItem).getImages().getSmallImage() : null;
                else
                    imageUrl = ((RecItem) recommendedItem).getThumbImageUrl();
            }
            if (imageUrl != null) {
                // The URL is first passed through NetworkErrorHelper.getImageUrl, and the image is
                // loaded into the circle's ImageView.
                u.a(context)
                        .a(NetworkErrorHelper.getImageUrl(context, imageUrl))
                        .a(imageView);
            }
            // onClick reads this tag back to decide between opening one item and opening the shop.
            childLayout.setTag(recommendedItem);
        }

        // Circles overlap, each shifted further to the right; the fifth one is the "see more" label
        switch (i) {
            case 1:
                layoutParams.setMargins(KeyboardUtils.dpToPx(context, 60), 0, 0, 0);
                break;
            case 2:
                layoutParams.setMargins(KeyboardUtils.dpToPx(context, 120), 0, 0, 0);
                break;
            case 3:
                layoutParams.setMargins(KeyboardUtils.dpToPx(context, 180), 0, 0, 0);
                break;
            case 4:
                childLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                childLayout.findViewById(R.id.see_more_label).setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                layoutParams.setMargins(KeyboardUtils.dpToPx(context, 240), 0, 0, 0);
                break;
        }
        // Placeholder circles have no item and so get no click listener.
        if (recommendedItem != null)
            childLayout.setOnClickListener(this);
        imageLayout.addView(childLayout);
    }

    /**
     * No connectivity check is made here, and onError has no case for this tag, so a failed
     * request leaves the placeholders in place silently.
     */
    private void loadRecommendations() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.type), "ca");
        ApiClient.sendRequest(context, params, "reco_by_type", this);
    }

    /**
     * Finds every activity that accepts a plain-text ACTION_SEND, keeps the first activity per
     * package and only packages listed in the share_actions array, and shows them in a dialog.
     * Picking one builds an intent aimed at that activity, carrying the title and that app's share
     * URL from the server reply, then logs a share click and starts it.
     */
    private void shareDialogHandler(final ShareResponse shareResponse) {

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> shareApps = pm.queryIntentActivities(shareIntent, 0);
            Set<String> uniqueShareApps = new HashSet<>();
            List<ResolveInfo> uniqueList = new ArrayList<>();
            if (!shareApps.isEmpty()) {
                for (ResolveInfo app : shareApps) {
                    String pack = app.activityInfo.packageName;
                    // HashSet.add returns false for a package already seen, so later activities
                    // from the same package are dropped; because of the short-circuit, the allowed
                    // list is not even checked for them.
                    if (uniqueShareApps.add(pack) && isShareAppAllowed(pack)) {
                        uniqueList.add(app);
                    }
                }
            }
            shareAdapter = new ShareChooserAdapter(context.getApplicationContext(), uniqueList.toArray());
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(getString(R.string.Share_via));
            builder.setAdapter(shareAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ResolveInfo selectedApp = (ResolveInfo) shareAdapter.getItem(which);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setClassName(selectedApp.activityInfo.packageName, selectedApp.activityInfo.name);
                    intent.setType("text/plain");
                    String option = null;
                    // Each known package gets the title plus its own URL from the reply, and some
                    // also get a subject. A package that matches no branch is started with no text
                    // and logged with a null option.
                    if (isShareAppAllowed(selectedApp.activityInfo.packageName)) {
                        if (getString(R.string.twitter_package)
                                .equals(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getTwitterShareUrl());
                            option = "twitter";
                        } else if (getString(R.string.google_plus_package)
                                .equalsIgnoreCase(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                            intent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                            option = "google_plus";
                        } else if (getString(R.string.gmail_package)
                                .equalsIgnoreCase(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                            intent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                            option = "gmail";
                        } else if (getString(R.string.facebook_package)
                                .equals(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getFbShareUrl());
                            option = "facebook";
                        } else if (getString(R.string.watsapp_package)
                                .equals(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                            option = "whatsapp";
                        } else if (getString(R.string.pinterest_package)
                                .equals(selectedApp.activityInfo.packageName)) {
                            intent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                            option = "pinterest";
                        }
                    }
                    // The row is read from selectedPosition at the time of the click, not when the
                    // dialog was built.
                    AnalyticsEvent event = AnalyticsTracker.createClickStreamEvent("PRODUCT", items.get(selectedPosition).getItemId(), items.get(selectedPosition).getName(), "FAV_PRODUCT", null, null, "share", option, null, null);

                    AnalyticsTracker.logEvent(getContext(), "CLICK_STREAM", event,"SHOP");
                    startActivity(intent);
                }
            });

            AlertDialog dialog = builder.create();
            // The dialog is skipped when the activity is already finishing.
            if (!getActivity().isFinishing()) {
                dialog.show();
                KeyboardUtils.styleDialog(context, dialog);
            }
    }

    private boolean isShareAppAllowed(String pack) {
        // Reads the array resource on every call; package names must match exactly.
        List<String> allowedApps = Arrays.asList(getResources().getStringArray(R.array.share_actions));
        return allowedApps.contains(pack);
    }

    /**
     * On success, the server's action field, not the one requested, decides between the add and
     * remove paths; the row is found by selectedPosition. On failure, only a non-null server
     * message is shown.
     */
    private void handleWishListResponse(WishListResponse wishListResponse) {
        if (wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            String itemPrice = "";
            String offerPrice = "";
            String stockStatus = "0";
            Item listItem = items.get(selectedPosition);
            if (listItem.getAvailability() != null) {
                itemPrice = listItem.getAvailability().getMrp();
                offerPrice = listItem.getAvailability().getSpecialOfferPrice();
                stockStatus = listItem.getAvailability().getStockStatus();
            }
            // The add branch marks the row liked, logs ADD_TO_WISH_LIST and broadcasts the item so
            // other screens can update.
            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                items.get(selectedPosition).setIsLiked(1);
                EventMessage eventMessage;
                Toast.makeText(context.getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                AnalyticsEvent mEvent = AnalyticsTracker.createProductEvent("PRODUCT", listItem.getItemId(), listItem.getName(), listItem.getItemCategory(), stockStatus, itemPrice, offerPrice, "FAV_PRODUCT", null, null, null, null);

                AnalyticsTracker.logEvent(getContext(), "ADD_TO_WISH_LIST", mEvent, "SHOP");
                eventMessage = new EventMessage(EventMessage.EventType.ADDED_TO_WISH_LIST);
                eventMessage.setData(listItem);
                EventBus.getDefault().post(eventMessage);
            } else {
                // In another user's list, or before any adapter exists, the row only loses its
                // like; in the user's own list it is removed.
                if (fromOthersProfile || adapter == null) {
                    items.get(selectedPosition).setIsLiked(0);
                } else
                    items.remove(selectedPosition);
                // This fragment receives the message too; its handler looks the item up again, and
                // when the list no longer holds it, nothing further happens.
                EventMessage eventMessage = new EventMessage(EventMessage.EventType.REMOVED_FROM_WISH_LIST);
                eventMessage.setData(listItem);
                EventBus.getDefault().post(eventMessage);
                Toast.makeText(context.getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
            }
            // Removing the last row switches to the empty state instead of redrawing the adapter.
            if (!items.isEmpty()) {
                adapter.updateItems(items);
            } else {
                recyclerView.setVisibility(View.GONE);
                showEmptyState();
            }
        } else {
            if (wishListResponse.getMessage() != null)
                Toast.makeText(context.getApplicationContext(), wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onError(String errorMessage, int errorCode, String requestTag) {
        // Errors that arrive after the fragment has left its activity are ignored.
        if (isAdded()) {
            // Both views are hidden for every tag; the favorites case may show the error view
            // again below.
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            switch (requestTag) {
                case "favorites":
                    // A 406 sends the same favorites request again at once through onRetry, with
                    // no limit on repeats in this code.
                    if (errorCode == 406) {
                        onRetry(requestTag);
                    } else {
                        // A failed next page is requested again on the next scroll to the end.
                        if (isLoadingMore && items != null && !items.isEmpty()) {
                            // Example: a failed request for page 3 sets pageNumber back to 2 and
                            // hasMore to 1, so the next scroll to the end asks for page 3 again.
                            pageNumber--;
                            hasMore = 1;
                        }
                        // The full-screen error view appears only when there is nothing on screen;
                        // otherwise a non-blank message becomes a toast.
                        if (NetworkErrorHelper.isNetworkError(errorCode) && (items == null || items.isEmpty())) {
                            NetworkErrorHelper.showNetworkError(context, networkErrorContainer, errorMessage, requestTag, this);
                        } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                            Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case "socialshare":
                case "addtocart":
                case "wishlist":
                    // Action errors only show a toast; the list and the selected row are left
                    // unchanged.
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRetry(String requestTag) {
        if (isAdded()) {
            switch (requestTag) {
                case "favorites":
                    progressBarLayout.setVisibility(View.VISIBLE);
                    loadFavorites();
                    break;
            }
        }
    }

    @Override
    public void onItemAction(View view, int position) {
        // Set before the switch, so every action below and its later reply refers to this row.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.item_image:
                if (NetworkUtils.isConnected(context))
                    openListingItem();
                else
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_icon:
                shareProduct();
                break;
            case R.id.rating_layout:
                if (NetworkUtils.isConnected(context))
                    openProductDetail();
                else
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
            case R.id.wish_list_heart_layout:
            case R.id.remove_product:
                // In the user's own list, removal first asks for confirmation through the dialog.
                // In another user's list, the heart toggles at once when logged in; otherwise
                // login is started with request code 221, and onActivityResult finishes the
                // toggle.
                if (!fromOthersProfile)
                    showRemoveDialog();
                else {
                    if (UserSession.isLoggedIn(context))
                        updateWishList();
                    else {
                        if (NetworkUtils.isConnected(context))
                            startActivityForResult(new Intent(context, AuthenticationActivity.class), 221);
                        else
                            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.favorites_action:
                cartPosition = position;
                TextView addToCartTextView = (TextView) view;
                // The button's text picks the action: text equal to add_to_cart_text adds the row,
                // and any other text opens the bag. addToCart reads selectedPosition, which equals
                // cartPosition here.
                if (addToCartTextView.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart_text))) {
                    addToCart();
                } else {
                    if (NetworkUtils.isConnected(context))
                        openShopBag();
                    else
                        Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Request code 111 lets onActivityResult reload the list when the bag returns RESULT_OK.
     */
    private void openShopBag() {
        Intent shopBagIntent = new Intent(getContext(), ShopBagActivity.class);
        startActivityForResult(shopBagIntent, 111);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Opened from the rating area with only id, type and tab extras; unlike openListingItem, no
     * ItemDetails is prebuilt and no click is logged.
     */
    private void openProductDetail() {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(context.getString(R.string.item_id), items.get(selectedPosition).getItemId());
        intent.putExtra(context.getString(R.string.item_type), items.get(selectedPosition).getItemType());
        intent.putExtra(context.getString(R.string.set_tab), 2);
        intent.putExtra(context.getString(R.string.showAnimation), false);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login started for a wish list change, the change is sent for selectedPosition,
        // which still holds the row tapped before login.
        if (requestCode == 221 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra(getString(R.string.login));
            if (result.equalsIgnoreCase(getString(R.string.ok)))
                updateWishList();
        }
        // Returning from the shopping bag reloads the list from the first page
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Resetting the page and isLoadingMore makes the next reply replace the list and
            // adapter instead of appending; nulling items also skips the footer-removal step.
            pageNumber = 1;
            isLoadingMore = false;
            items.clear();
            items = null;
            progressBarLayout.setVisibility(View.VISIBLE);
            loadFavorites();
        }
    }

    /**
     * Sends remove when the row is already liked or the list is the user's own, and add otherwise.
     * Example: own list, always remove; another user's list with isLiked 1, remove; with isLiked
     * 0, add. The page and feature params are fixed strings for this screen.
     */
    private void updateWishList() {
        if (NetworkUtils.isConnected(context)) {
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), items.get(selectedPosition).getItemType());
            params.put(getString(R.string.type_id), items.get(selectedPosition).getItemId());
            params.put(getString(R.string.page_type), "FAV_PRODUCT");
            params.put(getString(R.string.page_number), String.valueOf(pageNumber));
            params.put(getString(R.string.page_value), "default");
            params.put(getString(R.string.page_title), "default");
            params.put(getString(R.string.feature_type), "default");
            params.put(getString(R.string.feature_value), "default");
            params.put(getString(R.string.feature_position), "default");
            if (items.get(selectedPosition).getIsLiked() == 1
                    || !fromOthersProfile)
                params.put(getString(R.string.action), getString(R.string.remove));
            else
                params.put(getString(R.string.action), getString(R.string.add));
            ApiClient.sendWishListRequest(context, params, "wishlist", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareProduct() {
        // Asks the server for the share title and URLs; a success reply opens the chooser through
        // shareDialogHandler.
        if (NetworkUtils.isConnected(context)) {
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), items.get(selectedPosition).getItemType());
            params.put(getString(R.string.type_id), items.get(selectedPosition).getItemId());
            ApiClient.sendRequest(context, params, "socialshare", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one unit of the selected row's product; the reply is applied to cartPosition in
     * onResponse.
     */
    private void addToCart() {
        if (NetworkUtils.isConnected(context)) {
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.quantity), "1");
            params.put(getString(R.string.product_id), items.get(selectedPosition).getItemId());
            params.put(getString(R.string.page_type), "FAV_PRODUCT");
            params.put(getString(R.string.page_number), String.valueOf(pageNumber));
            params.put(getString(R.string.page_value), "default");
            params.put(getString(R.string.page_title), "default");
            params.put(getString(R.string.feature_type), "default");
            params.put(getString(R.string.feature_value), "default");
            params.put(getString(R.string.feature_position), "default");
            ApiClient.sendRequest(context, params, "addtocart", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Logs a listing click with the page and the row's position counted from 1, then a product
     * click, and opens the detail screen with an ItemDetails built from this row along with its id
     * and type.
     */
    private void openListingItem() {
        Item listItem = items.get(selectedPosition);
        String itemId = listItem.getItemId();
        String itemName = listItem.getName();
        String offerPrice = listItem.getAvailability().getOfferPrice();
        String category = listItem.getItemCategory();
        AnalyticsTracker.logEvent(context, "listing_click", AnalyticsTracker.createListingClickEvent("PRODUCT", itemId, itemName, "FAV_PRODUCT", null, null, String.valueOf(pageNumber), String.valueOf(selectedPosition + 1), "default", "default", listItem.getAvailability().getStockStatus()), "SHOP");
        AnalyticsEvent mEvent = AnalyticsTracker.createProductClickEvent(itemId, itemName, offerPrice, category, "FAV_PRODUCT");
        AnalyticsTracker.logEvent(context, "PRODUCT_CLICK", mEvent, "SHOP");
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(getString(R.string.items), buildItemDetails(listItem));
        intent.putExtra(context.getString(R.string.item_id), itemId);
        intent.putExtra(context.getString(R.string.item_type), listItem.getItemType());
        intent.putExtra(context.getString(R.string.showAnimation), false);
        startActivity(intent);

    }

    /**
     * Copies the row's fields into a new ItemDetails: one image with the thumb as primary, the
     * availability prices and stock, the like flag and the rating. The rating count is parsed only
     * when present; Integer.parseInt throws NumberFormatException for non-numeric text.
     */
    private ItemDetails buildItemDetails(Item listItem) {
        ItemDetails details = new ItemDetails();
        details.setItemId(listItem.getItemId());
        details.setItemType(listItem.getItemType());
        details.setName(listItem.getName());
        Images[] images = new Images[1];
        Images image = new Images();
        image.setPrimaryImage(listItem.getImages().getThumbImage());
        images[0] = image;
        details.setImages(images);
        Availability availability = new Availability();
        availability.setOfferPrice(listItem.getAvailability().getOfferPrice());
        availability.setStockStatus(listItem.getAvailability().getStockStatus());
        availability.setMrp(listItem.getAvailability().getMrp());
        details.setAvailability(availability);
        SocialActions ratings = new SocialActions();
        Rating rating = new Rating();
        if (listItem.getTotalRating() != null)
            rating.setCount(Integer.parseInt(listItem.getTotalRating()));
        rating.setAverageRating(listItem.getSocialActions().getAvg_rating());
        ratings.setRatings(rating);
        ratings.setIsLiked(listItem.getIsLiked());
        details.setSocialActions(ratings);
        details.setIsincart(details.getIsincart());
        return details;
    }

    private void showRemoveDialog() {
        // A new dialog is created on each call and replaces the field, so onClick dismisses the
        // one shown last.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        TextView yesButton = (TextView) dialog.findViewById(R.id.remove_yes_button);
        TextView noButton = (TextView) dialog.findViewById(R.id.remove_no_button);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from recommendation circles, the remove dialog's buttons and the empty
        // state's continue button; row clicks go to onItemAction instead.
        switch (view.getId()) {
            case R.id.circular_image:
                // The fifth circle and placeholders carry no tag: a null tag opens the shop with
                // the whole recommendation list.
                MergedItem recommendedItem = (MergedItem) view.getTag();
                if (recommendedItem != null)
                    openRecommendedItem(recommendedItem);
                else
                    openShop();
                break;
            case R.id.remove_yes_button:
                if (UserSession.isLoggedIn(context))
                    updateWishList();
                else {
                    if (NetworkUtils.isConnected(context))
                        startActivityForResult(new Intent(context, AuthenticationActivity.class), 221);
                    else
                        Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }

                // The dialog closes whether the change was sent or login was started.
                if (dialog != null)
                    dialog.dismiss();
                break;
            case R.id.remove_no_button:
                if (dialog != null)
                    dialog.dismiss();
                break;
            case R.id.continue_shopping_button:
                // Continue shopping opens a fixed deep link through NetworkErrorHelper.
                NetworkErrorHelper.openDeepLink(context, "store.example://offers");
                break;
        }
    }

    @Override
    public void onStart() {
        // onStart runs on every restart, so registration is guarded; unregistration happens only
        // in onDestroy, so messages are received while the fragment is stopped too.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void openShop() {
        Bundle recommendationItems = new Bundle();
        Intent shopIntent = new Intent(context, ShopActivity.class);
        // The cast requires the parsed list to be an ArrayList at run time. The widget title goes
        // straight onto the intent, and the other values travel in the bundle.
        recommendationItems.putParcelableArrayList(context.getString(R.string.items), (ArrayList<? extends Parcelable>) recommendedItems);
        shopIntent.putExtra(context.getString(R.string.widget_title), widgetTitle);
        recommendationItems.putString(context.getString(R.string.view_type), "item");
        recommendationItems.putString(context.getString(R.string.parent_title_key), "FAV_PRODUCT");
        recommendationItems.putString(context.getString(R.string.experimental_id), experimentalId);
        recommendationItems.putString(context.getString(R.string.widget_id), widgetId);
        recommendationItems.putBoolean(getString(R.string.is_listing), false);
        shopIntent.putExtras(recommendationItems);
        startActivity(shopIntent);
    }

    private void openRecommendedItem(MergedItem recommendedItem) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The circle's tag is treated as a RecItem; the intent takes its id from getId, while the
        // built details use getItemId.
        String itemId = ((RecItem) recommendedItem).getId();
        String itemType = ((RecItem) recommendedItem).getItemType();
        String name = ((RecItem) recommendedItem).getName();
        intent.putExtra(getString(R.string.items), buildRecItemDetails(((RecItem) recommendedItem)));
        intent.putExtra(context.getString(R.string.item_id), itemId);
        intent.putExtra(context.getString(R.string.item_type), itemType);
        intent.putExtra(context.getString(R.string.showAnimation), false);
        intent.putExtra(getString(R.string.title), name);
        startActivity(intent);
    }

    /**
     * Builds ItemDetails for a recommended item: the thumb URL is preferred over the images'
     * thumb, stock status is always "1", the liked flag is -1, and the rating count is parsed from
     * its string, which throws NumberFormatException for non-numeric text.
     */
    private ItemDetails buildRecItemDetails(RecItem recommendedItem) {
        ItemDetails details = new ItemDetails();
        details.setItemId(recommendedItem.getItemId());
        details.setItemType(recommendedItem.getItemType());
        details.setName(recommendedItem.getName());
        Images[] images = new Images[1];
        Images image = new Images();
        String thumbImageUrl = recommendedItem.getThumbImageUrl();
        image.setPrimaryImage(thumbImageUrl == null ? recommendedItem.getImages().getThumbImage() : thumbImageUrl);
        images[0] = image;
        details.setImages(images);
        Availability availability = new Availability();
        availability.setMrp(recommendedItem.getPrice());
        availability.setOfferPrice(recommendedItem.getOfferPrice());
        availability.setStockStatus("1");
        details.setAvailability(availability);
        SocialActions ratings = new SocialActions();
        Rating rating = new Rating();
        rating.setCount(Integer.parseInt(recommendedItem.getRating_count()));
        rating.setAverageRating(recommendedItem.getAvg_rating());
        ratings.setRatings(rating);
        ratings.setIsLiked(-1);
        details.setSocialActions(ratings);
        details.setIsincart(details.getIsincart());
        return details;
    }


    /**
     * ThreadMode.MAIN delivers messages on the main thread, where touching the views is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Another user's list does not follow this user's wish list changes.
        if (fromOthersProfile)
            return;
        EventMessage.EventType type = eventMessage.getType();
        // An added item goes to the top and the adapter is rebuilt. Example: with an empty list,
        // adding one item gives a one-row list, hides the empty stub and shows the list.
        if (type == EventMessage.EventType.ADDED_TO_WISH_LIST) {
            if (items == null || items.isEmpty()) {
                items = new ArrayList<>();
                emptyWishListStub.setVisibility(View.GONE);
            }
            items.add(0, (Item) eventMessage.getData());
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FavoritesAdapter(context, items, this);
            recyclerView.setAdapter(adapter);
        } else if (type == EventMessage.EventType.REMOVED_FROM_WISH_LIST && items != null) {
            // Removal finds the item by equals; when it is not in the list, nothing changes, and
            // removing the last row brings back the empty state.
            int index = items.indexOf(eventMessage.getData());
            if (index >= 0) {
                items.remove(index);
                if (items.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    showEmptyState();
                } else {
                    adapter.updateItems(items);
                }
            }
        }
    }
}
