/*
 * Shows one story's detail page as a single RecyclerView of typed rows and handles the like,
 * follow, share, video and add-to-cart actions on it. onCreateView fills the list with a
 * placeholder row and requests the story detail. The detail reply rebuilds the rows, ending in a
 * loader row, and then requests recommendations, whose reply removes that loader and appends
 * title, product list and footer rows. Network replies come back through onResponse or
 * reportEvent, chosen by a string tag; requests sent through sendRequest also carry the numeric
 * requestTag, which onDestroy uses to cancel them. The parsed story is kept in storyWidgets, which
 * later clicks and replies read and update. Actions that need a login go through the
 * authentication screen and resume in onActivityResult by request code, while list scrolling feeds
 * onIndexChanged to fade and tint the toolbar.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ShareContentRequest;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.activity.StoryDetailActivity;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.RecoItem;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.story.ProductWidgets;
import com.zalvilix.purplle.model.story.StoryDetailItem;
import com.zalvilix.purplle.model.story.ThreadData;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purplle.model.storyDetail.StoryDetailResponse;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;
import com.zalvilix.purpllebase.views.IndexChangeListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.ObservableRecyclerView;

import app.ui.StoryDetailAdapter;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.http.VolleyClient;
import analytics2.EventDataBuilder;
import app.helpers.StringUtils2;
import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Serves as the result and message callback for its own API requests, the click listener for its
 * bottom bar and list rows, and the index listener for the list, so all of these lead back into
 * this instance and its shared fields. The host must be a StoryDetailActivity because onAttach and
 * onCreateOptionsMenu cast to it.
 */
public class StoryDetailFragment extends Fragment implements ResultCallback<String>,
        MessageCallback, ItemClickListener, View.OnClickListener, IndexChangeListener {

    /**
     * Random value from 0 to 999, chosen once per instance; it is passed with each sendRequest
     * call, and onDestroy cancels the queued requests that carry it.
     */
    public final int requestTag = new Random().nextInt(1000);
    /**
     * Stays null until a successful story detail reply. onClick returns early while it is null,
     * and the wishlist, follow, cart and click handlers read and update it afterwards.
     */
    public UserStoryWidgets storyWidgets;
    public Toolbar toolbar;
    public int mToolbarBackgroundColor;
    public int toolbarFontColor;
    public int defaultTintColor;
    public Drawable backArrowDrawable;
    /**
     * Header height minus the action bar height in pixels, set in onAttach; it is the scroll
     * distance over which the toolbar goes from clear to opaque.
     */
    public float headerScrollRange;
    public TextView titleView;
    /**
     * Last ratio computed by onIndexChanged, capped at 1; onResume reuses it so the back arrow
     * tint matches the scroll position after a pause.
     */
    public float scrollRatio;
    public CartManager itemTracker;
    public StoryDetailAdapter adapter;
    public ObservableRecyclerView recyclerView;
    public View bottomLayout;
    public TextView wishlistIcon;
    public MaterialProgressBar progressBar;
    public LinearLayout networkErrorContainer;
    public RelativeLayout rootLayout;
    /**
     * Holds the application context, set in onCreateView, and is used for requests, preferences,
     * toasts and broadcasts.
     */
    public Context context;
    /**
     * Story id read from the fragment arguments; it is the type id for the detail request, the
     * story id for recommendations, and the id passed to sharing.
     */
    public String typeId;
    /**
     * Adapter position of the last tapped row, recorded by onItemClick for each tap while online;
     * the add-to-cart reply uses it to find the row whose product was added and as the 1-based
     * place in analytics.
     */
    public int itemPosition;
    /**
     * Index of the tapped product inside that row's item list, taken from the add-to-cart button
     * tag.
     */
    public int clickedItemIndex;

    static {
        // Runs once when the class loads, turning on vector drawables from resources for the
        // compat library before any view of this fragment inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public StoryDetailFragment() {
    }

    /**
     * Handles each successful reply; the tag names the request it answers, and the local
     * requestTag here shadows the numeric field of the same name. A reply that arrives after the
     * fragment is detached is dropped, so getString and view calls never run without a host.
     */
    @Override
    public void onResponse(JSONObject responseObject, String tag) {
        String requestTag = tag;

        if (!isAdded()) {
            return;
        }

        // Any reply that gets past the isAdded check clears the loading state: full opacity, no
        // spinner and no error view.
        rootLayout.setAlpha(1);
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);

        switch (requestTag) {
            case "storydetail": {
                // after story detail is received recommendation is called
                requestRecommendations();
                
                // The recommendation request goes out before the detail is parsed, so it is sent
                // even when this reply is not a success.
                StoryDetailResponse sdResponse = new Gson().fromJson(responseObject.toString(), StoryDetailResponse.class);
                // Only a success status with non-null widgets builds the page; otherwise the
                // current rows are left as they are.
                if (sdResponse != null && sdResponse.getStatus().equalsIgnoreCase(getString(R.string.success))
                        && sdResponse.getWidgets() != null) {
                    // story widgets
                    storyWidgets = sdResponse.getWidgets();
                    String title = storyWidgets.getTitle();
                    String uuid = storyWidgets.getStoryId();
                    // The bottom bar with the like and share icons is shown only once a story has
                    // loaded.
                    bottomLayout.setVisibility(View.VISIBLE);

                    // wishlist icon
                    if (storyWidgets != null && storyWidgets.getIsLiked() == 1) {
                        wishlistIcon.setText(getString(R.string.heart_icon_id));
                        wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.rosso_corsa));
                    } else {
                        wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
                        wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.medium_gray_color));
                    }

                    // StoryDetailItem list
                    List<StoryDetailItem> sdItemList = new ArrayList<>();
                    // Type 6 is always the first row and carries the whole story widget object.
                    StoryDetailItem sdItem = new StoryDetailItem();
                    sdItem.setType(6);
                    sdItem.setWidgets(storyWidgets);
                    sdItemList.add(sdItem);

                    // wish list icon status
                    if (storyWidgets.getIsLiked() == 1) {
                        wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.rosso_corsa));
                        wishlistIcon.setText(getString(R.string.heart_icon_id));
                    } else {
                        wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
                        wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.medium_gray_color));
                    }

                    // linked products
                    ProductWidgets pw = storyWidgets.getProductWidgets();
                    // The linked-products row, type 1, is added only when there is at least one
                    // product. Its title joins count and title, so a count of 3 and a title of
                    // Products give 3 Products.
                    if (pw != null && pw.getRecItems() != null && pw.getRecItems().size() > 0) {
                        StoryDetailItem sdItemProduct = new StoryDetailItem();
                        sdItemProduct.setType(1);
                        sdItemProduct.setItemList(pw.getRecItems());
                        sdItemProduct.setExperimentalId(pw.getExperimentalId());
                        sdItemProduct.setWidgetId(pw.getWidgetId());
                        sdItemProduct.setTitle((pw.getItemCount()) + " " + (pw.getTitle()));
                        sdItemList.add(sdItemProduct);
                    }

                    // thread widget
                    ThreadData threadData = storyWidgets.getThreadWidget();
                    // The thread row, type 10, is added only when the thread widget list is
                    // non-empty.
                    if (threadData != null && threadData.getThreadWidgets().isEmpty() == false) {
                        StoryDetailItem sdItemThread = new StoryDetailItem();
                        sdItemThread.setType(10);
                        sdItemThread.setTitle(threadData.getTitle());
                        sdItemThread.setItemList(threadData.getThreadWidgets());
                        sdItemList.add(sdItemThread);
                    }

                    // The loader row (type 8) must remain the last item. The recommendation
                    // handler removes only a trailing type 8 row, so anything appended after
                    // this row would leave the loader in place.
                    StoryDetailItem loaderItem = new StoryDetailItem();
                    loaderItem.setType(8);
                    sdItemList.add(loaderItem);

                    // The adapter is normally already set by onCreateView with the type 7
                    // placeholder, so updateItems replaces that single row with the new list.
                    if (adapter == null) {
                        adapter = new StoryDetailAdapter(getActivity(), sdItemList, this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.updateItems(sdItemList);
                    }

                    String label = sdResponse.getWidgets().getLabel();

                    // After the rows are set, the host is told the page has loaded, and a
                    // story_detail screen view is tracked with the story label.
                    if (getActivity() instanceof AndroidBaseActivity) {
                        ((AndroidBaseActivity) getActivity()).onPageLoaded();
                    }

                    AnalyticsTracker.trackSimplePageScreenView(getContext(), "story_detail",
                            typeId, "", "page", label, "default", "story");

                }
            }
            break;
            // Recommendation reply. It appends to the adapter's current rows instead of rebuilding
            // them, so the story rows built by the detail reply are kept.
            case "color_recommend_story": {
                RecommendationResponse recommendationResponse = new Gson().fromJson(responseObject.toString(), RecommendationResponse.class);
                if (recommendationResponse != null && recommendationResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    List<RecoItem> recoItems = recommendationResponse.getRecommendations();
                    List<StoryDetailItem> storyDetailItems;

                    // With no adapter, the recommendation rows start a fresh list, and a new
                    // adapter is created below.
                    if (adapter == null) {
                        storyDetailItems = new ArrayList<>();
                    } else {
                        // This is the adapter's own list, mutated in place. The trailing element
                        // is removed only when it is the type 8 loader added by the detail handler.
                        storyDetailItems = adapter.items;

                        // removing loader item just before adding items
                        if (!storyDetailItems.isEmpty() && storyDetailItems.get(storyDetailItems.size() - 1).getType() == 8) {
                            storyDetailItems.remove(storyDetailItems.size() - 1);
                        }
                    }

                    // product items
                    if (recoItems != null) {
                        // Each recommendation group yields, in this order, a type 4 title row, a
                        // type 2 product list row and, when there are more products, a type 5
                        // footer row.
                        for (int i = 0; i < recoItems.size(); i++) {
                            RecoItem item = recoItems.get(i);

                            String title = item.getTitle();

                            String restItems = item.getRestItems();
                            StoryDetailItem sdiTitle = new StoryDetailItem();
                            sdiTitle.setType(4);
                            sdiTitle.setTitle(title);
                            // restItems is attached to the title row whenever it is non-blank,
                            // even when it is 0, unlike the footer check below.
                            if (restItems != null && restItems.trim().isEmpty() == false) {
                                sdiTitle.setMoreProducts(restItems);
                            }
                            storyDetailItems.add(sdiTitle);

                            StoryDetailItem si = new StoryDetailItem();

                            // Only the first group's list and footer rows get isListVisible set to
                            // true; later groups keep the row default.
                            if (i == 0) {
                                si.setIsListVisible(true);
                            }

                            si.setType(2);
                            si.setItemList(item.getRecItems());
                            si.setExperimentalId(item.getExperimentalId());
                            si.setWidgetId(item.getWidgetId());
                            storyDetailItems.add(si);

                            String rest = item.getRestItems();
                            // The footer row is added only when rest is non-blank and not 0. For a
                            // rest of 12, its text is + 12 followed by the more_products string,
                            // and it carries the group's redirect URL as its deep link.
                            if (rest != null && rest.trim().isEmpty() == false && (rest.equalsIgnoreCase("0") == false)) {
                                String deepLink = item.getRedirectUrl();
                                StoryDetailItem item1 = new StoryDetailItem();

                                if (i == 0) {
                                    item1.setIsListVisible(true);
                                }

                                item1.setType(5);
                                item1.setFooter("+ " + rest + " " + getString(R.string.more_products));
                                item1.setDeepLink(deepLink);
                                storyDetailItems.add(item1);
                            }
                        }
                    }

                    // When the adapter exists, storyDetailItems is its own list, so updateItems
                    // receives the same list it already holds after the in-place changes.
                    if (adapter == null) {
                        adapter = new StoryDetailAdapter(getActivity(), storyDetailItems, StoryDetailFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.updateItems(storyDetailItems);
                    }

                } else {
                    // On a non-success status, the current rows are passed back to updateItems
                    // unchanged, whatever their count.
                    if (adapter != null) {
                        List<StoryDetailItem> sdItemsList = adapter.items;
                        if (sdItemsList != null) {
                            if (sdItemsList.size() > 1) {
                                adapter.updateItems(sdItemsList);
                            } else {
                                adapter.updateItems(sdItemsList);
                            }
                        }
                    }
                }
            }
            break;
            case "wishlist": {
                // Reply to toggleWishlist. The action field of the reply, not of the request,
                // decides whether the like was added or removed.
                final WishListResponse response = new Gson().fromJson(responseObject.toString(), WishListResponse.class);
                if (response != null) {
                    if (response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        // Refreshes the list so rows that read storyWidgets can show the new like
                        // state.
                        adapter.notifyDataSetChanged();
                        // like_count is stored as a string; it is parsed here and written back as
                        // a string, so 41 becomes 42 on add and 40 on remove. A non-numeric value
                        // makes Integer.valueOf throw.
                        int likeCount = Integer.valueOf(storyWidgets.getSocialActions().getLike_count()).intValue();
                        if (response.getAction().equalsIgnoreCase(getString(R.string.add))) {
                            CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
                            snackbar.setMessageText(getString(R.string.added_wish_list));
                            snackbar.show();

                            wishlistIcon.setText(getString(R.string.heart_icon_id));
                            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.rosso_corsa));
                            storyWidgets.setIsLiked(1);
                            storyWidgets.getSocialActions().setLike_count((likeCount + 1) + "");
                            String storyId = storyWidgets.getStoryId();
                            // The analytics widget id is the story label when that is non-blank,
                            // otherwise default.
                            String widgetId = storyWidgets.getLabel() != null && !storyWidgets.getLabel().trim().isEmpty() ? storyWidgets.getLabel() : "default";

                            ProductDetails2 likeEvent = AnalyticsTracker.newStoryEvent(
                            storyId,
                            widgetId,
                            "story_detail",
                            storyId,
                            storyWidgets.getTitle(),
                            1
                            );
                            AnalyticsTracker.dispatchEvent(context, likeEvent, "feature_like");
                        } else {
                            // Any action other than add is treated as a removal.
                            storyWidgets.setIsLiked(0);
                            storyWidgets.getSocialActions().setLike_count((likeCount - 1) + "");
                            wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
                            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.medium_gray_color));
                            CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
                            snackbar.setMessageText(getString(R.string.remove_wish_list));
                            snackbar.show();
                        }
                    } else if (response.getMessage() != null) {
                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootLayout);
                        snackbar.setMessageText(response.getMessage());
                        snackbar.show();
                    }
                }

                // broadcast wishlist status
                Intent intentBroadcast = new Intent("updateStoryWishList");
                // This broadcast runs after each wishlist reply that gets past the isAdded check,
                // failures included, and carries the current like flag, the like count and the
                // page type from the arguments.
                intentBroadcast.putExtra(getString(R.string.is_liked), storyWidgets.getIsLiked());
                intentBroadcast.putExtra(getString(R.string.like_count), storyWidgets.getSocialActions().getLike_count());
                intentBroadcast.putExtra(getString(R.string.page_type), getArguments().getString("pageType"));
                context.sendBroadcast(intentBroadcast);
            }
            break;
            case "add-to-cart": {
                // Reply to the add-to-cart request sent from onItemClick.
                AddItemResponse addItemResponse = new Gson().fromJson(responseObject.toString(), AddItemResponse.class);
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {

                    CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
                    snackbar.setMessageText(getString(R.string.added_to_cart));
                    snackbar.show();

                    AppPreferences2 prefsManager = AppPreferences2.getInstance(context.getApplicationContext());
                    // The cart count from the reply is stored in preferences before the host
                    // activity is asked to refresh its cart count.
                    prefsManager.store.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    if (getActivity() instanceof StoryDetailActivity) {
                        ((StoryDetailActivity) getActivity()).updateCartCount();
                    }

                    // set adapter
                    List itemList = adapter.items.get(itemPosition).getItemList();

                    // The row at itemPosition and the product at clickedItemIndex are the ones
                    // recorded when the button was tapped. The product is marked as in cart both
                    // on the item and in CartManager.
                    if (adapter != null && itemList != null) {
                        Items item = (Items) itemList.get(clickedItemIndex);
                        item.setIsInCart(1);
                        itemTracker.addToCart(item.getId());
                        adapter.notifyDataSetChanged();

                        //add to cart product asset
                        String widgetType;
                        String widgetName;
                        // A view type of 2 is reported as recommendation with no widget name; any
                        // other view type is reported as listing_item with default.
                        if (adapter.getItemViewType(itemPosition) == 2) {
                            widgetType = "recommendation";
                            widgetName = null;
                        } else {
                            widgetType = "listing_item";
                            widgetName = "default";
                        }

                        ProductDetails2 asset = AnalyticsTracker.newProductEvent(
                                item.getId(),
                                item.getName(),
                                item.getCategory_name(),
                                "story_detail",
                                typeId,
                                storyWidgets.getTitle(),
                                null,
                                "listing",
                                addItemResponse.getDataPricing(),
                                addItemResponse.getCartId()
                        );
                        AnalyticsTracker.dispatchEvent(context, asset, "add_to_cart");

                        //add to cart product interaction
                        String listTitle = storyWidgets.getTitle();

                        String widgetId = item.getId();
                        // place is 1-based, so the row at position 3 is reported as 4.
                        String place = String.valueOf(itemPosition + 1);

                        ProductDetails2 interaction =
                                AnalyticsTracker.newPricedItemEvent(
                                        0,
                                        addItemResponse.getDataPricing(),
                                        "story_detail",
                                        typeId,
                                        listTitle,
                                        widgetId,
                                        widgetType,
                                        widgetName,
                                        place,
                                        "",
                                        "default",
                                        "page",
                                        addItemResponse.getCartId()
                                );
                        EventDataBuilder.trackEvent(context, "add_to_cart", interaction);
                    }
                    // Leaves the switch after a successful add.
                    break;
                } else {
                    // On failure the server message is toasted and the list refreshed, or a
                    // generic toast is shown when there is no message; either way the method
                    // returns.
                    if (addItemResponse != null && addItemResponse.getMessage() != null) {
                        Toast.makeText(context, addItemResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            default:
                break;
        }
    }

    /**
     * Maps the list's index onto toolbar opacity and tint.
     */
    @Override
    public void onIndexChanged(int firstIndex) {
        // The index is divided as a float and capped at 1. With a 600 px header and a 168 px
        // action bar the range is 432, so an index of 216 gives 0.5. That ratio, clamped to 0 to
        // 255 after scaling, becomes the top alpha byte added to the background's RGB bits, so 0.5
        // gives alpha 127 and 1 gives 255, a fully opaque background.
        scrollRatio = Math.min(1, firstIndex / headerScrollRange);
        // scroll ratio becomes the alpha of the toolbar background
        toolbar.setBackgroundColor((Math.min(255, Math.max(0, (int) (scrollRatio * 255.0F))) << 24)
                + (mToolbarBackgroundColor & 0xffffff));

        // The title view and back arrow are set only after onCreateOptionsMenu and onCreateView,
        // so the tint switch is skipped until both exist.
        if (titleView != null && backArrowDrawable != null) {
            // Above half the range, the title and arrow use the toolbar font color; at or below
            // it, they use the default grey tint.
            if (scrollRatio > 0.5) {
                backArrowDrawable.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
                titleView.setTextColor(toolbarFontColor);
            } else {
                backArrowDrawable.setColorFilter(defaultTintColor, PorterDuff.Mode.SRC_ATOP);
                titleView.setTextColor(defaultTintColor);
            }

            // The tinted arrow is set again as the up indicator so the action bar shows the new
            // color.
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (supportActionBar != null)
                    supportActionBar.setHomeAsUpIndicator(backArrowDrawable);
            }
        }
    }

    /**
     * Asks for recommendation groups for this story. With no network, nothing is sent and no error
     * view is shown.
     */
    public final void requestRecommendations() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(context.getString(R.string.story_id), typeId);
            ApiUtils.sendRequest(context, params, "color_recommend_story", requestTag, this);
        }
    }

    /**
     * Handles failed requests by tag. Like onResponse, it first clears the spinner and error view
     * and restores full opacity.
     */
    @Override
    public void reportEvent(String severity, String path, String errorMsg, int statusCode, String tag, String response) {
        String requestTag = tag;

        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        rootLayout.setAlpha(1);

        switch (requestTag) {
            // Failures of user actions only show the error message in a snackbar, and only when
            // StringUtils2 finds it valid.
            case "socialshare":
            case "add-to-cart":
            case "wishlist":
            case "userfollow":
                if (StringUtils2.isValid(errorMsg)) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootLayout);
                    snackbar.setMessageText(errorMsg);
                    snackbar.show();
                }
                break;
            case "storydetail": {
                // Status 406 retries at once through onMessage, which calls requestStoryDetail
                // again.
                if (statusCode == 406) {
                    onMessage(requestTag);
                    return;
                }

                // For a status that isRetryableStatus accepts, the full error view is shown with
                // the message or a generic one. It is given the storydetail tag and this fragment,
                // whose onMessage maps that tag back to requestStoryDetail.
                if (app.helpers.ApiUtils.isRetryableStatus(statusCode)) {
                    String msg = StringUtils2.isValid(errorMsg) == false ? getString(R.string.something_went_wrong) : errorMsg;
                    StringUtils2.showErrorView(context, networkErrorContainer, msg, requestTag, this);
                    return;
                }

                // Other failures show a snackbar only when there is a message; without one,
                // nothing is shown.
                if (StringUtils2.isValid(errorMsg)) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, rootLayout);
                    snackbar.setMessageText(errorMsg);
                    snackbar.show();
                    return;
                }
            }
            break;
            // On a recommendation failure the loader is looked for at the last position, or at 0
            // when it is the only row, and removed so the spinner does not stay on screen.
            case "color_recommend_story": {
                if (adapter != null) {
                    List<StoryDetailItem> storyDetailItemList = adapter.items;
                    if (storyDetailItemList != null) {
                        if (storyDetailItemList.size() > 1) {
                            //removing loader item at the end
                            if (storyDetailItemList.get(storyDetailItemList.size() - 1).getType() == 8) {
                                storyDetailItemList.remove(storyDetailItemList.size() - 1);
                            }
                            // updateItems is called whether or not a loader row was removed.
                            adapter.updateItems(storyDetailItemList);
                        } else {
                            //removing loader item at the top
                            if (storyDetailItemList.get(0).getType() == 8) {
                                storyDetailItemList.remove(0);
                            }
                            adapter.updateItems(storyDetailItemList);

                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Resumes actions that needed another screen: code 1 is follow after login, 300 is like after
     * login, and 400 is the return from the shopping bag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) { //follow / unfollow
            if (resultCode == Activity.RESULT_OK) {
                // The result intent must carry the login extra; when it equals the cancel string,
                // the user backed out and nothing happens.
                if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                    if (AppPreferences.isUserLoggedIn(context.getApplicationContext()))  //if User is already logged in, then follow/unfollow the story creator
                    {
                        // An is_follow value of 1 means the user already follows the creator, so a
                        // confirmation dialog with UnfollowCallback is shown; any other value
                        // follows directly.
                        if (!storyWidgets.getCreationDetails().getIs_follow().trim().equalsIgnoreCase("1"))
                            toggleFollow(getString(R.string.follow_untranslatable));
                        else {
                            KeyboardUtils.showAlertDialog(getActivity(), 2,
                                    getString(R.string.unfollow), getString(R.string.unfollow_msg) +
                                            " " + storyWidgets.getCreationDetails().getCreator_name() + "?", true, new UnfollowCallback(StoryDetailFragment.this));
                        }
                    } else {
                        // The user is still not logged in, so the login screen opens again under
                        // the same code 1, and the flow repeats on its result.
                        Intent auth = new Intent(context.getApplicationContext(), AuthenticationActivity.class);
                        auth.putExtra(getString(R.string.page_type), "story_detail");
                        startActivityForResult(auth, 1);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                }
            }
        }

        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                // Code 300 comes from onClick; the like request is sent only when login was not
                // cancelled.
                if (data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel)) == false) {
                    toggleWishlist();
                }
            }
        }

        // Code 400 comes from the in-cart button; the story detail is requested again, and its
        // reply rebuilds the rows.
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            requestStoryDetail();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Uses the toolbar field of the host StoryDetailActivity, falling back to a lookup by the
        // generic toolbar id.
        toolbar = ((StoryDetailActivity) activity).toolbar;
        if (toolbar == null) {
            toolbar = (Toolbar) ((StoryDetailActivity) activity).findViewById(R.id.tool_bar_generic);
        }
        defaultTintColor = ContextCompat.getColor(activity, R.color.app_grey);
        mToolbarBackgroundColor = ContextCompat.getColor(activity, R.color.white);
        toolbarFontColor = ContextCompat.getColor(activity, R.color.toolbar_font_color);

        int headerHeight = getResources().getDimensionPixelSize(R.dimen.story_detail_header_height);
        int toolbarHeight = 0;
        // Reads the theme's action bar size from a styled attribute array, which is recycled after
        // use. On any error, the toolbar height stays 0 and the full header height becomes the
        // scroll range.
        try {
            TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            toolbarHeight = (int) ta.getDimension(0, 0);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerScrollRange = headerHeight - toolbarHeight;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until a story has loaded, then checks the network before any action.
        if (storyWidgets == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
            snackbar.setMessageText(getString(R.string.network_failure_msg));
            snackbar.show();
            return;
        }

        int id = v.getId();

        if (id == R.id.bottom_wishlist_icon) {
            // Logged-in users toggle the like at once; others log in first, and the like resumes
            // in onActivityResult under code 300.
            if (AppPreferences.isUserLoggedIn(context)) {
                toggleWishlist();
            } else {
                Intent auth = new Intent(context, AuthenticationActivity.class);
                auth.putExtra(getString(R.string.page_type), "story_detail");
                startActivityForResult(auth, 300);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        } else if (id == R.id.share_plus_icon) {
            ShareContentRequest.shareContent(getActivity(), getString(R.string.story), typeId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Takes the activity's toolbar title so onIndexChanged can tint it; until this runs,
        // titleView is null.
        titleView = ((StoryDetailActivity) getActivity()).toolbarTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.story_detail_pager_item, container, false);

        // Without arguments, typeId stays null.
        if (getArguments() != null)
            typeId = getArguments().getString(getString(R.string.type_id));

        // context is the application context, so it is not tied to this fragment's views.
        context = getActivity().getApplicationContext();

        setHasOptionsMenu(true);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root);

        recyclerView = (ObservableRecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This fragment receives the list's index changes through onIndexChanged.
        recyclerView.setScrollViewCallbacks(this);

        bottomLayout = view.findViewById(R.id.bottom_layout);
        wishlistIcon = (TextView) view.findViewById(R.id.bottom_wishlist_icon);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);

        TextView tvShare = (TextView) view.findViewById(R.id.share_plus_icon);

        tvShare.setOnClickListener(this);
        wishlistIcon.setOnClickListener(this);
        ((AndroidBaseActivity) getActivity()).baseProgressBar = progressBar;
        // CartManager comes from a shared getInstance and is told which product ids were added to
        // the cart.
        itemTracker = CartManager.getInstance();

        // The detail request is sent before the placeholder list is set up below; its reply later
        // replaces that list through updateItems.
        requestStoryDetail();

        //displaying loader
        StoryDetailItem loaderItem = new StoryDetailItem();
        // Type 7 is the placeholder row shown until the detail arrives. Its aspect ratio comes
        // from the aspectRatio argument, which must parse as a float, or defaults to 1.0, and its
        // title comes from displayType.
        loaderItem.setType(7);
        String aspectRatio = null;
        if (getArguments() != null) {
            aspectRatio = getArguments().getString("aspectRatio");
        }
        if (aspectRatio != null) {
            loaderItem.setAspectRatio(Float.valueOf(aspectRatio));
        } else {
            loaderItem.setAspectRatio(1.0f);
        }
        loaderItem.setTitle(getArguments().getString("displayType"));
        List<StoryDetailItem> items = new ArrayList<>();
        items.add(loaderItem);
        adapter = new StoryDetailAdapter(getActivity(), items, StoryDetailFragment.this);
        recyclerView.setAdapter(adapter);
        // StoryDetailImpressionListener is given this fragment and listens to list scrolling.
        recyclerView.addOnScrollListener(new StoryDetailImpressionListener(this));

        backArrowDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_material);

        if (getActivity() instanceof AndroidBaseActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            // Registers the page with the host as story_detail with this story id.
            activity.setPageInfo("story_detail", typeId, "");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests that carry this instance's requestTag when the fragment is
        // destroyed, so their replies are not delivered.
        VolleyClient.getInstance(context)
                .getRequestQueue()
                .cancelAll(requestTag);
    }

    @Override
    public void onPause() {
        // Sets the back arrow to the toolbar font color while paused; onResume restores the tint
        // for the saved scroll ratio, using the same 0.5 threshold as onIndexChanged.
        backArrowDrawable.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (scrollRatio > 0.5) {
            backArrowDrawable.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            backArrowDrawable.setColorFilter(defaultTintColor, PorterDuff.Mode.SRC_ATOP);
        }
        super.onResume();
    }

    /**
     * Sends a follow or unfollow request for the story creator with the current user id and shows
     * the spinner. The click event is user_follow when the action equals follow, ignoring case,
     * and user_unfollow otherwise. storyWidgets must already be loaded.
     */
    public final void toggleFollow(String action) {
        HashMap<String, String> params = new HashMap<String, String>();
        progressBar.setVisibility(View.VISIBLE);
        params.put(getString(R.string.action), action);
        params.put(getString(R.string.user_id), AppPreferences.getUserId(context.getApplicationContext()));
        params.put(getString(R.string.following_user_id), storyWidgets.getCreationDetails().getCreator_id() + "");
        ApiUtils.sendRequest(context,params, "userfollow",requestTag,this);
        String interactionType =
            action.equalsIgnoreCase("follow")
                ? "user_follow"
                : "user_unfollow";
        ProductDetails2 followEvent = AnalyticsTracker.buildClickStreamEvent(
            storyWidgets.getCreationDetails().getCreator_id(),
            storyWidgets.getCreationDetails().getCreator_name(),
            "story_detail",
            typeId,
            storyWidgets.getTitle(),
            interactionType,
            null,
            null,
            null
        );
        AnalyticsTracker.dispatchEvent(context, followEvent, "CLICK_STREAM");
    }

    /**
     * Requests the story detail by typeId when online, starting from the map that
     * ViewRequestParams.start returns for the error container and View.GONE. Offline, it shows the
     * error view under the storydetail tag, which onMessage maps back to this method.
     */
    public final void requestStoryDetail() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params =
                    androidx.compose.ui.graphics.vector.ViewRequestParams.start(networkErrorContainer, View.GONE);
            params.put(context.getString(R.string.type_id),typeId);
            ApiUtils.sendRequest(context, params, "storydetail", requestTag, this);
        }
        else {
            StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "storydetail", this);
        }
    }

    /**
     * Sends the like or unlike request for this story, starting from the map that
     * ProgressRequestParams.start returns for the spinner and View.VISIBLE. The action is add when
     * isLiked is not 1 and remove otherwise. It goes through sendPostRequest without requestTag,
     * and its reply comes back under the wishlist tag.
     */
    public final void toggleWishlist() {
        HashMap<String, String> params = androidx.appcompat.app.ProgressRequestParams.start(progressBar, View.VISIBLE);
        params.put(getString(R.string.type), context.getString(R.string.story_text));
        params.put(getString(R.string.type_id), storyWidgets.getStoryId());
        if (storyWidgets.getIsLiked() != 1) {
            params.put(getString(R.string.action), getString(R.string.add));
        } else {
            params.put(getString(R.string.action), getString(R.string.remove_untranslatable));
        }
        ApiUtils.sendPostRequest(context, params, "wishlist", this);
    }

    /**
     * Retry hook for error views: storydetail and color_recommend_story resend their request, and
     * other tags are ignored. Nothing runs once the fragment is detached.
     */
    @Override
    public void onMessage(String intentAction) {
        if (!isAdded()) {
            return;
        }

        switch (intentAction) {
            case "storydetail": {
                requestStoryDetail();
            }
            break;
            case "color_recommend_story":
                requestRecommendations();
                break;
            default: {
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int itemPos, Object obj) {
        // Handles taps inside list rows. While online, itemPosition is recorded for each tap;
        // offline, each tap only shows the network snackbar.
        if (NetworkUtils.isNetworkAvailable(context)) {
            itemPosition = itemPos;
            switch (view.getId()) {
                case R.id.image: {
                    // Tapping the story image tracks a video_play event and opens the video dialog
                    // with the story's video id, story id and title.
                    ProductDetails2 videoEvent = AnalyticsTracker.buildClickStreamEvent(
                            null,
                            null,
                            "story_detail",
                            typeId,
                            storyWidgets.getTitle(),
                            "video_play",
                            typeId,
                            null,
                            null
                    );
                    AnalyticsTracker.dispatchEvent(context, videoEvent, "CLICK_STREAM");

                    String videoId = storyWidgets.getVideoId();
                    Intent intent = new Intent(getActivity(), YoutubeDialogActivity.class);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("story_id", storyWidgets.getStoryId());
                    intent.putExtra("story_title", storyWidgets.getTitle());
                    getActivity().startActivity(intent);
                }
                break;
                case R.id.open_close_icon:
                case R.id.title_root:
                case R.id.title: {
                    //tracking collapse / expand events
                    String statusName = null;
                    if ((obj != null)) {
                        statusName = obj.toString();
                    }

                    ProductDetails2 collapseEvent = AnalyticsTracker.buildClickStreamEvent(
                            null,
                            null,
                            "story_detail",
                            typeId,
                            storyWidgets.getTitle(),
                            "collapse_expand",
                            statusName,
                            null,
                            null
                    );

                    AnalyticsTracker.dispatchEvent(context, collapseEvent, "CLICK_STREAM");
                }
                break;
                case R.id.add_to_cart: {
                    Object tag = view.getTag();
                    // The button tag must hold the Integer index of the product within its row,
                    // and obj must be that Items object.
                    clickedItemIndex = (int) tag;
                    Items item = (Items) obj;

                    String colorId = item.getId();
                    TextView cartButton = (TextView) view;

                    // When the button already shows the in-cart label, the tap opens the shopping
                    // bag under code 400 instead of adding the product again.
                    if (cartButton.getText().toString().equalsIgnoreCase(getString(R.string.item_already_in_cart))) {
                        Intent intent = new Intent(context, ShopBagActivity.class);
                        startActivityForResult(intent, 400);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        return;
                    }

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Adds one unit of this product id with the v3 version value; the reply
                        // arrives in onResponse under add-to-cart.
                        HashMap<String, String> params = androidx.appcompat.app.ProgressRequestParams.start(progressBar, View.VISIBLE);
                        params.put(context.getString(R.string.quantity), "1");
                        params.put(context.getString(R.string.product_id), colorId);
                        params.put(getString(R.string.version), getString(R.string.v3));
                        ApiUtils.sendRequest(context, params, "add-to-cart", requestTag, this);
                    } else {
                        CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
                        snackbar.setMessageText(getString(R.string.network_failure_msg));
                        snackbar.show();
                    }
                }
                break;
                default:
                    break;
            }
        } else {
            CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootLayout);
            snackbar.setMessageText(getString(R.string.network_failure_msg));
            snackbar.show();
        }
    }

}
