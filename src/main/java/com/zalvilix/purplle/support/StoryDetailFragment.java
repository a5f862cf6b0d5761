/*
 * Shows one story's detail screen. It first asks the server for the story detail. On a successful
 * reply it asks for color recommendations, then builds a list of StoryDetailItem rows, each marked
 * by a numeric type, and hands them to StoryDetailAdapter. Every request goes through ApiClient
 * with this fragment as the callback, and onResponse and onError route the reply by its tag
 * string. Most handlers read storyWidgets, which is only set once the detail reply is bound. Click
 * fields such as clickedPosition, addToCartPosition, pendingAddToCart and expandedPosition are
 * written when the user taps and read later, when the matching addtocart reply arrives. Scroll
 * callbacks tint the status bar and the toolbar.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.error.ErrorReporter;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.ShareChooserAdapter;
import com.zalvilix.purplle.adapter.StoryDetailAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.activity.StoryDetailActivity;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.bean.model.cart.AddItemResponse;
import com.zalvilix.purplle.bean.model.following.FollowingResponse;
import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.share.ShareResponse;
import com.zalvilix.purplle.bean.model.story.ProductWidgets;
import com.zalvilix.purplle.bean.model.story.StoryDetailItem;
import com.zalvilix.purplle.bean.model.story.UserStoryWidgets;
import com.zalvilix.purplle.bean.model.storyDetail.ColorRecommendationResponse;
import com.zalvilix.purplle.bean.model.storyDetail.Recommendations;
import com.zalvilix.purplle.bean.model.storyDetail.StoryDetailResponse;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import com.zalvilix.purpllebase.util.DialogCallback;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.network.RequestManager;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.listener.ItemClickListener;
import com.zalvilix.purpllesalon.view.ObservableRecyclerView;
import com.zalvilix.purpllesalon.view.ScrollCallbacks;
import com.zalvilix.purpllesalon.view.ScrollState;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance is its own click listener, API callback, retry listener, adapter item listener and
 * scroll callback target, so every event for the screen ends up in the methods below.
 */
public class StoryDetailFragment extends Fragment implements View.OnClickListener, ApiCallback<String>, RetryListener, ItemClickListener, ScrollCallbacks {

    /**
     * Static, so numbering keeps going across all instances in the process: the first instance
     * gets tag 1 from incrementAndGet, the second gets 2, and so on.
     */
    private static final AtomicInteger nextRequestId = new AtomicInteger();

    /**
     * Tags every request from this instance so onDestroy can cancel them together. Each instance
     * takes the next number from a shared counter, so live instances do not share a tag.
     */
    private final int requestId = nextRequestId.incrementAndGet();
    /**
     * Set when a 406 on the story detail request triggers the automatic retry. It is cleared on
     * every storydetail success, so a later load may again retry a 406 once.
     */
    private boolean notAcceptableRetried;
    private ObservableRecyclerView recyclerView;
    private String typeId;
    private UserStoryWidgets storyWidgets;
    private Context context;
    private StoryDetailAdapter adapter;
    private MaterialProgressBar progressBar;
    private LinearLayout socialShareLayout;
    private TextView itemCountView;
    /**
     * Total price string taken from values[1] of the product selection callback. It is reused for
     * both price fields of the buy-collection cart event.
     */
    private String totalPrice;
    private TextView totalView;
    /**
     * Selected product ids taken from values[2] of the selection callback. buyCollection strips
     * the square brackets before sending them.
     */
    private String collectionIds;
    private TextView buyCollectionButton;
    private TextView wishlistIcon;
    /**
     * Channel name written by the share chooser click and by shareToApp. The chooser click passes
     * it to sendShareEvent.
     */
    private String shareChannel;
    /**
     * Decides what the socialshare reply does. Null opens the app chooser, a non-blank package
     * name shares straight to that app, and a blank value does nothing. onClick sets it before
     * each call to shareStory.
     */
    private String shareTarget;
    private LinearLayout buyCollectionLayout;
    /**
     * Adapter position of the last item click. addToCart uses it to look up the row's widget id,
     * and the addtocart reply uses it as the product index when the click did not come from a list
     * item.
     */
    private int clickedPosition;
    private ShareChooserAdapter shareAppsAdapter;
    /**
     * Count of selected products from the selection callback. buyCollection refuses to send while
     * it is zero.
     */
    private int selectedCount;
    /**
     * Boolean passed as data by the product add-to-cart click. It is handed, together with
     * expandedPosition, to adapter.getRecItems to choose which product list the cart reply
     * updates.
     */
    private boolean pendingAddToCart;
    private RelativeLayout rootLayout;
    private LinearLayout networkErrorContainer;
    private TextView toolbarTitleView;
    private View bottomLayout;
    private Drawable backIcon;
    /**
     * Ranges from 0 to 1, clamped in onScrollChanged. Above 0.5 the back icon and title use
     * toolbarFontColor; otherwise they use greyColor.
     */
    private float scrollFraction;
    /**
     * Scroll distance in pixels over which the toolbar fades in: header height minus status bar
     * height.
     */
    private float scrollRange;
    private int greyColor;
    private int toolbarFontColor;
    private int toolbarColor;
    private View statusBarView;
    /**
     * Index inside a recommendation list, read from the add_to_cart view's tag before that tag is
     * overwritten.
     */
    private int addToCartPosition;
    /**
     * Row index used to pick the recommendation list. It is set to header index plus one, both
     * when recommendations are added and when a header is toggled.
     */
    private int expandedPosition;
    /**
     * True when the last cart add came from a recommendation list item. It selects both the widget
     * id source and the cart index.
     */
    private boolean fromListItem;
    /**
     * Widget id sent as feature_value with the last addtocart request, and reused in that reply's
     * cart event.
     */
    private String selectedWidgetId;

    /**
     * Static, so it holds the title of whichever instance bound a story last. It is sent as
     * page_title in cart and wishlist requests.
     */
    public static String pageTitle;
    /**
     * Static, like pageTitle; it holds the story id of the last bound story across all instances.
     */
    public static String storyIdStatic;

    /**
     * The host must be a StoryDetailActivity, because the context is cast to one to get the status
     * bar view. Colors and scrollRange are read here, before any scroll callback can use them.
     * Example: a 300 px header with a 75 px status bar gives a scrollRange of 225.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        statusBarView = ((StoryDetailActivity) context).getStatusBarView();
        greyColor = ContextCompat.getColor(context, R.color.app_grey);
        toolbarColor = ContextCompat.getColor(context, R.color.toolbar_color);
        toolbarFontColor = ContextCompat.getColor(context, R.color.toolbar_font_color);
        scrollRange = getResources().getDimensionPixelSize(R.dimen.story_detail_header_height) - KeyboardUtils.getStatusBarHeight(context);
    }

    /**
     * Order matters here. typeId and context must be set before bindViews, which builds the layout
     * manager with context, and before loadStoryDetail, which sends typeId. The adapter starts
     * with one placeholder row of type 7 and keeps it until bindStoryWidgets replaces the list.
     * The method always returns the inflated view; the story itself arrives later through
     * onResponse.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.story_detail_pager_item, container, false);
        loadTypeId();
        context = getActivity().getApplicationContext();
        setHasOptionsMenu(true);
        bindViews(v);
        loadStoryDetail();

        StoryDetailItem detailItem = new StoryDetailItem();
        detailItem.setType(7);
        // The aspect ratio arrives as a string and is parsed with Float.valueOf, so a non-numeric
        // value throws NumberFormatException. When the argument is absent the placeholder uses a
        // 1.0 ratio.
        String aspectRatio = getArguments().getString("aspectRatio");
        if (aspectRatio != null) {
            detailItem.setAspectRatio(Float.valueOf(aspectRatio));
        } else {
            detailItem.setAspectRatio(1.0f);
        }
        detailItem.setTitle(getArguments().getString("displayType"));
        ArrayList<StoryDetailItem> dummyData = new ArrayList<>();
        dummyData.add(detailItem);
        adapter = new StoryDetailAdapter(getActivity(), dummyData, this);
        recyclerView.setAdapter(adapter);
        setupImpressionTracking();
        backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Page view event, sent once per view creation with typeId as the page value.
        AnalyticsTracker.sendEvent(FacebookSdk.getApplicationContext(), "PAGE_SCREEN_VIEW", AnalyticsTracker.createPageEvent("STORY_DETAIL", typeId, null), "SHOP");
        return v;
    }

    /**
     * Sends product impressions only when scrolling comes to rest. Rows of type 2 hand the work to
     * their ImpressionRecyclerView. Rows of type 1 are walked product by product in this method,
     * and all newly seen products go into one batched event per row.
     */
    private void setupImpressionTracking() {
        recyclerView.a(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView scrolledView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager llm = (LinearLayoutManager) scrolledView.getLayoutManager();
                    int firstVisibleItemPosition = llm.l();
                    int lastVisibleItemPosition = llm.m();
                    List<StoryDetailItem> items = adapter.getItems();
                    // The loop bound is inclusive and uses adapter positions directly as indexes
                    // into items. Each pass moves firstVisibleItemPosition on by one.
                    while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                        StoryDetailItem storyDetailItem = items.get(firstVisibleItemPosition);
                        if (storyDetailItem.getType() == 2) {
                            RecyclerView.ViewHolder v = recyclerView.d(firstVisibleItemPosition);
                            // A row whose view holder is null is skipped without sending anything.
                            if (v != null) {
                                ImpressionRecyclerView productList = (ImpressionRecyclerView) v.a.findViewById(R.id.recommendation_list);
                                productList.trackImpressions(false);
                            }
                        } else if (storyDetailItem.getType() == 1) {
                            RecyclerView.ViewHolder v = recyclerView.d(firstVisibleItemPosition);
                            if (v != null) {
                                RecyclerView productList = (RecyclerView) v.a.findViewById(R.id.product_list);
                                LinearLayoutManager productLayoutManager = (LinearLayoutManager) productList.getLayoutManager();
                                int firstProductPosition = productLayoutManager.l();
                                int lastProductPosition = productLayoutManager.m();
                                ArrayList<String> ids = new ArrayList<>();
                                ArrayList<Integer> position = new ArrayList<>();
                                ArrayList<String> stockStatus = new ArrayList<>();
                                // Walks the inner product positions from first to last, inclusive,
                                // and fills the three parallel lists in the same order so that
                                // index i of each describes the same product.
                                while (firstProductPosition <= lastProductPosition) {
                                    RecyclerView.ViewHolder recommendationRoot = productList.d(firstProductPosition);
                                    if (recommendationRoot != null) {
                                        PercentVisibleLayout layout = (PercentVisibleLayout) recommendationRoot.a;
                                        int percentageItemVisiblity = layout.getVisiblePercent();
                                        RecItem item = (RecItem) storyDetailItem.getItemList().get(firstProductPosition);
                                        // A product counts only above 80 percent visible: 80 is
                                        // skipped and 81 is reported. The impressionSent flag is
                                        // set right away, so each RecItem object is reported at
                                        // most once.
                                        if (percentageItemVisiblity > 80 && !item.isImpressionSent()) {
                                            item.setImpressionSent(true);
                                            ids.add(item.getItemId());
                                            // Positions are reported 1-based, so the product at
                                            // index 0 is sent as position 1.
                                            position.add(firstProductPosition + 1);
                                            stockStatus.add(item.getStockStatus());
                                        }
                                    }
                                    firstProductPosition++;
                                }
                                // The event goes out only when this pass found at least one new
                                // product, so an idle scroll over already-reported items sends
                                // nothing.
                                if (!ids.isEmpty()) {
                                    AnalyticsEvent event = AnalyticsTracker.createImpressionEvent("STORY_DETAIL",
                                            typeId, storyWidgets.getTitle(), ids,
                                            position, storyDetailItem.getWidgetId(), storyDetailItem.getExperimentalId(),
                                            stockStatus);
                                    AnalyticsTracker.sendEvent(getContext(), "widget_impression",
                                            event, "SHOP");
                                }

                            }
                        }
                        firstVisibleItemPosition += 1;
                    }
                }
            }
        });
    }

    /**
     * The title view comes from the host activity. Until it is set here, onScrollChanged tints
     * only the status bar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        toolbarTitleView = ((StoryDetailActivity) getActivity()).getToolbarTitleView();
    }

    /**
     * The argument key is itself a string resource. Without arguments typeId stays null, and that
     * null is what the later requests send.
     */
    private void loadTypeId() {
        if (getArguments() != null) {
            typeId = getArguments().getString(getString(R.string.type_id));
        }
    }

    /**
     * Requires context to be set already, because the layout manager is built with it. Every
     * bottom bar control sends its clicks to this fragment's onClick.
     */
    private void bindViews(View v) {
        rootLayout = (RelativeLayout) v.findViewById(R.id.root);
        recyclerView = (ObservableRecyclerView) v.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setScrollViewCallbacks(this);
        bottomLayout = v.findViewById(R.id.bottom_layout);
        TextView fbIcon = (TextView) v.findViewById(R.id.bottom_fb_icon);
        TextView whatsappIcon = (TextView) v.findViewById(R.id.bottom_whatsapp_icon);
        wishlistIcon = (TextView) v.findViewById(R.id.bottom_wishlist_icon);
        itemCountView = (TextView) v.findViewById(R.id.no_of_items);
        totalView = (TextView) v.findViewById(R.id.total);
        buyCollectionButton = (TextView) v.findViewById(R.id.buy_this_collection);
        buyCollectionLayout = (LinearLayout) v.findViewById(R.id.buy_collection_layout);
        progressBar = (MaterialProgressBar) v.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) v.findViewById(R.id.network_error_container);
        TextView shareTextButton = (TextView) v.findViewById(R.id.share_plus_icon);
        socialShareLayout = (LinearLayout) v.findViewById(R.id.social_share_layout);
        shareTextButton.setOnClickListener(this);
        wishlistIcon.setOnClickListener(this);
        wishlistIcon.setOnClickListener(this);
        fbIcon.setOnClickListener(this);
        buyCollectionLayout.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);
    }

    /**
     * Public, and also called from onRetry and after the shop bag returns with RESULT_OK. When
     * offline it shows the retry view wired to this fragment under the "storydetail" tag, so a tap
     * on retry comes back here through onRetry.
     */
    public void loadStoryDetail() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(context.getString(R.string.type_id), typeId);
            ApiClient.sendRequest(context, params, "storydetail", requestId, this);

        } else {
            NetworkErrorHelper.showNetworkError(context, networkErrorContainer, getString(R.string.network_failure_msg), "storydetail", this);
        }
    }

    /**
     * Sent only from the storydetail reply. typeId is sent under the story_id key. When offline it
     * only shows a toast and registers no retry view.
     */
    private void loadColorRecommendations() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(context.getString(R.string.story_id), typeId);
            ApiClient.sendRequest(context, params, "color_recommend", requestId, this);
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dims the root and shows progress; onResponse or onError undoes both. The feature_value
     * widget id comes from the clicked adapter row when the click came from a list item or the
     * story has no product widget id. Otherwise it is the story's product widget id. Because of
     * the short-circuit, storyWidgets is only read when fromListItem is false.
     */
    private void addToCart(String itemId, boolean fromListItem) {
        this.fromListItem = fromListItem;
        if (NetworkUtils.isNetworkAvailable(context)) {
            rootLayout.setAlpha(0.4f);
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(context.getString(R.string.quantity), "1");
            params.put(context.getString(R.string.product_id), itemId);
            params.put(getString(R.string.page_type), "STORY_DETAIL");
            params.put(getString(R.string.page_value), typeId);
            params.put(getString(R.string.page_title), pageTitle);
            params.put(getString(R.string.feature_type), "recommendation");
            params.put(getString(R.string.feature_position), "top");
            // selectedWidgetId is stored in both branches so the addtocart reply can put the same
            // widget id into its cart event.
            if (fromListItem || storyWidgets.getProductWidgets() == null || storyWidgets.getProductWidgets().getWidgetId() == null) {
                selectedWidgetId = adapter.getItems().get(clickedPosition).getWidgetId();
                params.put(getString(R.string.feature_value), selectedWidgetId);
            } else {
                selectedWidgetId = storyWidgets.getProductWidgets().getWidgetId();
                params.put(getString(R.string.feature_value), selectedWidgetId);
            }
            ApiClient.sendRequest(context, params, "addtocart", requestId, this);
        } else {
            Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * action is the follow or unfollow string resource. The click event is sent as soon as the
     * request goes out, without waiting for the reply. Its feature value is user_follow for a
     * case-insensitive "follow" and user_unfollow for anything else.
     */
    private void followUser(String action) {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            rootLayout.setAlpha(0.4f);
            HashMap<String, String> params = new HashMap<>();
            progressBar.setVisibility(View.VISIBLE);
            params.put(getString(R.string.action), action);
            params.put(getString(R.string.user_id), UserSession.getUserId(context.getApplicationContext()));
            // The creator id is turned into a string by concatenation with an empty string.
            params.put(getString(R.string.following_user_id), "" + storyWidgets.getCreationDetails().getCreator_id());
            ApiClient.sendRequest(context, params, "userfollow", requestId, this);
            String feature_value;
            if (action.equalsIgnoreCase("follow")) {
                feature_value = "user_follow";
            } else {
                feature_value = "user_unfollow";
            }
            AnalyticsEvent event = AnalyticsTracker.createClickEvent("USER", storyWidgets.getCreationDetails().getCreator_id(),
                    storyWidgets.getCreationDetails().getCreator_name(), "STORY_DETAIL",
                    typeId, storyWidgets.getTitle(), feature_value, null, null, null);
            AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
        } else
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the story's wishlist state. A liked value of 1 sends the remove action and any other
     * value sends add. Unlike the other requests here, it is not passed requestId.
     */
    private void addToWishlist() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            rootLayout.setAlpha(0.4f);
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), context.getString(R.string.story_text));
            params.put(getString(R.string.type_id), storyWidgets.getStoryId());
            params.put(getString(R.string.page_type), "STORY_DETAIL");
            params.put(getString(R.string.page_value), typeId);
            params.put(getString(R.string.page_title), pageTitle);
            params.put(getString(R.string.feature_type), "default");
            params.put(getString(R.string.feature_value), "default");
            params.put(getString(R.string.feature_position), "default");
            if (storyWidgets.getIsLiked() != 1) {
                params.put(getString(R.string.action), getString(R.string.add));
            } else {
                params.put(getString(R.string.action), getString(R.string.remove));
            }
            ApiClient.sendUntaggedRequest(context, params, "wishlist", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for share text and links. What happens next depends on shareTarget when the
     * socialshare reply arrives.
     */
    private void shareStory() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            rootLayout.setAlpha(0.4f);
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), context.getString(R.string.story_text));
            params.put(getString(R.string.type_id), storyWidgets.getStoryId());
            ApiClient.sendRequest(context, params, "socialshare", requestId, this);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reapplies the back icon tint that matches the last scroll position, because onPause always
     * resets it to toolbarFontColor.
     */
    @Override
    public void onResume() {
        PurplleApplication.getInstance().trackScreen("STORY_DETAIL");
        if (scrollFraction > 0.5) {
            backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            backIcon.setColorFilter(greyColor, PorterDuff.Mode.SRC_ATOP);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        super.onPause();
    }

    /**
     * Replies that arrive after the fragment is detached are dropped, since views and getString
     * need an attached fragment. For every tag it first undoes the dimming, the progress bar and
     * the error view, then handles the reply by tag.
     */
    @Override
    public void onResponse(Object response, String apiTag) {
        if (isAdded()) {
            rootLayout.setAlpha(1.0f);
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            switch (apiTag) {
                case "storydetail":
                    // Recommendations are requested before the detail body is parsed, so they are
                    // asked for on every storydetail reply, even one whose status is not success.
                    loadColorRecommendations();
                    StoryDetailResponse detailResponse = new Gson().fromJson(response.toString(), StoryDetailResponse.class);
                    notAcceptableRetried = false;
                    // Needs a success status and non-null widgets; otherwise nothing is bound and
                    // the list keeps its current rows.
                    if (detailResponse != null && detailResponse.getStatus().equalsIgnoreCase(getString(R.string.success)) && detailResponse.getWidgets() != null) {
                        bindStoryWidgets(detailResponse.getWidgets());
                    }
                    break;
                case "color_recommend":
                    ColorRecommendationResponse recommendationResponse = new Gson().fromJson(response.toString(), ColorRecommendationResponse.class);
                    if (recommendationResponse != null && recommendationResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        addRecommendationItems(recommendationResponse.getRecommendations());
                    } else {
                        // On a non-success reply the current rows are passed back to the adapter
                        // as they are.
                        if (adapter != null) {
                            List<StoryDetailItem> storyDetailItems = adapter.getItems();
                            if (storyDetailItems != null) {
                                if (storyDetailItems.size() > 1) {
                                    adapter.setItems(storyDetailItems);
                                } else {
                                    adapter.setItems(storyDetailItems);
                                }
                            }
                        }
                    }

                    break;
                case "addtocart":
                    AddItemResponse successResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                    // The server cart count is stored as a string in app prefs before the activity
                    // is asked to refresh its cart badge.
                    if (successResponse != null && successResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                        Toast.makeText(context, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        AppPreferences.getInstance(context.getApplicationContext()).appPrefs.putString(PrefKeys.CART_COUNT, String.valueOf(successResponse.getCount()));
                        refreshCartCount();
                        List<RecItem> recItemList = adapter.getRecItems(pendingAddToCart, expandedPosition);
                        if (adapter != null && recItemList != null) {
                            // A list-item click uses the index saved from the view tag; a product
                            // click uses the adapter position. The RecItem at that index is marked
                            // as in cart and used for the cart event.
                            int cartPosition = fromListItem ? addToCartPosition : clickedPosition;
                            recItemList.get(cartPosition).setIsInCart(1);
                            adapter.refresh();
                            RecItem mItem = recItemList.get(cartPosition);
                            if (mItem != null) {
                                AnalyticsEvent event = AnalyticsTracker.createCartEvent("PRODUCT", mItem.getItemId(),
                                        mItem.getName(), mItem.getProductItemType(), mItem.getStockStatus(), mItem.getPrice(),
                                        mItem.getSpecialOfferPrice(), "STORY_DETAIL", typeId,
                                        storyWidgets.getTitle(), selectedWidgetId, "top", successResponse.getCartId());
                                AnalyticsTracker.sendEvent(context, "ADD_TO_CART", event, "SHOP");
                            }
                        }
                    }
                    break;
                // Follow and unfollow share this branch. The server's actionType, not the request,
                // decides which way the state moves.
                case "userfollow":
                    FollowingResponse followResponse = new Gson().fromJson(response.toString(), FollowingResponse.class);
                    if (followResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        String isFollow;
                        if (followResponse.getActionType().equalsIgnoreCase("follow")) {
                            Toast.makeText(context, "You are following  " + storyWidgets.getCreationDetails().getCreator_name(), Toast.LENGTH_SHORT).show();
                            isFollow = "1";
                            storyWidgets.getCreationDetails().setIs_follow("1");
                        } else {
                            Toast.makeText(context, "You are unfollowing  " + storyWidgets.getCreationDetails().getCreator_name(), Toast.LENGTH_SHORT).show();
                            isFollow = "0";
                            storyWidgets.getCreationDetails().setIs_follow("0");
                        }
                        adapter.refresh();
                        // Broadcasts the new follow state with the pageType argument, so a
                        // receiver of "updateStoryWishList" can update its own copy.
                        Intent intent = new Intent("updateStoryWishList");
                        intent.putExtra(getString(R.string.is_follow), isFollow);
                        intent.putExtra(getString(R.string.page_type), getArguments().getString("pageType"));
                        context.sendBroadcast(intent);

                        String followingCount = AppPreferences.getInstance(context.getApplicationContext()).userPrefs
                                .getString(PrefKeys.FOLLOWING_COUNT, "0");

                        // The stored following count is adjusted locally: "4" becomes 5 after a
                        // follow and 3 after an unfollow. A non-numeric stored value makes
                        // parseInt throw NumberFormatException.
                        int count = Integer.parseInt(followingCount);

                        if (isFollow.equalsIgnoreCase("1"))
                            count++;
                        else
                            count--;


                        AppPreferences.getInstance(context.getApplicationContext()).userPrefs.putString(PrefKeys.FOLLOWING_COUNT, String.valueOf(count));

                    } else {
                        Toast.makeText(context.getApplicationContext(), followResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The broadcast is sent even when parsing gave null. It carries the liked flag and
                // like count as they stand after handleWishlistResponse has changed them.
                case "wishlist":
                    WishListResponse wishListResponse = new Gson().fromJson(response.toString(), WishListResponse.class);
                    if (wishListResponse != null) {
                        handleWishlistResponse(wishListResponse);
                    }
                    Intent intent = new Intent("updateStoryWishList");
                    intent.putExtra(getString(R.string.is_liked), storyWidgets.getIsLiked());
                    intent.putExtra(getString(R.string.like_count), storyWidgets.getSocialActions().getLike_count());
                    intent.putExtra(getString(R.string.page_type), getArguments().getString("pageType"));
                    context.sendBroadcast(intent);
                    break;
                // A successful share posts STORY_SHARE on the EventBus, then opens the chooser or
                // shares straight to the chosen app. Exceptions thrown while posting or sharing
                // inside the try are passed to ErrorReporter rather than propagated.
                case "socialshare":
                    ShareResponse mShareResponse = new Gson().fromJson(response.toString(), ShareResponse.class);
                    if (mShareResponse != null) {
                        if (mShareResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            try {
                                EventMessage message = new EventMessage(EventMessage.EventType.STORY_SHARE);
                                message.setData(storyWidgets);
                                org.greenrobot.eventbus.EventBus.getDefault().post(message);
                                if (shareTarget == null) {
                                    showShareDialog(mShareResponse);
                                } else if (!shareTarget.trim().isEmpty()) {
                                    shareToApp(mShareResponse, shareTarget);
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e, context);
                            }
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), mShareResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Undoes the dimming and progress for every tag before handling the error by tag.
     */
    @Override
    public void onError(String message, int responseCode, String apiTag) {
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        rootLayout.setAlpha(1.0f);
        switch (apiTag) {
            case "storydetail":
                // HTTP 406 is retried once at once through onRetry, until a response arrives.
                // Network errors show the retry view; any other non-blank message is shown as a toast.
                if (responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE && !notAcceptableRetried) {
                    notAcceptableRetried = true;
                    onRetry(apiTag);
                } else if (NetworkErrorHelper.isNetworkError(responseCode)) {
                    NetworkErrorHelper.showNetworkError(context, networkErrorContainer, message, apiTag, this);
                } else if (message != null && !message.trim().isEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                break;
            // Drops a trailing row of type 8 after a recommendations failure. Example: rows [6, 8]
            // have size 2, so index 1 is checked and removed, leaving [6]. A single placeholder
            // row of type 7 stays as it is.
            case "color_recommend":
                if (adapter != null) {
                    List<StoryDetailItem> storyDetailItems = adapter.getItems();
                    if (storyDetailItems != null) {
                        if (storyDetailItems.size() > 1) {
                            StoryDetailItem header = storyDetailItems.get(1);
                            if (header.getType() == 8) {
                                storyDetailItems.remove(1);
                            }
                            adapter.setItems(storyDetailItems);
                        } else {
                            StoryDetailItem header = storyDetailItems.get(0);
                            if (header.getType() == 8) {
                                storyDetailItems.remove(0);
                            }
                            adapter.setItems(storyDetailItems);
                        }
                    }
                }
                break;
            // For these user actions the error message is shown as a toast, and no retry is
            // offered.
            case "socialshare":
            case "userfollow":
            case "addtocart":
            case "wishlist":
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Makes the bottom bar visible. It shows the filled pink heart only when liked is exactly 1,
     * and the white outline otherwise, including when storyWidgets is null.
     */
    private void updateWishlistIcon() {
        bottomLayout.setVisibility(View.VISIBLE);
        if (storyWidgets != null && storyWidgets.getIsLiked() == 1) {
            wishlistIcon.setText(getString(R.string.heart_icon_id));
            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.pink));
        } else {
            wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * The action in the server reply decides between add and remove. The local like count string
     * is parsed and moved by one: "12" becomes "13" on add and "11" on remove. Add also sends the
     * wishlist and like analytics events; remove sends none.
     */
    private void handleWishlistResponse(WishListResponse wishListResponse) {
        if (wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            adapter.refresh();
            int likeCount = Integer.valueOf(storyWidgets.getSocialActions().getLike_count());
            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                EventMessage message = new EventMessage(EventMessage.EventType.STORY_ATW);
                message.setData(storyWidgets);
                org.greenrobot.eventbus.EventBus.getDefault().post(message);
                Toast.makeText(context.getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                wishlistIcon.setText(getString(R.string.heart_icon_id));
                wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.pink));

                storyWidgets.setIsLiked(1);
                storyWidgets.getSocialActions().setLike_count("" + (likeCount + 1));
                AnalyticsEvent event = AnalyticsTracker.createItemEvent("STORY",
                        storyWidgets.getStoryId(), storyWidgets.getTitle(), storyWidgets.getStoryType(),
                        null, null, null, "STORY_DETAIL",
                        storyWidgets.getStoryId(), storyWidgets.getTitle(), null, null);
                AnalyticsTracker.sendEvent(context, "ADD_TO_WISH_LIST", event, "SHOP");
                sendLikeEvent();

            } else {
                EventMessage message = new EventMessage(EventMessage.EventType.STORY_RFW);
                message.setData(storyWidgets);
                org.greenrobot.eventbus.EventBus.getDefault().post(message);
                storyWidgets.setIsLiked(0);
                storyWidgets.getSocialActions().setLike_count("" + (likeCount - 1));
                wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
                wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
                Toast.makeText(context.getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
            }
        } else if (wishListResponse.getMessage() != null) {
            Toast.makeText(context.getApplicationContext(), wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The label is the feature value when it is non-blank; a null or blank label sends "default".
     */
    private void sendLikeEvent() {
        String storyId = storyWidgets.getStoryId();
        String featureValue = storyWidgets.getLabel() == null || storyWidgets.getLabel().trim().isEmpty() ? "default" : storyWidgets.getLabel();
        AnalyticsEvent event = AnalyticsTracker.createLikeEvent("story", storyId, featureValue,
                "STORY_DETAIL", storyId, storyWidgets.getTitle());
        AnalyticsTracker.sendEvent(context, "feature_like", event, "SHOP");
    }

    /**
     * Maps display names to event keys case-insensitively: "Google Plus" becomes "googleplus" and
     * "Watsapp" becomes "whatsapp". Other values, such as "whatsapp" or "pinterest", pass through
     * unchanged. mChannel must not be null, because equalsIgnoreCase is called on it.
     */
    private void sendShareEvent(String mThrough, String mChannel) {
        mChannel = (mChannel.equalsIgnoreCase("Twitter")) ? "twitter" :
                (mChannel.equalsIgnoreCase("Google Plus")) ? "googleplus" :
                        (mChannel.equalsIgnoreCase("Gmail")) ? "gmail" : (mChannel.equalsIgnoreCase("Watsapp")) ? "whatsapp" :
                                (mChannel.equalsIgnoreCase("Facebook")) ? "facebook" : mChannel;
        String storyId = storyWidgets.getStoryId();
        AnalyticsEvent event = AnalyticsTracker.createShareEvent("story", storyId,
                "STORY_DETAIL", storyId,
                storyWidgets.getTitle(), mThrough, mChannel);
        AnalyticsTracker.sendEvent(context, "feature_share", event, "SHOP");
    }

    /**
     * Builds a chooser limited to installed text/plain ACTION_SEND targets whose package is in the
     * share_actions array. Each chosen entry gets an explicit intent with app-specific text.
     */
    private void showShareDialog(final ShareResponse shareResponse) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        List<ResolveInfo> resList = getActivity()
                .getPackageManager().queryIntentActivities(shareIntent, 0);
        Set<String> hashSet = new HashSet<>();
        List resultsFinal = new ArrayList<>();
        if (!resList.isEmpty()) {
            for (final ResolveInfo app : resList) {
                // keep only apps of interest, discard everything else
                if (hashSet.add(app.activityInfo.packageName) && isSharePackage(app.activityInfo.packageName)) {
                    resultsFinal.add(app);
                }
            }
        }

        shareAppsAdapter = new ShareChooserAdapter(getActivity().getApplicationContext(), resultsFinal.toArray());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        SpannableString s = new SpannableString(getString(R.string.Share_via));
        s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, s.length(), 0);
        builder.a(s);
        builder.setAdapter(shareAppsAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The explicit class name sends the intent to exactly the activity the user
                // picked. EXTRA_TEXT holds the title followed by that channel's URL from the
                // reply.
                ResolveInfo info = (ResolveInfo) shareAppsAdapter.getItem(which);
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                shareIntent.setType("text/plain");
                if (isSharePackage(info.activityInfo.packageName)) {
                    if (getString(R.string.twitter_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getTwitterShareUrl());
                        shareChannel = "twitter";
                    } else if (getString(R.string.google_plus_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                        shareChannel = "google_plus";
                    } else if (getString(R.string.gmail_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                        shareChannel = "gmail";
                    } else if (getString(R.string.facebook_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getFbShareUrl());
                        shareChannel = "facebook";
                    } else if (getString(R.string.watsapp_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                        shareChannel = "whatsapp";
                    } else if (getString(R.string.pinterest_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                        shareChannel = "pinterest";
                    }
                }
                // Both analytics events are sent before the share activity starts, using the
                // shareChannel set just above.
                sendShareEvent("share", shareChannel);
                AnalyticsEvent e = AnalyticsTracker.createClickEvent("STORY",
                        storyWidgets.getStoryId(), storyWidgets.getTitle(), "STORY_DETAIL",
                        typeId, storyWidgets.getTitle(), "share", shareChannel,
                        null, null);
                AnalyticsTracker.sendEvent(context, "CLICK_STREAM", e, "SHOP");
                startActivity(shareIntent);
            }

        });
        AlertDialog dialog = builder.b();
        // The dialog cannot be cancelled by touching outside it. It is only shown while the
        // activity exists and is not finishing.
        dialog.setCanceledOnTouchOutside(false);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
            KeyboardUtils.styleDialog(context, dialog);
        }
    }

    /**
     * With the app installed, it sends an ACTION_SEND intent limited to that package with
     * channel-specific text. Without it, the Facebook package falls back to a browser sharer URL
     * built from the fb share link and the title. Any other package still gets a package-limited
     * ACTION_SEND.
     */
    private void shareToApp(ShareResponse mShareResponse, String packageName) {
        Intent fbIntent;
        if (KeyboardUtils.isAppInstalled(context, packageName)) {
            fbIntent = new Intent(Intent.ACTION_SEND);
            fbIntent.setPackage(packageName);
            fbIntent.setType("text/plain");
            if (getString(R.string.facebook_package).equals(packageName)) {
                fbIntent.putExtra(Intent.EXTRA_TEXT, mShareResponse.getTitle() + " " + mShareResponse.getUrl().getFbShareUrl());
                shareChannel = getString(R.string.Facebook);
            } else if (getString(R.string.watsapp_package).equals(packageName)) {
                fbIntent.putExtra(Intent.EXTRA_TEXT, mShareResponse.getTitle() + " " + mShareResponse.getUrl().getWhatsappShareUrl());
                shareChannel = getString(R.string.Watsapp);
            }
        } else {
            if (packageName.equalsIgnoreCase(getString(R.string.facebook_package))) {
                fbIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://m.facebook.com/sharer.php?u="
                                + mShareResponse.getUrl().getFbShareUrl()
                                + "&t=" + mShareResponse.getTitle()));
                shareChannel = getString(R.string.Facebook);
            } else {
                fbIntent = new Intent(Intent.ACTION_SEND);
                fbIntent.setPackage(packageName);
                fbIntent.setType("text/plain");
                if (getString(R.string.facebook_package).equals(packageName)) {
                    fbIntent.putExtra(Intent.EXTRA_TEXT, mShareResponse.getTitle() + " " + mShareResponse.getUrl().getFbShareUrl());
                    shareChannel = getString(R.string.Facebook);
                } else if (getString(R.string.watsapp_package).equals(packageName)) {
                    fbIntent.putExtra(Intent.EXTRA_TEXT, mShareResponse.getTitle() + " " + mShareResponse.getUrl().getWhatsappShareUrl());
                    shareChannel = getString(R.string.Watsapp);
                }
            }
        }
        getActivity().startActivity(fbIntent);
    }

    /**
     * Replaces the adapter's last row with recommendation rows. Each recommendation adds a header
     * (type 4), a product list (type 2) and, when rest_items is non-blank and not "0", a footer
     * (type 5). Example: rows [6, 1, 8] lose the 8, so expandedPosition becomes 3, the first
     * list's index. Two recommendations with rest "5" and "0" then add [4, 2, 5, 4, 2].
     */
    private void addRecommendationItems(List<Recommendations> recommendationsList) {
        List<StoryDetailItem> data;
        if (adapter == null) {
            data = new ArrayList<>();
        } else {
            data = adapter.getItems();
            // The adapter's own list is changed in place and then set again. An empty list here
            // would make remove(-1) throw IndexOutOfBoundsException.
            data.remove(data.size() - 1);
        }
        expandedPosition = data.size() + 1;
        if (recommendationsList != null) {
            for (int i = 0; i < recommendationsList.size(); i++) {
                Recommendations recommendation = recommendationsList.get(i);
                data.add(createRecommendationHeader(recommendation.getTitle(), recommendation.getRest_items()));
                StoryDetailItem storyDetailItem = new StoryDetailItem();
                // Only the first recommendation's list starts visible; the others start with their
                // default visibility.
                if (i == 0) {
                    storyDetailItem.setIsListVisible(true);
                }
                storyDetailItem.setType(2);
                storyDetailItem.setItemList(recommendation.getRecItems());
                storyDetailItem.setExperimentalId(recommendation.getExperimentalId());
                storyDetailItem.setWidgetId(recommendation.getWidgetId());
                data.add(storyDetailItem);
                if (recommendation.getRest_items() != null && !recommendation.getRest_items().trim().isEmpty()
                        && !recommendation.getRest_items().equalsIgnoreCase("0")) {
                    data.add(createMoreProductsFooter(recommendation.getRest_items(), recommendation.getRedirect_url(), i));
                }

            }
        }

        if (adapter == null) {
            adapter = new StoryDetailAdapter(getActivity(), data, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
        }
    }

    /**
     * Stores the story and writes the static title and id before building the rows: type 6 for the
     * story, type 1 for its products when there are any, and a trailing type 8. The last row
     * matters, because addRecommendationItems removes whatever row is last.
     */
    private void bindStoryWidgets(UserStoryWidgets widgets) {
        storyWidgets = widgets;
        pageTitle = widgets.getTitle();
        storyIdStatic = widgets.getStoryId();
        updateWishlistIcon();
        List<StoryDetailItem> storyDetailItems = new ArrayList<>();
        StoryDetailItem storyDetailItem = new StoryDetailItem();
        storyDetailItem.setType(6);
        storyDetailItem.setWidgets(widgets);
        storyDetailItems.add(storyDetailItem);
        if (widgets.getIsLiked() == 1) {
            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.pink));
            wishlistIcon.setText(getString(R.string.heart_icon_id));
        } else {
            wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
            wishlistIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        buyCollectionLayout.setTag(widgets.getStoryId());
        ProductWidgets productWidgets = widgets.getProductWidgets();
        if (productWidgets != null && productWidgets.getRecItems() != null && productWidgets.getRecItems().size() > 0) {
            StoryDetailItem recommend = new StoryDetailItem();
            recommend.setType(1);
            recommend.setItemList(productWidgets.getRecItems());
            recommend.setExperimentalId(productWidgets.getExperimentalId());
            recommend.setWidgetId(productWidgets.getWidgetId());
            // The title is prefixed with the item count, so 4 items titled "Products" give "4
            // Products".
            recommend.setTitle(productWidgets.getItemCount() + " " + productWidgets.getTitle());
            // All items out of stock means sold out: 3 items with 3 out of stock disables the buy
            // layout and hides the totals. Any other count enables it and shows them.
            if (productWidgets.getItemCount() == productWidgets.getOutOfStock()) {
                buyCollectionButton.setText(getString(R.string.sold_out));
                buyCollectionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray_color));
                totalView.setVisibility(View.GONE);
                itemCountView.setVisibility(View.GONE);
                buyCollectionLayout.setEnabled(false);
            } else {
                buyCollectionLayout.setEnabled(true);
                buyCollectionButton.setText(getString(R.string.buy_this_collection));
                buyCollectionLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.button_selector_primary));
                totalView.setVisibility(View.VISIBLE);
                itemCountView.setVisibility(View.VISIBLE);
            }
            storyDetailItems.add(recommend);
        } else {
            // With no products the share icons are left-aligned with raw pixel padding of 15, 5, 0
            // and 5, and the buy layout is hidden.
            socialShareLayout.setGravity(Gravity.LEFT);
            socialShareLayout.setPadding(15, 5, 0, 5);
            buyCollectionLayout.setVisibility(View.GONE);
        }
        StoryDetailItem shareLayout = new StoryDetailItem();
        shareLayout.setType(8);
        storyDetailItems.add(shareLayout);

        if (adapter == null) {
            adapter = new StoryDetailAdapter(getActivity(), storyDetailItems, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(storyDetailItems);
        }
    }

    /**
     * moreProducts is set only when it is non-blank; otherwise the header keeps the
     * StoryDetailItem default.
     */
    private StoryDetailItem createRecommendationHeader(String title, String moreProducts) {
        StoryDetailItem item = new StoryDetailItem();
        item.setType(4);
        item.setTitle(title);
        if (moreProducts != null && !moreProducts.trim().isEmpty()) {
            item.setMoreProducts(moreProducts);
        }
        return item;
    }

    /**
     * The footer text wraps the count, so a title of "5" reads "+ 5 More Products". As with the
     * list, only the first recommendation's footer starts visible.
     */
    private StoryDetailItem createMoreProductsFooter(String title, String deepLink, int index) {
        StoryDetailItem item = new StoryDetailItem();
        if (index == 0) {
            item.setIsListVisible(true);
        }
        item.setType(5);
        item.setFooter("+ " + title + " More Products");
        item.setDeepLink(deepLink);
        return item;
    }

    /**
     * Reached from the network error view and from the 406 path in onError. Tags other than these
     * two are ignored, as is any call after the fragment is detached.
     */
    @Override
    public void onRetry(String apiTag) {
        if (isAdded()) {
            switch (apiTag) {
                case "color_recommend":
                    loadColorRecommendations();
                    break;
                case "storydetail":
                    loadStoryDetail();
                    break;

            }
        }
    }

    /**
     * Every item action is blocked with a toast while offline. clickedPosition is recorded before
     * the switch, so it is set even for clicks that do nothing else.
     */
    @Override
    public void onItemClick(View v, int position, Object data) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            clickedPosition = position;
            switch (v.getId()) {
                case R.id.add_to_cart:
                    // The tag holds the Integer list index on entry and is then swapped for data,
                    // the product id, which addToCart reads back as a String. Example: tag 3 saves
                    // addToCartPosition 3, then the tag becomes the id.
                    addToCartPosition = (int) v.getTag();
                    v.setTag(data);
                    // The button's own text decides the path: the in-cart text opens the shop bag
                    // instead of adding again.
                    if (((TextView) v).getText().toString().equalsIgnoreCase(getString(R.string.item_already_in_cart))) {
                        openShopBag();
                    } else {
                        addToCart((String) v.getTag(), true);
                    }
                    break;
                case R.id.product_add_to_cart:
                    // Here data is the Boolean for the rec list choice, and the view tag already
                    // holds the product id.
                    pendingAddToCart = (boolean) data;
                    if (((TextView) v).getText().toString().equalsIgnoreCase(getString(R.string.item_already_in_cart))) {
                        openShopBag();
                    } else {
                        addToCart((String) v.getTag(), false);
                    }
                    break;
                case R.id.product_check_box:
                    // data must be a String array in the order count, total price, ids.
                    updateProductSelection((String[]) data);
                    break;
                case R.id.follow_button:
                    handleFollowClick();
                    break;
                case R.id.image:
                    AnalyticsEvent event = AnalyticsTracker.createClickEvent(null, null, null, "STORY_DETAIL",
                            typeId, storyWidgets.getTitle(), "video_play", typeId, null, null);
                    AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
                    openVideo(storyWidgets.getVideoId());
                    break;
                case R.id.title:
                case R.id.title_root:
                case R.id.open_close_icon:
                    String widgetType = data != null ? data.toString() : null;
                    event = AnalyticsTracker.createClickEvent(null, null, null, "STORY_DETAIL",
                            typeId, storyWidgets.getTitle(), "collapse_expand",
                            widgetType, null, null);
                    // The tag holds the header's row index, so the list right after it becomes
                    // expandedPosition. Example: a header at 4 gives 5.
                    expandedPosition = (int) v.getTag() + 1;
                    AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A logged-in user who is not following follows at once. A user who already follows is asked
     * to confirm, and only button position 0 sends the unfollow. A logged-out user is sent to log
     * in with request code 1, and onActivityResult calls back in here.
     */
    private void handleFollowClick() {
        if (UserSession.isLoggedIn(context.getApplicationContext())) {
            // is_follow is compared as trimmed text, case-insensitively, against "1"; any other
            // value counts as not following.
            if (!storyWidgets.getCreationDetails().getIs_follow().trim().equalsIgnoreCase("1")) {
                followUser(getString(R.string.follow));
            } else {
                KeyboardUtils.showAlertDialog(getActivity(), 2, "UnFollow",
                        "Are you sure you want to unFollow " + storyWidgets.getCreationDetails().getCreator_name() + "?", new DialogCallback() {
                    @Override
                    public void onButtonClick(int position) {
                        if (position == 0)
                            followUser(getString(R.string.unfollow));
                    }
                });
            }
        } else {
            Intent i = new Intent(context.getApplicationContext(), AuthenticationActivity.class);
            startActivityForResult(i, 1);
        }
    }

    /**
     * Starts the video activity with the video id and the story's id and title as extras.
     */
    private void openVideo(String videoId) {
        Intent intent = new Intent(getActivity(), YoutubeDialogActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("story_id", storyWidgets.getStoryId());
        intent.putExtra("story_title", storyWidgets.getTitle());
        getActivity().startActivity(intent);
    }

    /**
     * Example: {"2", "499", "[11, 12]"} shows "2 ITEM(S)" and "TOTAL " plus the rupee symbol
     * resource plus "499". The buy layout is enabled only when the count is above 0. A non-numeric
     * count makes Integer.valueOf throw NumberFormatException.
     */
    private void updateProductSelection(String[] values) {
        String count = values[0] + " ITEM(S)";
        itemCountView.setText(count);
        collectionIds = values[2];
        selectedCount = Integer.valueOf(values[0]);
        if (selectedCount > 0) {
            buyCollectionLayout.setEnabled(true);
        } else {
            buyCollectionLayout.setEnabled(false);
        }
        totalPrice = String.valueOf(values[1]);
        String total = "TOTAL " + getString(R.string.rupee_symbol) + totalPrice;
        totalView.setText(total);
    }

    /**
     * Request code 400 makes onActivityResult reload the story when the bag returns RESULT_OK, so
     * in-cart states shown on this screen are refreshed.
     */
    private void openShopBag() {
        Intent intent = new Intent(context, ShopBagActivity.class);
        startActivityForResult(intent, 400);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Bottom bar clicks are ignored until a story is bound, and blocked with a toast while
     * offline. The share icons set shareTarget before shareStory, so the reply knows whether to
     * open the chooser or share to one app.
     */
    @Override
    public void onClick(View v) {
        if (storyWidgets != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Intent intent;
                AnalyticsEvent event;
                switch (v.getId()) {
                    case R.id.bottom_wishlist_icon:
                        // A logged-out user goes to log in with request code 300, and
                        // onActivityResult retries the wishlist call afterwards.
                        if (UserSession.isLoggedIn(context)) {
                            addToWishlist();
                        } else {
                            intent = new Intent(context, AuthenticationActivity.class);
                            startActivityForResult(intent, 300);
                        }
                        break;
                    case R.id.share_plus_icon:
                        shareTarget = null;
                        shareStory();
                        break;
                    case R.id.bottom_fb_icon:
                        shareTarget = getString(R.string.facebook_package);
                        event = AnalyticsTracker.createClickEvent("STORY",
                                storyWidgets.getStoryId(), storyWidgets.getTitle(), "STORY_DETAIL",
                                typeId, storyWidgets.getTitle(), "share",
                                "facebook", "facebook_icon", null);
                        AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
                        shareStory();
                        // The share event is sent when the icon is tapped, before the share reply
                        // arrives.
                        sendShareEvent("share_bottom", "facebook");
                        break;
                    case R.id.bottom_whatsapp_icon:
                        shareTarget = getString(R.string.watsapp_package);
                        event = AnalyticsTracker.createClickEvent("STORY",
                                storyWidgets.getStoryId(), storyWidgets.getTitle(), "STORY_DETAIL",
                                typeId, storyWidgets.getTitle(), "share",
                                "whatsapp", "whatsapp_icon", null);
                        AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
                        // WhatsApp is shared only when installed. The share event below is sent
                        // either way.
                        if (KeyboardUtils.isAppInstalled(context, context.getString(R.string.watsapp_package))) {
                            shareStory();
                        } else {
                            Toast.makeText(context.getApplicationContext(), R.string.app_not_found_error, Toast.LENGTH_SHORT).show();
                        }
                        sendShareEvent("share_bottom", "whatsapp");
                        break;
                    case R.id.buy_collection_layout:
                        event = AnalyticsTracker.createClickEvent(null, null, null, "STORY_DETAIL",
                                storyWidgets.getStoryId(), storyWidgets.getTitle(), "ADD_TO_CART",
                                "buy_collection", null, null);
                        AnalyticsTracker.sendEvent(context, "CLICK_STREAM", event, "SHOP");
                        // The in-cart button text opens the bag; otherwise the current selection
                        // is bought.
                        if (buyCollectionButton != null && buyCollectionButton.getText().equals(getString(R.string.in_cart))) {
                            openShopBag();
                        } else {
                            buyCollection(collectionIds);
                        }
                        break;
                }
            } else
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends every selected product in one addtocart request with its own callback, so the
     * fragment's onResponse switch does not handle this reply. The request still carries
     * requestId, so onDestroy cancels it too.
     */
    private void buyCollection(String ids) {
        if (selectedCount > 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                progressBar.setVisibility(View.VISIBLE);
                rootLayout.setAlpha(0.4f);
                HashMap<String, String> params = new HashMap<>();
                if (ids != null && !ids.trim().isEmpty()) {
                    // Only the square brackets are stripped: "[11, 12]" becomes "11, 12". A null
                    // or blank value is sent as an empty string.
                    ids = ids.replaceAll("\\[", "").replaceAll("\\]", "");
                } else {
                    ids = "";
                }
                params.put(context.getString(R.string.quantity), "1");
                params.put(context.getString(R.string.product_id), ids);
                params.put(getString(R.string.page_type), "STORY_DETAIL");
                params.put(getString(R.string.page_value), typeId);
                params.put(getString(R.string.page_title), pageTitle);
                params.put(getString(R.string.feature_type), "default");
                params.put(getString(R.string.feature_value), "default");
                params.put(getString(R.string.feature_position), "buy_this_collection");
                ApiClient.sendRequest(context, params, "addtocart", requestId, new ApiCallback<String>() {
                    @Override
                    public void onResponse(Object response, String tag) {
                        if (isAdded()) {
                            progressBar.setVisibility(View.GONE);
                            rootLayout.setAlpha(1.0f);
                            AddItemResponse successResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                            if (successResponse != null && successResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                                Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show();
                                AppPreferences.getInstance(context.getApplicationContext()).appPrefs.putString(PrefKeys.CART_COUNT, String.valueOf(successResponse.getCount()));
                                refreshCartCount();
                                if (adapter != null) {
                                    // A successful buy resets the adapter's selection. The cart
                                    // event uses totalPrice for both price fields and "1" as the
                                    // quantity.
                                    adapter.resetSelection();
                                }
                                AnalyticsEvent event = AnalyticsTracker.createCartEvent("PRODUCT", null, null,
                                        null, "1", totalPrice, totalPrice, "STORY_DETAIL",
                                        typeId, storyWidgets.getTitle(), null, "buy_this_collection",
                                        successResponse.getCartId());
                                AnalyticsTracker.sendEvent(context, "ADD_TO_CART", event, "SHOP");
                            } else if (successResponse != null) {
                                Toast.makeText(context, successResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(String message, int responseCode, String apiTag) {
                        // Progress and dimming are undone even when detached; the toast is shown
                        // only while attached.
                        progressBar.setVisibility(View.GONE);
                        rootLayout.setAlpha(1.0f);
                        if (isAdded()) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.plse_select_product), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Codes 1 and 300 retry the follow or wishlist action after login, unless the login extra
     * equals the cancel string. That extra must be present, because it is read without a null
     * check. Code 400 with RESULT_OK reloads the story.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                handleFollowClick();
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                addToWishlist();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            loadStoryDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the share_actions string array from resources on every call and checks the package
     * name for an exact match.
     */
    private boolean isSharePackage(String packageName) {
        String[] sharePackages = getResources().getStringArray(R.array.share_actions);
        return Arrays.asList(sharePackages).contains(packageName);
    }

    /**
     * Only a StoryDetailActivity host has its cart badge refreshed; any other host is skipped.
     */
    private void refreshCartCount() {
        if (getActivity() instanceof StoryDetailActivity) {
            ((StoryDetailActivity) getActivity()).updateCartCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued request tagged with this instance's requestId. context is the
        // application context, so it is still usable here.
        RequestManager.getInstance(context).getRequestQueue().cancelAll(requestId);
    }

    /**
     * Example with scrollRange 225: y 90 gives 0.4 and grey tinting, y 180 gives 0.8 and
     * toolbarFontColor, and y 450 is clamped to 1.0. The status bar color is built from the
     * fraction and toolbarColor on every call. Tinting the title and icon waits until both exist.
     * For an AppCompatActivity host with an action bar, backIcon is then handed on to the action
     * bar.
     */
    @Override
    public void onScrollChanged(int actionBarY, boolean scrolledUp, boolean isUserInteractive) {
        scrollFraction = Math.min(1.0F, actionBarY / scrollRange);
        statusBarView.setBackgroundColor(NetworkErrorHelper.getColorWithAlpha(scrollFraction, toolbarColor));
        if (toolbarTitleView != null && backIcon != null) {
            if (scrollFraction > 0.5) {
                backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
                toolbarTitleView.setTextColor(toolbarFontColor);
            } else {
                backIcon.setColorFilter(greyColor, PorterDuff.Mode.SRC_ATOP);
                toolbarTitleView.setTextColor(greyColor);
            }
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.c(backIcon);
                }
            }
        }
    }

    /**
     * Left empty because ScrollCallbacks requires it; touch-down does not change the toolbar.
     */
    @Override
    public void onDownMotion() {

    }

    /**
     * Left empty; only onScrollChanged drives the tinting.
     */
    @Override
    public void onScrollEnded(ScrollState scrollState) {

    }
}
