/*
 * Shows one thread screen. It fetches the thread by the id in its launch intent, splits the
 * returned sections into a header list and a flat widget list driven by tabs, and then fills
 * product and story widgets as their own responses arrive. Every network reply comes back through
 * onResponse or reportEvent and is routed by the TaggedString's text; any text not listed is
 * treated as a widget load indexed by its code. Item taps record selectedItem and selectedPosition
 * and send a cart, wishlist or notify request, and the matching reply reads those two fields back
 * to update the item and redraw.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ThreadDetailAdapter;
import app.ui.ThreadDetailAdapter2;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.core2.FontUtils;
import app.model2.ProductDetails2;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.ChatData;
import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.Item.ProductGroup;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.reviews.QuestionChart;
import com.zalvilix.purplle.model.story.StoryWidgets;
import com.zalvilix.purplle.model.threadDetail.Sections;
import com.zalvilix.purplle.model.threadDetail.ThreadDetailResponse;
import com.zalvilix.purplle.model.threadDetail.Widgets;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * {@link ThreadDetailActivity} shows a thread detail page: header sections, tabbed widget sections and
 * the product and story widgets loaded into them.
 */

public class ThreadDetailActivity extends AndroidBaseActivity implements ResultCallback<TaggedString>,
        MessageCallback, ItemClickListener, View.OnClickListener {
    //Holds the displayable sections
    public ArrayList<Sections> sections;
    /**
     * Last parsed thread reply; onResume reads its title back into the shared threadTitle.
     */
    public ThreadDetailResponse threadResponse;
    /**
     * headerList shows only the sections that come before the first "widgets" section; widgetList
     * shows every later section, flattened so each widget is its own row.
     */
    public RecyclerView headerList, widgetList;
    /**
     * Parameter map of the latest item action; each action replaces it before sending.
     */
    public HashMap<String, String> requestParams;
    public LinearLayout networkErrorContainer;
    public MaterialProgressBar progressBar;
    public LinearLayoutManagerWithSmoothScroller widgetLayoutManager;
    /**
     * Set on every item tap and read again by the reply handler for that tap, so these must still
     * describe the tapped item when the reply arrives; a second tap before the first reply
     * overwrites them.
     */
    public ListPopupMenuItem selectedItem;
    public int selectedPosition;
    public View rootView;
    /**
     * Static, so all thread screens share one pair; onResume puts this screen's id back and, once
     * a title has loaded, its title too.
     */
    public static String threadId, threadTitle;
    public ThreadDetailAdapter sectionAdapter;
    public CartManager wishlistManager;
    public boolean isLoading;
    public TabLayout tabs;
    public AppBarLayout appBar;
    /**
     * onTabClick sets tabClickPending and clears tabScrollPending; appBarAnimatable decides
     * whether that click also collapses the app bar.
     */
    public boolean appBarAnimatable, tabClickPending, tabScrollPending;
    public LinearLayout chatButtonLayout;
    public TextView beautyAssistantText;
    /**
     * Set to true once a reply with chat enabled has shown the assistant button.
     */
    public boolean chatShown;
    public Animation blinkAnimation;
    /**
     * Index in sections of the product widget whose items arrived most recently; 0 means none yet,
     * which cannot clash with a real widget because index 0 is always a "widgets" title row.
     */
    public int lastRequestedPosition;


    /**
     * Wires the views and listeners, then starts the thread request; the lists stay empty until
     * onResponse builds the adapters.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thread_detail);

        // The thread id comes from the intent extra keyed by the type_id string resource, and the
        // same key carries it in the request.
        threadId = getIntent().getStringExtra(getString(R.string.type_id));

        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        ImageView purplleAssistant = findViewById(R.id.chat_assistant_button);
        chatButtonLayout = findViewById(R.id.chat_button_layout);
        beautyAssistantText = findViewById(R.id.beauty_assistant_text);
        headerList = findViewById(R.id.thread_detail_header_list);
        widgetList = findViewById(R.id.thread_detail_widget_list);
        progressBar = findViewById(R.id.progress_bar);
        networkErrorContainer = findViewById(R.id.network_error_container);
        // Root view used as the anchor for every snackbar this screen shows.
        rootView = KeyboardUtils.getRootView(this);
        tabs = findViewById(R.id.tabs);
        appBar = findViewById(R.id.app_bar);

        // Each list gets its own manager; widgetLayoutManager is kept in a field so the listener
        // classes built below can reach it through the activity.
        headerList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        widgetLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        widgetList.setLayoutManager(widgetLayoutManager);
        widgetList.setNestedScrollingEnabled(true);
        headerList.setNestedScrollingEnabled(true);

        wishlistManager = CartManager.getInstance();

        purplleAssistant.setOnClickListener(this);

        // The scroll, tab and app bar listeners all receive this activity and share its flag
        // fields.
        widgetList.addOnScrollListener(new ThreadDetailScrollListener(this));

        tabs.addOnTabSelectedListener(new ThreadTabSelectedListener(this));

        appBar.addOnOffsetChangedListener(new ThreadDetailAppBarListener(this));

        // Lets the base activity reach the same progress bar.
        baseProgressBar = progressBar;

        // The request starts before setPageInfo, but threadTitle is only set by the reply, so the
        // page info and page view below get whatever the static field holds at this moment.
        loadThreadDetail();
        setPageInfo("thread_detail", threadId, threadTitle);

        AnalyticsTracker.trackPageView(getBaseContext(), "thread_detail", threadId, threadTitle, "page", "");

        setupScreen(true, true, true, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // threadId and threadTitle are shared by every open thread screen, so this screen's own
        // values are put back each time it comes to the front.
        threadId = getIntent().getStringExtra(getString(R.string.type_id));
        if (threadResponse != null && threadResponse.getTitle() != null && !threadResponse.getTitle().trim().isEmpty())
            threadTitle = threadResponse.getTitle();

        // Refreshes the cart badge from the stored cart_count, which the cart replies below also
        // write.
        updateCartCount();
    }

    /**
     * Requests the thread when a network is available; otherwise shows the error view tagged
     * "thread_detail", and onMessage answers that tag by calling this method again.
     */
    public final void loadThreadDetail() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            networkErrorContainer.setVisibility(View.GONE);

            // The helper takes the progress bar and returns the parameter map the request sends;
            // the thread id is the only key added here.
            HashMap<String, String> questionParams = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0);
            questionParams.put(getString(R.string.type_id), threadId);

            TaggedString taggedString = new TaggedString();
            // This text is what onResponse and reportEvent match to route the reply back here.
            taggedString.text = "thread_detail";

            ApiUtils.sendRequest(this, questionParams, taggedString, null, this);

        } else {
            StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg),
                    "thread_detail", this);

        }
    }

    @Override
    public final void onResponse(JSONObject response, TaggedString data) {
        TaggedString taggedString = data;

        if (null != response) {
            // Every non-null reply hides the progress bar and error view before its own branch
            // runs.
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);

            if (taggedString.text.equalsIgnoreCase("thread_detail")) {
                Gson gson = new Gson();
                threadResponse = gson.fromJson(response.toString(), ThreadDetailResponse.class);

                if (null != threadResponse && threadResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    if (threadResponse.isChatEnabled()) {
                        // The counter starts at 4 when nothing is stored, so the first load plays
                        // the animation (4 % 4 == 0) and saves 5. Loads at 5, 6 and 7 skip it, and
                        // the load at 8 plays it again, giving every fourth chat-enabled load
                        // unless the chat data is forceful.
                        int chatCount = AppPreferences2.getInstance(this).prefs.getInt("assistant_count", 4);
                        ChatData chatData = threadResponse.getChatData();
                        chatShown = true;
                        chatButtonLayout.setVisibility(View.VISIBLE);
                        beautyAssistantText.setText(chatData.getButtonMessage());

                        if (chatData.isForceful() || chatCount % 4 == 0)
                            new Handler(Looper.getMainLooper()).postDelayed(new ThreadDetailAnimationRunnable(ThreadDetailActivity.this), 800L);

                        //Keep Saving chat count here
                        AppPreferences2.getInstance(this).prefs.putInt("assistant_count", ++chatCount);
                    }

                    String toolBarTitle = threadResponse.getTitle();
                    // A blank or missing title keeps the previous shared threadTitle and shows the
                    // fixed text "Details" instead.
                    if (toolBarTitle != null && !toolBarTitle.trim().isEmpty()) {
                        threadTitle = toolBarTitle;
                        StringUtils2.setToolbarTitle(this, toolBarTitle);
                    } else {
                        StringUtils2.setToolbarTitle(this, "Details");
                    }

                    // Example partition: types [banner, text, widgets A, banner2, widgets B] give
                    // header [banner, text] and a flat list of A (tab 0), A's widget rows (tab 0),
                    // a divider, banner2 (tab 0), B (tab 1), B's widget rows (tab 1) and a
                    // divider.
                    ArrayList<Sections> headerSections = new ArrayList<>();
                    this.sections = new ArrayList<>();

                    boolean isFirstWidgetAdded = false;
                    // Starts at -1 so the first "widgets" section gets tab 0; each later one adds
                    // 1.
                    int setSectionTabPosition = -1;


                    for (Sections sectionItem : threadResponse.getSections()) {
                        String type = sectionItem.getType();

                        // Only sections before the first "widgets" section reach the header; once
                        // one is seen, other types go into the flat list under the current tab
                        // position.
                        if (!isFirstWidgetAdded && !type.equalsIgnoreCase("widgets")) {
                            headerSections.add(sectionItem);
                            continue;
                        }

                        if (type.equalsIgnoreCase("widgets")) {
                            ++setSectionTabPosition;

                            //Set section with tabPosition
                            sectionItem.setTabPosition(setSectionTabPosition);
                            sections.add(sectionItem);


                            //add widget as tab
                            TabLayout.Tab tab = tabs.newTab();
                            tab.setText(sectionItem.getTitle());

                            // The tag holds the flat-list index of this section's title row; for
                            // the example above, A's tab gets 0.
                            int tabPos = sections.size() - 1;
                            tab.setTag(tabPos);
                            // Only the first tab added is selected.
                            tabs.addTab(tab, tabs.getTabCount() == 0);

                            //Add Widget
                            for (Widgets widget : sectionItem.getWidgets()) {
                                // Each widget becomes its own row whose type is the widget's type,
                                // for example "product" or "story", and this is what the
                                // widget-load branch later checks.
                                Sections widgetSection = new Sections();
                                widgetSection.setTabPosition(setSectionTabPosition);
                                widgetSection.setType(widget.getType());
                                widgetSection.setWidget(widget);

                                sections.add(widgetSection);
                            }

                            // The section row drops its widget list, so widgets now live only in
                            // their own rows.
                            sectionItem.setWidgets(null);

                            Sections sectionItem2 = new Sections();
                            // No tab position is set on the divider row.
                            sectionItem2.setType("section_divider");
                            sections.add(sectionItem2);
                        } else {
                            sectionItem.setTabPosition(setSectionTabPosition);
                            sections.add(sectionItem);
                        }

                        if (!isFirstWidgetAdded)
                            isFirstWidgetAdded = true;
                    }

                    // Only a value of exactly 1 shows the tab bar; any other value hides it.
                    if (threadResponse.getIfShowHotlink() == 1)
                        tabs.setVisibility(View.VISIBLE);
                    else
                        tabs.setVisibility(View.GONE);

                    // With no header sections, no header adapter is set.
                    if (!headerSections.isEmpty()) {
                        ThreadDetailAdapter2 headerThreadAdapter = new ThreadDetailAdapter2(this, headerSections);
                        headerList.setAdapter(headerThreadAdapter);
                    }

                    // A fresh adapter is built on every successful thread load, replacing any
                    // earlier one.
                    sectionAdapter = new ThreadDetailAdapter(this, this.sections);
                    widgetList.setAdapter(sectionAdapter);

                    // The TabLayout's first child holds one view per tab. This pass makes each
                    // tab's TextView bold, so it must run after all tabs are added.
                    ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount; j++) {
                        ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                        int tabChildsCount = vgTab.getChildCount();
                        for (int i = 0; i < tabChildsCount; i++) {
                            View tabViewChild = vgTab.getChildAt(i);
                            if (tabViewChild instanceof TextView) {
                                ((TextView) tabViewChild).setTypeface(FontUtils.getBoldTypeface(getBaseContext()));
                            }
                        }
                    }
                } else {
                    // The server message replaces the generic text when present, and the error
                    // view carries the reply's tag so a retry reloads the thread.
                    String errorMessage = getString(R.string.something_went_wrong);
                    if (null != threadResponse && threadResponse.getMessage() != null)
                        errorMessage = threadResponse.getMessage();

                    StringUtils2.showErrorView(this, networkErrorContainer, errorMessage,
                            taggedString.text, this);
                }
            } else if (taggedString.text.equalsIgnoreCase("add-to-cart")) {
                Gson gson = new Gson();
                AddItemResponse addItemResponse = gson.fromJson(response.toString(), AddItemResponse.class);

                if (null != addItemResponse && addItemResponse.getStatus().equalsIgnoreCase(
                        getString(R.string.success))) {

                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(getString(R.string.added_to_cart));
                    customSnackbar.show();
                    // The cart count from the reply is stored as a string before updateCartCount
                    // reads it back for the badge.
                    AppPreferences2.getInstance(getApplicationContext()).prefs.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    updateCartCount();

                    selectedItem.setIsCart(1);
                    wishlistManager.addToCart(selectedItem.getItemId());

                    // parentPosition is the flat-list index of the widget row, set when its
                    // products were loaded, so it gives the widget id for the analytics event.
                    ProductDetails2 productDetails = AnalyticsTracker.newProductEvent(selectedItem.getItemId(),
                            selectedItem.getName(), selectedItem.getItemCategory(), "thread_detail", threadId,
                            threadTitle, sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId(),
                            null, addItemResponse.getDataPricing(), addItemResponse.getCartId());
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), productDetails, "add_to_cart");

                    ProductDetails2 productDTO2 =
                            AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "thread_detail", threadId,
                                    threadTitle, selectedItem.getItemId(), "recommendation",
                                    sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId(),
                                    String.valueOf((selectedPosition + 1)), "", "default", "page",
                                    addItemResponse.getCartId());
                    EventDataBuilder.trackEvent(getApplicationContext(), "add_to_cart", productDTO2);

                } else if (null != addItemResponse && addItemResponse.getMessage() != null) {
                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(addItemResponse.getMessage());
                    customSnackbar.show();
                } else {
                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(getString(R.string.something_went_wrong));
                    customSnackbar.show();
                }

                ((Items) sections.get(selectedItem.getParentPosition()).getWidget().getProductList().
                        get(selectedPosition)).setIsInCart(selectedItem.getIsCart());
                sectionAdapter.setSections(this.sections);

            } else if (taggedString.text.equalsIgnoreCase("remove-item")) {
                Gson gson = new Gson();
                AddItemResponse removeItemResponse = gson.fromJson(response.toString(), AddItemResponse.class);
                if (null != removeItemResponse && removeItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                    // A non-blank type field in the reply is shown as the snackbar text; when it
                    // is blank, no message appears.
                    if (null != removeItemResponse.getType() && !removeItemResponse.getType().trim().isEmpty()) {
                        CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                        customSnackbar.setMessageText(removeItemResponse.getType());
                        customSnackbar.show();
                    }

                    // The cart flag is cleared and the stored count replaced, mirroring the
                    // add-to-cart success path.
                    selectedItem.setIsCart(0);
                    wishlistManager.removeFromCart(selectedItem.getItemId());
                    AppPreferences2.getInstance(getApplicationContext()).prefs.putString("cart_count", String.valueOf(removeItemResponse.getCount()));
                    updateCartCount();

                } else if (null != removeItemResponse) {
                    CustomSnackbar snackbar = CustomSnackbar.createFor(0, rootView);
                    snackbar.setMessageText(removeItemResponse.getMessage());
                    snackbar.show();
                } else {
                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(getString(R.string.something_went_wrong));
                    customSnackbar.show();
                }

                ((Items) sections.get(selectedItem.getParentPosition()).getWidget().getProductList().
                        get(selectedPosition)).setIsInCart(selectedItem.getIsCart());
                sectionAdapter.setSections(this.sections);

            } else if (taggedString.text.equalsIgnoreCase("notifyme")) {
                Gson gson = new Gson();
                OutOfStockNotify notifyResponse = gson.fromJson(response.toString(), OutOfStockNotify.class);
                if (null != notifyResponse && notifyResponse.getStatus().equalsIgnoreCase(
                        getString(R.string.success))) {

                    // "default" is used when the widget row or its id is missing.
                    String widgetId = "default";
                    if (null != sections.get(selectedItem.getParentPosition()).getWidget() && sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId() != null) {
                        widgetId = sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId();
                    } else {
                        // Writes a feature_value entry into the shared requestParams map.
                        requestParams.put(getString(R.string.feature_value), "default");
                    }

                    ProductDetails2 productDTO2 =
                            AnalyticsTracker.newPricedItemEventWithX(0, notifyResponse.getDataPricing(), "thread_detail", threadId,
                                    threadTitle, selectedItem.getItemId(), "recommendation",
                                    widgetId,
                                    String.valueOf((selectedPosition + 1)), "", "default", selectedItem.getEmailId(), "page");
                    EventDataBuilder.trackEvent(getApplicationContext(), "notify_me", productDTO2);

                    // A notify reply only shows a snackbar and an event; unlike the cart and
                    // wishlist replies, it changes no item flag and does not redraw.
                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(getString(R.string.you_will_get_notification_by_email_once_product_available));
                    customSnackbar.show();
                } else {
                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(getString(R.string.something_went_wrong));
                    customSnackbar.show();
                }
            } else if (taggedString.text.equalsIgnoreCase("wishlist")) {
                Gson gson = new Gson();
                WishListResponse wishListResponse = gson.fromJson(response.toString(), WishListResponse.class);

                if (null != wishListResponse && wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // The reply's action decides the direction: "add" marks the item liked and
                    // saves it, and anything else unlikes it and removes it from saved items.
                    if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                        selectedItem.setIsLiked(1);
                        wishlistManager.saveForLater(selectedItem.getItemId());

                        CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                        customSnackbar.setMessageText(getString(R.string.added_wish_list));
                        customSnackbar.show();

                        // "default" stands in when the widget has no id.
                        String widgetId = "default";
                        if (sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId() != null) {
                            widgetId = sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId();
                        }

                        AnalyticsTracker.dispatchEvent(ThreadDetailActivity.this,
                                AnalyticsTracker.newBasicProductEvent(selectedItem.getItemId(),
                                        selectedItem.getName(), selectedItem.getItemCategory(), "thread_detail", threadId,
                                        threadTitle, sections.get(selectedItem.getParentPosition()).getWidget().getWidgetId(),
                                        null, wishListResponse.getDataPricing()), "add_to_wishlist");

                        ProductDetails2 productDTO2 =
                                AnalyticsTracker.newPricedItemEventFromPricing("thread_detail", threadId,
                                        threadTitle, selectedItem.getItemId(), "recommendation",
                                        widgetId,
                                        String.valueOf((selectedPosition + 1)), "", 0, "default", "page",
                                        wishListResponse.getDataPricing());
                        EventDataBuilder.trackEvent(getApplicationContext(), "add_to_wishlist", productDTO2);

                    } else {
                        selectedItem.setIsLiked(0);
                        wishlistManager.removeSaved(selectedItem.getItemId());

                        CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                        customSnackbar.setMessageText(getString(R.string.remove_wish_list));
                        customSnackbar.show();
                    }
                    ((Items) sections.get(selectedItem.getParentPosition()).getWidget().getProductList().
                            get(selectedPosition)).setIsLiked(selectedItem.getIsLiked());
                    sectionAdapter.setSections(this.sections);

                } else {
                    String errorMessage = getString(R.string.something_went_wrong);
                    if (null != wishListResponse)
                        errorMessage = wishListResponse.getMessage();

                    CustomSnackbar customSnackbar = CustomSnackbar.createFor(0, rootView);
                    customSnackbar.setMessageText(errorMessage);
                    customSnackbar.show();
                }

                sectionAdapter.setSections(this.sections);

            } else {

                // For widget loads the tag's code carries the index of the widget row in sections;
                // only the upper bound is checked.
                int formPosition = taggedString.code;
                if (formPosition < sections.size()) {
                    Sections section = sections.get(formPosition);
                    String widgetType = section.getType();

                    if (widgetType.equalsIgnoreCase("product")) {
                        ItemResponse item = new Gson().fromJson(response.toString(), ItemResponse.class);
                        // A reply that fails, or whose item list is null or empty, falls through
                        // to a null product list.
                        if (null != item && item.getStatus().equalsIgnoreCase(getString(R.string.success))
                                && item.getItems() != null && !item.getItems().isEmpty()) {

                            ArrayList<ListingItem> itemList = new ArrayList<>();
                            itemList.addAll(item.getItems());


                            section.getWidget().setProductList(itemList);

                            // lastPosition is a running offset. The first widget to load gets 0;
                            // each later one gets the previous widget's offset plus that widget's
                            // product count. For example, row 3 loading 5 items first gets 0, then
                            // row 7 gets 0 + 5 = 5. The order is the order replies arrive, not row
                            // order.
                            if (lastRequestedPosition == 0) {
                                section.setLastPosition(0);
                                lastRequestedPosition = formPosition;
                            } else {
                                Sections lastSection = sections.get(lastRequestedPosition);
                                int lastRequestedPos = lastSection.getLastPosition();

                                section.setLastPosition(lastRequestedPos + lastSection.getWidget().getProductList().size());
                                lastRequestedPosition = formPosition;
                            }

                            // The widget id and experiment id come from this reply; the cart,
                            // wishlist and notify replies later read that id through
                            // parentPosition.
                            section.getWidget().setWidgetId(item.getWidgetId());
                            section.getWidget().setExperimentalId(item.getExperimentalId());

                            // childPos walks the same list as the loop, so each item is also
                            // reachable by index.
                            int childPos = 0;
                            for (Items itemData : item.getItems()) {
                                //set Parent position to Items for Callback
                                item.getItems().get(childPos).setParentPosition(formPosition);

                                // Show Sentiments data here
                                ArrayList<QuestionChart> questionCharts = itemData.getSentiments();
                                if (questionCharts != null && questionCharts.size() > 0) {

                                    Items itemData2 = item.getItems().get(childPos);
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                                    // The thumb strings come from resources and are shown through
                                    // the typeface span.
                                    String thumbUp = getString(R.string.filled_thumb_up_icon_id);
                                    String thumbDown = getString(R.string.filled_thumb_down_icon_id);
                                    int position = 1;
                                    for (QuestionChart chart : questionCharts) {

                                        String icon;
                                        if (chart.getType().equalsIgnoreCase("positive")) {
                                            icon = thumbUp;
                                        } else {
                                            icon = thumbDown;
                                        }

                                        // Each line is icon, three spaces, value, two spaces and
                                        // text, with a newline after every line but the last;
                                        // start is where this line begins in the builder.
                                        String chartData = icon + "   " + chart.getValue()
                                                + "  " + chart.getText() + (position == questionCharts.size() ? "" : "\n");
                                        stringBuilder.append(chartData);

                                        int start = stringBuilder.length() - chartData.length();
                                        stringBuilder.setSpan(new PurplleTypefaceSpan(FontUtils
                                                .getRegularTypeface(getBaseContext())), start, start + thumbUp.length(), 0);
                                        if (chart.getType().equalsIgnoreCase("positive")) {
                                            // Colour and bold cover the icon and value but not the
                                            // text. For value "80%" the colour spans from start to
                                            // start plus the icon length plus 6, and the bold span
                                            // begins just after the icon.
                                            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat
                                                            .getColor(this, R.color.lin_coin_green)), start,
                                                    (start + (thumbUp + "   " + chart.getValue()).length()), 0);
                                            stringBuilder.setSpan(new PurplleTypefaceSpan(FontUtils
                                                            .getBoldTypeface(getBaseContext())), start + thumbUp.length(),
                                                    (start + (thumbUp + "   " + chart.getValue()).length()), 0);
                                        } else {
                                            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat
                                                            .getColor(this, R.color.fire_engine_red)), start,
                                                    (start + (thumbDown + "   " + chart.getValue()).length()), 0);
                                            stringBuilder.setSpan(new PurplleTypefaceSpan(FontUtils
                                                            .getBoldTypeface(getBaseContext())), start + thumbDown.length(),
                                                    (start + (thumbDown + "   " + chart.getValue()).length()), 0);
                                        }

                                        position = position + 1;
                                    }

                                    itemData2.setSentimentsString(stringBuilder);
                                }

                                //Product Group's Second Layer
                                ArrayList<ProductGroup> productGroups = itemData.getProductGroups();
                                if (productGroups != null && productGroups.size() > 0) {
                                    Items itemData2 = item.getItems().get(childPos);
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                                    int position = 1;
                                    for (ProductGroup productGroup : productGroups) {

                                        // Each line is "key : value", with a newline after every
                                        // line but the last; only the "key : " part is drawn in
                                        // dark gray.
                                        String productGroupStr = productGroup.getKeyName() + " : "
                                                + productGroup.getKeyValue() + (position == productGroups.size() ? "" : "\n");
                                        stringBuilder.append(productGroupStr);

                                        int start = stringBuilder.length() - productGroupStr.length();
                                        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat
                                                .getColor(this, R.color.dark_gray_color)), start, (start + (productGroup.getKeyName() + " : ").length()), 0);

                                        position = position + 1;
                                    }

                                    itemData2.setProductGroupString(stringBuilder);
                                }

                                childPos++;
                            }


                            // The view-all target and text are only set on success; a failed reply
                            // leaves the earlier values.
                            section.getWidget().setViewAllTarget(item.getViewAllTarget());
                            section.getWidget().setViewAllText(item.getViewAllText());
                        } else {
                            section.getWidget().setProductList(null);
                        }

                        // The widget is marked loaded whether or not items came back. The same
                        // object is put back at its index, and the adapter receives the list
                        // again.
                        section.getWidget().setItemsLoaded(true);
                        sections.set(formPosition, section);
                        sectionAdapter.setSections(this.sections);
                    } else if (widgetType.equalsIgnoreCase("story")) {
                        // Stories follow the same pattern: the list is set on success, null on
                        // failure, and marked loaded either way.
                        StoryWidgets storyItem = new Gson().fromJson(response.toString(), StoryWidgets.class);
                        if (null != storyItem && storyItem.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                            section.getWidget().setStoryList(storyItem.getWidgets());
                        } else {
                            section.getWidget().setStoryList(null);
                        }

                        section.getWidget().setItemsLoaded(true);
                        sections.set(formPosition, section);
                        sectionAdapter.setSections(this.sections);
                    }
                }
            }
        }
    }

    @Override
    public final void reportEvent(String type, String title, String messageBody, int status, TaggedString data, String errorCode) {
        TaggedString taggedString = data;
        progressBar.setVisibility(View.GONE);

        String tag = taggedString.text;

        networkErrorContainer.setVisibility(View.GONE);

        if (tag.equalsIgnoreCase("thread_detail")) {
            // A retryable status shows the error view tagged "thread_detail" so onMessage can
            // reload. Otherwise only a non-blank message body is shown as a toast.
            if (app.helpers.ApiUtils.isRetryableStatus(status))
                StringUtils2.showErrorView(this, networkErrorContainer,
                        getString(R.string.something_went_wrong), tag, this);
            else if (StringUtils2.isNotBlank(messageBody))
                Toast.makeText(this, messageBody, Toast.LENGTH_SHORT).show();
        } else if (tag.equalsIgnoreCase("add-to-cart") || tag.equalsIgnoreCase("remove-item")
                || tag.equalsIgnoreCase("socialshare") || tag.equalsIgnoreCase("wishlist") || tag.equalsIgnoreCase("notifyme")) {
            if (StringUtils2.isNotBlank(messageBody))
                Toast.makeText(this, messageBody, Toast.LENGTH_SHORT).show();

            // Redraws the list so item views return to their stored state after the failed action.
            sectionAdapter.notifyDataSetChanged();
        } else {
            // A failed widget load is marked loaded with a null list for product and story
            // widgets, so that row is not left waiting.
            int formPosition = taggedString.code;
            if (formPosition < sections.size()) {
                Sections section = sections.get(formPosition);

                Widgets widget = section.getWidget();
                widget.setItemsLoaded(true);
                if (widget.getType().equalsIgnoreCase("product"))
                    widget.setProductList(null);
                else if (widget.getType().equalsIgnoreCase("story")) {
                    widget.setStoryList(null);
                }

                section.setWidget(widget);
                sections.set(formPosition, section);
                sectionAdapter.setSections(this.sections);
            }
        }
    }

    @Override
    public final void onMessage(String messageType) {
        switch (messageType) {
            case "thread_detail":
                loadThreadDetail();
                break;
        }
    }

    @Override
    public final void onItemClick(View v, int position, final Object data) {
        // Every tap payload is cast to ListPopupMenuItem first, so payloads reaching the default
        // branch, which then casts them to Items or Variant, must also be ListPopupMenuItem
        // instances.
        selectedItem = (ListPopupMenuItem) data;
        selectedPosition = position;

        switch (selectedItem.getIconType()) {
            // Icon type 207 sends add-to-cart for one unit of the item with version v3; offline it
            // only shows a toast.
            case 207:
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    requestParams = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0);
                    requestParams.put(getString(R.string.quantity), "1");
                    requestParams.put(getString(R.string.product_id), selectedItem.getItemId());
                    requestParams.put(getString(R.string.version), getString(R.string.v3));

                    TaggedString taggedString = new TaggedString();
                    taggedString.text = "add-to-cart";

                    ApiUtils.sendRequest(this, requestParams, taggedString, null, this);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            case 307:
                // Icon type 307 shares the item by type and id, then redraws the list.
                ShareContentRequest.shareContent(this, selectedItem.getItemType(), selectedItem.getItemId());
                sectionAdapter.notifyDataSetChanged();
                break;
            case 107:
                // Icon type 107 toggles the wishlist. A logged-out user is sent to the login
                // screen with request code 100, and onActivityResult resumes the toggle for the
                // same selectedItem.
                if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
                    toggleWishlist();
                } else {
                    Intent intent = new Intent(this, AuthenticationActivity.class);
                    intent.putExtra(getString(R.string.screen_type), 2);
                    intent.putExtra(getString(R.string.page_type), "thread_detail");
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                break;
            case 407:
                // Icon type 407 sends remove-item with the device id and wishlist "0"; its reply
                // clears the cart flag.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    requestParams = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0);
                    requestParams.put(getString(R.string.product_id), selectedItem.getItemId());
                    requestParams.put(getString(R.string.device_id), AppPreferences.getDeviceId(getApplicationContext()));
                    requestParams.put(getString(R.string.wishlist), "0");

                    TaggedString taggedString = new TaggedString();
                    taggedString.text = "remove-item";

                    ApiUtils.sendRequest(this, requestParams, taggedString, null, this);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            case 600:
                // Icon type 600 posts a notify request without checking the network. It builds a
                // fresh map and shows the progress bar itself, and sends the click-stream event
                // right away without waiting for the reply.
                requestParams = new HashMap<>();
                progressBar.setVisibility(View.VISIBLE);
                requestParams.put(getString(R.string.product_id), selectedItem.getItemId());
                requestParams.put(getString(R.string.email), selectedItem.getEmailId());
                requestParams.put(getString(R.string.phone), selectedItem.getPhone());

                TaggedString taggedString = new TaggedString();
                taggedString.text = "notifyme";

                ApiUtils.sendPostRequest(this, requestParams, taggedString, this);

                AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.newMetaTrackingEvent(selectedItem.getItemId(), selectedItem.getName(),
                        "thread_detail", threadId, null, "notify_me", null, null, null), "CLICK_STREAM");
                break;
            default:
                // Any other icon type is handled by the tapped view's id: view_more opens the
                // variant sheet for the item, and color_layout opens it with the variant's URL.
                int viewId = v.getId();
                if (viewId == R.id.view_more) {
                    ShopActivity.showVariantBottomSheet((Items) data, "thread_detail", threadId, threadTitle, 1, null, false, getSupportFragmentManager());
                } else if (viewId == R.id.color_layout) {
                    Variant variant = (Variant) data;
                    ShopActivity.showVariantBottomSheet(variant.getItem(), "thread_detail", threadId, threadTitle, 1, variant.getVariantsUrl(), false, getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * Sends "add" unless the item is already liked (isLiked == 1), in which case it sends the
     * remove action; the reply's action then drives the local flag.
     */
    public final void toggleWishlist() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            requestParams = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0);
            requestParams.put(getString(R.string.type), selectedItem.getItemType());
            requestParams.put(getString(R.string.type_id), selectedItem.getItemId());

            if (selectedItem.getIsLiked() != 1) {
                requestParams.put(getString(R.string.action), getString(R.string.add));
            } else {
                requestParams.put(getString(R.string.action), getString(R.string.remove_untranslatable));
            }

            TaggedString taggedString = new TaggedString();
            taggedString.text = "wishlist";

            ApiUtils.sendPostRequest(this, requestParams, taggedString, this);

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is handled. Its data must carry the login extra;
        // unless that extra equals the cancel string, the pending wishlist toggle runs, and a
        // cancel only redraws.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String msg = data.getStringExtra(getString(R.string.login));
                if (!msg.equalsIgnoreCase(getString(R.string.cancel)))
                    toggleWishlist();
                else if (sectionAdapter != null)
                    sectionAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Online, a tap on the chat button returns here without further handling, and every other
        // view goes to the base class. Offline, any tap only shows a toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            int viewId = view.getId();
            if (viewId == R.id.chat_assistant_button)
                return;

            super.onClick(view);

        } else {
            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helper that takes the activity; position is passed straight to
     * smoothScrollToPosition, so it must be a flat-list row index.
     */
    public static void onTabClick(ThreadDetailActivity activity, int position) {
        int selectedIndex = activity.tabs.getSelectedTabPosition();
        // The click-stream event names the currently selected tab by its text, not by the position
        // argument.
        String selectedTab = activity.tabs.getTabAt(selectedIndex).getText().toString();

        AnalyticsTracker.dispatchEvent(activity, AnalyticsTracker.newMetaTrackingEvent(null, null, "thread_detail",
                threadId, null, "tab_click", selectedTab, null, null), "CLICK_STREAM");

        // When tabScrollPending is already set, the call only clears it, so the app bar stays as
        // it is and the list does not scroll.
        if (!activity.tabScrollPending) {
            activity.tabClickPending = true;
            if (activity.appBarAnimatable) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) activity.appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt();
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    valueAnimator.addUpdateListener(new AppBarOffsetAnimationListener(activity, behavior));
                    // Animates the bar's offset from 0 to minus its full scroll range over 400 ms,
                    // which collapses the bar while the list scrolls.
                    valueAnimator.setIntValues(0, -activity.appBar.getTotalScrollRange());
                    valueAnimator.setDuration(400);
                    valueAnimator.start();
                }
            }
            activity.tabScrollPending = false;
            activity.widgetList.smoothScrollToPosition(position);
        } else {
            activity.tabScrollPending = false;
        }
    }
}
