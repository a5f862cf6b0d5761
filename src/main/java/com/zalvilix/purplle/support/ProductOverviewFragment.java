/*
 * Shows a product's overview as one RecyclerView of sections, each a ProductOverViewList entry
 * whose numeric type picks the section: 1 header, 2 description, 3 reviews, 4 questions, 5
 * stories, 6 to 8 recommendation widgets. Item details are requested first; a successful reply
 * starts the persona, recommendation and story requests and builds the list, and each of those
 * later replies is merged into it through onResponse, keyed by the url tag given when sending. Row
 * clicks return through onViewClick, which stores the clicked row and item positions in fields so
 * the matching response or activity result can find the same entry again. Stored section indexes
 * (infoItemPosition, reviewSectionIndex, abPosition) must be moved whenever rows are inserted
 * above them. Review votes are kept in step with another screen through a pair of broadcasts, and
 * results that affect the whole screen are passed to the host when it is a ProductDetailActivity.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.builder.TokenRegistrar;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.analytics.storage.PrefsHelper;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.BeautyProfileActivity;
import com.zalvilix.purplle.activity.MultipleSellersActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.activity.WriteReviewActivity;
import com.zalvilix.purplle.adapter.OverviewAdapter;
import com.zalvilix.purplle.api.ApiClient;
import com.zalvilix.purplle.bean.model.ItemDetail.AddQuestionResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.Availability;
import com.zalvilix.purplle.bean.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.bean.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.Persona;
import com.zalvilix.purplle.bean.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.bean.model.ItemDetail.QuestionResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.RecommendationResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.ShippingInfo;
import com.zalvilix.purplle.bean.model.ItemDetail.Variant;
import com.zalvilix.purplle.bean.model.cart.AddItemResponse;
import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.offer.Widget;
import com.zalvilix.purplle.bean.model.questionAnswer.Answer;
import com.zalvilix.purplle.bean.model.questionAnswer.QnAList;
import com.zalvilix.purplle.bean.model.questionAnswer.Qna;
import com.zalvilix.purplle.bean.model.reviews.HighlightChart;
import com.zalvilix.purplle.bean.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.bean.model.reviews.ReviewDetails;
import com.zalvilix.purplle.bean.model.reviews.ReviewList;
import com.zalvilix.purplle.bean.model.reviews.ReviewResponse;
import com.zalvilix.purplle.bean.model.reviews.ReviewStats;
import com.zalvilix.purplle.bean.model.story.StoryWidgets;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purpllebase.helper.FollowStateManager;
import com.zalvilix.purpllebase.network.RequestManager;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.common.ActivityHelper;
import com.zalvilix.purpllesalon.common.ItemClickListener;
import com.zalvilix.purpllesalon.model.user.PostalCodeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Acts as the callback for every request it sends and as the click listener handed to
 * OverviewAdapter, so network replies and row clicks both come back here and are dispatched by url
 * tag or view id.
 */
public class ProductOverviewFragment extends Fragment implements ApiCallback<String>, ItemClickListener {
    private Context activityContext;
    private RecyclerView recyclerView;
    private OverviewAdapter adapter;
    /**
     * Sent with every request; taken from the arguments and replaced in onViewClick when a variant
     * is chosen, so requests after that use the variant's id.
     */
    private String productId;
    /**
     * Filled from item details (bindItemDetails, logViewEvent) and used as page context in
     * analytics events and intents; questionText keeps the last posted question so the addquestion
     * reply can pass it to the host.
     */
    private String itemName, offerPrice, itemCategory, itemId, sellerId, categoryId, questionText;
    private MaterialProgressBar progressBar;
    private LinearLayout networkErrorContainer;
    private Button retryButton;
    /**
     * The last successful item-details reply; it stays null until itemdetails first succeeds,
     * which addToWishlist and logAddToCartEvent check for, and sendFeedback reads its item id.
     */
    private ItemDetailsResponse itemDetailsResponse;
    /**
     * adapterPosition is the position from the last click (a row index, or an entry index inside
     * the review row for thumb clicks); recItemPosition is the item inside a recommendation row;
     * reviewSectionIndex is the review row's index plus one, so 0 means no review section;
     * infoItemPosition is the description row; abPosition is the row of the widget whose id is
     * "ab".
     */
    private int adapterPosition, recItemPosition, reviewSectionIndex, infoItemPosition, abPosition;
    /**
     * Registered for "updateOverViewReview" in onCreateView and unregistered in onDestroy.
     */
    private ReviewUpdateReceiver reviewReceiver;
    // Tag of this fragment's requests, used to cancel them on destroy
    private final int requestId = new Random().nextInt(1000);
    /**
     * Read from preferences when the view is created; only when true does the header row get the
     * seller.
     */
    private boolean isMultiSeller;
    /**
     * Chosen from the button text in onViewClick and read twice: when addToCart builds its product
     * id parameter and when the addtocart reply tells the host about the cart.
     */
    private boolean buyCombo;
    /**
     * Set once bindItemDetails adds a questions row; addRecommendationWidgets then inserts before
     * the last row so that row stays at the bottom.
     */
    private boolean hasQna;
    /**
     * The widget whose id is "ab", kept with abPosition and exposed through getAbWidget and
     * getAbPosition; results for request code 801 are written into the row at abPosition.
     */
    private Widget abWidget;

    /**
     * Builds the view, registers the review receiver and starts the itemdetails request. If the
     * arguments also carry parcelled ItemDetails, populateFromArguments shows a header row at
     * once; the itemdetails reply later replaces that list through the same adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_overview_fragment, container, false);
        // A receiver left from an earlier view creation of this same instance is unregistered
        // first, so only one stays registered.
        if (activityContext != null && reviewReceiver != null) {
            activityContext.unregisterReceiver(reviewReceiver);
        }
        // activityContext is taken here and used for every request, toast and intent below;
        // bindViews needs it for the layout manager, so it has to be set before that call.
        activityContext = getActivity();
        reviewReceiver = new ReviewUpdateReceiver();
        activityContext.registerReceiver(reviewReceiver, new IntentFilter("updateOverViewReview"));
        bindViews(view);
        // productId is only set when the argument is present.
        if (getArguments() != null && getArguments().containsKey(getString(R.string.product_id))) {
            productId = getArguments().getString(getString(R.string.product_id));
        }
        isMultiSeller = PrefsHelper.getBoolean("is_multi_seller", activityContext);
        fetchItemDetails();
        populateFromArguments();
        attachScrollListener();
        return view;
    }

    /**
     * Hands the list an OnScrollListener that acts only when scrolling comes to rest: it walks
     * every row from firstVisibleItem to lastVisibleItem and, for recommendation rows, turns
     * impressions off on the ImpressionRecyclerView found inside the row. Nothing happens before
     * the adapter exists.
     */
    private void attachScrollListener() {
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.l();
                    int lastVisibleItem = layoutManager.m();
                    if (adapter != null) {
                        // Negative bounds are skipped, so no row is read unless both ends are
                        // valid indexes.
                        if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {
                            List<ProductOverViewList> displayList = adapter.getItems();
                            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                                ProductOverViewList item = displayList.get(i);
                                // Types 6 and 7 are the "product-full" and "product-image" widgets
                                // set by addRecommendationWidgets; type 8 rows and all other
                                // sections are left alone.
                                if (item.getType() == 6 || item.getType() == 7) {
                                    RecyclerView.ViewHolder recoHolder = recyclerView.d(i);
                                    // When no holder comes back for a position, that row is
                                    // skipped.
                                    if (recoHolder != null) {
                                        ImpressionRecyclerView widgetRecycler = (ImpressionRecyclerView) recoHolder.itemView.findViewById(R.id.offers_recommendation_recycler);
                                        widgetRecycler.setImpressionEnabled(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a header-only list (type 1) built from ItemDetails parcelled into the arguments, hides
     * the spinner and reports cart, like and stock state to the host right away, so the screen has
     * content before the itemdetails reply arrives.
     */
    private void populateFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(getString(R.string.items))) {
            ItemDetails itemDetails = bundle.getParcelable(getString(R.string.items));
            if (itemDetails != null) {
                progressBar.setVisibility(View.GONE);
                List<ProductOverViewList> displayList = new ArrayList<>();
                ProductOverViewList item = new ProductOverViewList();
                item.setType(1);
                item.setItem(itemDetails);
                displayList.add(item);
                // Any positive isincart value counts as in cart; 0 means not.
                boolean isInCart = itemDetails.getIsincart() > 0;
                itemId = itemDetails.getItemId();
                itemName = itemDetails.getName();
                // -1 is passed when the item has no social actions.
                int isLiked = itemDetails.getSocialActions() != null ? itemDetails.getSocialActions().getIsLiked() : -1;
                // Stock status is a numeric string; in stock means above zero, e.g. "3" gives true
                // while "0" or a missing value gives false.
                boolean stockStatus = itemDetails.getAvailability() != null && itemDetails.getAvailability().getStockStatus() != null &&
                        Integer.valueOf(itemDetails.getAvailability().getStockStatus()) > 0;
                updateProductState(isInCart, isLiked, stockStatus);
                // Creating the adapter here means bindItemDetails later finds it and calls
                // setItems instead of building a second one.
                adapter = new OverviewAdapter(activityContext, displayList, this, getActivity().getSupportFragmentManager());
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Looks up the list, spinner and error container; the list gets a LinearLayoutManager, which
     * the scroll listener casts back to.
     */
    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
    }

    /**
     * Requests item details for productId, adding the saved postal code when one exists so the
     * reply can carry delivery status for it, which bindItemDetails then shows. Runs on create,
     * from the retry button, after the shop bag returns OK (400) and from reloadItemDetails.
     * Offline it shows the retry button and a toast instead.
     */
    private void fetchItemDetails() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.item_type), getString(R.string.product));
            params.put(getString(R.string.item_type_id), productId);
            String postalCode = UserSession.getPostalCode(activityContext);
            if (postalCode != null) {
                params.put(getString(R.string.postal_code_key), postalCode);
            }
            // Tagged with requestId so onDestroy can cancel it; "itemdetails" is the key that
            // onResponse and onError switch on.
            ApiClient.sendTaggedRequest(activityContext, params, "itemdetails", requestId, this);
        } else {
            showRetryButton();
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The retry button is built once and reused; its click checks isAdded first so a detached
     * fragment does not call getString or touch its views.
     */
    private void showRetryButton() {
        if (retryButton == null) {
            retryButton = new Button(activityContext);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProductOverviewFragment.this.isAdded()) {
                        ProductOverviewFragment.this.fetchItemDetails();
                    }
                }
            });
        }
        ActivityHelper.showRetryView(retryButton, activityContext);
    }

    /**
     * Called right before bindItemDetails builds the list; each of the three replies is merged
     * into that list in whatever order they arrive.
     */
    private void fetchAllSections() {
        fetchPersona();
        fetchRecommendations();
        fetchStories();
    }

    /**
     * Asks for persona data; the reply is attached to the row at infoItemPosition. Also runs again
     * when the beauty profile screen returns OK (501).
     */
    private void fetchPersona() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.product_id), productId);
            ApiClient.sendTaggedRequest(activityContext, params, "persona", requestId, this);
        } else {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests recommendation widgets for this product; onResponse hands a non-empty widget list
     * to addRecommendationWidgets.
     */
    private void fetchRecommendations() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", getString(R.string.product));
            params.put(getString(R.string.type_id), productId);
            ApiClient.sendTaggedRequest(activityContext, params, "reco", requestId, this);
        } else {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests story widgets for this product; a successful reply with widgets adds a stories row
     * just below the header.
     */
    private void fetchStories() {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.module_type), getString(R.string.product));
            params.put(getString(R.string.module_id), productId);
            ApiClient.sendTaggedRequest(activityContext, params, "module_stories", requestId, this);
        } else {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one unit of a recommended product. onViewClick must set adapterPosition,
     * recItemPosition and buyCombo before this runs, since the parameters and the later reply read
     * them. The parameter productId shadows the field, so the page value and combo id use
     * this.productId.
     */
    private void addToCart(String productId) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(activityContext.getString(R.string.quantity), "1");
            params.put(getString(R.string.page_type), "PRODUCT_DETAIL");
            params.put(getString(R.string.page_value), this.productId);
            params.put(getString(R.string.page_title), itemName);
            params.put(getString(R.string.feature_type), "recommendation");
            List<ProductOverViewList> displayList = adapter.getItems();
            // Falls back to "default" when the row index is past the end of the list or the row
            // has no widget id.
            if (adapterPosition < displayList.size() && displayList.get(adapterPosition).getWidgetId() != null) {
                params.put(getString(R.string.feature_value), displayList.get(adapterPosition).getWidgetId());
            } else {
                params.put(getString(R.string.feature_value), "default");
            }
            params.put(getString(R.string.feature_position), "product_overview");
            // A combo adds the current product together with the clicked one
            if (buyCombo) {
                // Example: a current product 101 and a clicked product 205 send "101,205".
                params.put(activityContext.getString(R.string.product_id), this.productId + "," + productId);
            } else {
                params.put(activityContext.getString(R.string.product_id), productId);
            }
            ApiClient.sendTaggedRequest(activityContext, params, "addtocart", requestId, this);
        } else {
            Toast.makeText(activityContext, activityContext.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * questionText is stored before sending so the addquestion success branch can pass the same
     * text to the host.
     */
    private void postQuestion(String questionText) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            this.questionText = questionText;
            HashMap<String, String> qnaParam = new HashMap<>();
            qnaParam.put(getString(R.string.mdl), activityContext.getString(R.string.product));
            qnaParam.put(getString(R.string.mdl_id), productId);
            qnaParam.put(getString(R.string.question_text), questionText);
            ApiClient.sendRequest(activityContext, qnaParam, "addquestion", this);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks whether productId can be delivered to the code; the result is shown through
     * adapter.showDeliveryStatus from both onResponse and onError.
     */
    private void checkPostalCode(String postalCode) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.postal_code_key), postalCode);
            params.put(getString(R.string.product_id), productId);
            ApiClient.sendServiceRequest(activityContext, params, "getservice", this);
        } else {
            Toast.makeText(activityContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a like or dislike vote for a review and logs a click event. The whole list is disabled
     * while the vote is in flight; handleWishlistResponse and onError enable it again.
     */
    private void sendReviewFeedback(ReviewDetails reviewDetails, String feedbackType) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            setViewTreeEnabled(recyclerView, false);
            params.put(getString(R.string.user_id), UserSession.getUserId(activityContext));
            params.put(getString(R.string.type_id), reviewDetails.getReviewId());
            params.put(getString(R.string.type), activityContext.getString(R.string.review));
            params.put(getString(R.string.action), feedbackType);
            // Any feedbackType other than the like string is logged as a no vote.
            String action = feedbackType.equals(getString(R.string.like)) ? "review_feedback_yes" : "review_feedback_no";
            AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null, "PRODUCT_DETAIL", itemId, itemName,
                    action, reviewDetails.getReviewId(), null, "PRODUCT_OVERVIEW");
            AnalyticsTracker.track(getContext(), "CLICK_STREAM", event, "SHOP");
            // The vote goes out under the "wishlist" tag, so its reply is handled by the wishlist
            // case of onResponse.
            ApiClient.sendRequest(activityContext, params, "wishlist", this);
        } else {
            Toast.makeText(activityContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Dispatches each reply by the url tag given when it was sent. It returns early when the
     * fragment is detached, because getString and the views cannot be used then. The spinner is
     * hidden for every tag.
     */
    @Override
    public void onResponse(Object responseObj, String url) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        switch (url) {
            case "addtocart":
                Gson gson = new Gson();
                AddItemResponse itemResponse = gson.fromJson(responseObj.toString(), AddItemResponse.class);
                // A success stores the returned cart count in preferences and tells the host,
                // passing buyCombo along; a failure shows the server message, or the generic one
                // when there is none.
                if (itemResponse != null && itemResponse.getStatus().equalsIgnoreCase(activityContext.getString(R.string.success))) {
                    Toast.makeText(activityContext, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    AppPreferences.getInstance(activityContext.getApplicationContext()).store
                            .put(PrefKeys.CART_COUNT, String.valueOf(itemResponse.getCount()));
                    notifyCartChanged(buyCombo);
                    List<ProductOverViewList> displayList = adapter.getItems();
                    // adapterPosition and recItemPosition still hold the clicked recommendation
                    // from onViewClick; both are checked against the list sizes before the item is
                    // read.
                    if (adapterPosition < displayList.size() &&
                            recItemPosition < displayList.get(adapterPosition).getRecItemList().size()) {
                        RecItem recItem = displayList.get(adapterPosition).getRecItemList().get(recItemPosition);
                        // The item is marked as in cart on the shared list and the list is set
                        // again so the adapter shows the change.
                        recItem.setIsInCart(1);
                        adapter.setItems(displayList);
                        if (getActivity() instanceof ProductDetailActivity) {
                            ((ProductDetailActivity) getActivity()).onRecommendationsUpdated();
                        }
                        AnalyticsEvent event = AnalyticsTracker.buildCartEvent("PRODUCT", recItem.getId(), recItem.getName(),
                                recItem.getItemType(), recItem.getStockStatus(), recItem.getPrice(),
                                recItem.getSpecialOfferPrice(), "PRODUCT_DETAIL", itemId, itemName,
                                displayList.get(adapterPosition).getWidgetId(), "product_overview"
                                , itemResponse.getCartId());

                        AnalyticsTracker.track(activityContext, "ADD_TO_CART", event, "SHOP");
                    }
                } else if (itemResponse != null && itemResponse.getStatusMessage() != null) {
                    Toast.makeText(activityContext, itemResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext.getApplicationContext(), getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "itemdetails":
                Gson gson1 = new Gson();
                ItemDetailsResponse itemDetailsResponse = gson1.fromJson(responseObj.toString(), ItemDetailsResponse.class);
                // Only a success keeps the reply and builds the list; a failure with a message
                // shows a toast and leaves the current list as it is.
                if (itemDetailsResponse != null && itemDetailsResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // Stored in the field first because bindItemDetails reads it from there.
                    this.itemDetailsResponse = itemDetailsResponse;
                    fetchAllSections();
                    bindItemDetails();
                } else if (itemDetailsResponse != null && itemDetailsResponse.getMessage() != null) {
                    Toast.makeText(activityContext, itemDetailsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "wishlist":
                Gson gson2 = new Gson();
                WishListResponse wishListResponse = gson2.fromJson(responseObj.toString(), WishListResponse.class);
                handleWishlistResponse(wishListResponse);
                break;
            case "addquestion":
                Gson gson3 = new Gson();
                AddQuestionResponse addQuestionResponse = gson3.fromJson(responseObj.toString(), AddQuestionResponse.class);
                if (addQuestionResponse != null && addQuestionResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(activityContext, R.string.question_posted, Toast.LENGTH_SHORT).show();
                    // questionText was stored by postQuestion before the request went out.
                    if (getActivity() instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) getActivity()).onQuestionPosted(questionText);
                    }
                } else if (addQuestionResponse != null && addQuestionResponse.getMessage() != null) {
                    Toast.makeText(activityContext, addQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "reco":
                Gson gson4 = new Gson();
                RecommendationResponse recommendationResponse = gson4.fromJson(responseObj.toString(), RecommendationResponse.class);
                // Widgets are added only when the reply succeeded and its widget list is present
                // and not empty.
                if (recommendationResponse != null && recommendationResponse.getStatus().equalsIgnoreCase(getString(R.string.success)) &&
                        recommendationResponse.getRecommendations() != null && !recommendationResponse.getRecommendations().isEmpty()) {
                    addRecommendationWidgets(recommendationResponse.getRecommendations());
                }
                break;
            case "getservice":
                Gson gson5 = new Gson();
                PostalCodeResponse postalCodeResponse = gson5.fromJson(responseObj.toString(), PostalCodeResponse.class);
                // A success shows the server message with false as the second argument; a failure
                // that has a message shows it with true.
                if (postalCodeResponse != null && postalCodeResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    adapter.showDeliveryStatus(postalCodeResponse.getMessage(), false);
                } else if (postalCodeResponse != null && postalCodeResponse.getMessage() != null) {
                    adapter.showDeliveryStatus(postalCodeResponse.getMessage(), true);
                }
                break;
            case "module_stories":
                Gson gson6 = new Gson();
                StoryWidgets storyWidgets = gson6.fromJson(responseObj.toString(), StoryWidgets.class);
                if (storyWidgets.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // The stories row goes in at index 1, just below the header.
                    addStoriesSection(storyWidgets);
                }
                break;
            case "submit_info_feedback":
                // This reply is read as a JSONObject; optString returns an empty string for a
                // missing status, which falls to the error toast.
                if (((JSONObject) responseObj).optString("status").equalsIgnoreCase(getString(R.string.success))) {
                    // Marks the description row at infoItemPosition as having its feedback
                    // submitted.
                    adapter.getItems().get(infoItemPosition).setFeedbackSubmit(true);
                    adapter.c(infoItemPosition);
                    Toast.makeText(activityContext.getApplicationContext(), getString(R.string.feedback_response_msg),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext.getApplicationContext(), getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "persona":
                // The persona comes from the nested "persona" object and is set on the description
                // row at infoItemPosition; a non-success status or a missing object changes
                // nothing.
                if (((JSONObject) responseObj).optString("status").equalsIgnoreCase(getString(R.string.success))) {
                    JSONObject personaObj = ((JSONObject) responseObj).optJSONObject("persona");
                    if (personaObj != null) {
                        Persona persona = new Gson().fromJson(personaObj.toString(), Persona.class);
                        if (persona != null) {
                            adapter.getItems().get(infoItemPosition).setPersona(persona);
                            adapter.c(infoItemPosition);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inserts a stories row (type 5) at index 1, so every stored index that is already set (above
     * zero) moves down by one to keep pointing at the same row. Example: reviews at row 2 give
     * reviewSectionIndex 3, which becomes 4 as the review row moves to index 3. Unset indexes stay
     * 0; the description row can never be at 0 because the header holds that index.
     */
    private void addStoriesSection(StoryWidgets storyWidgets) {
        if (storyWidgets.getWidgets() != null && !storyWidgets.getWidgets().isEmpty()) {
            // Stories are inserted at position 1, shifting the sections below
            if (infoItemPosition > 0) {
                infoItemPosition++;
            }
            if (reviewSectionIndex > 0) {
                reviewSectionIndex++;
            }
            if (abPosition > 0) {
                abPosition++;
            }
            List<ProductOverViewList> displayList = adapter.getItems();
            ProductOverViewList overViewOptions = new ProductOverViewList();
            overViewOptions.setType(5);
            overViewOptions.setStories(storyWidgets.getWidgets());
            // add at index 1 needs at least one row already, which the header row provides.
            displayList.add(1, overViewOptions);
            adapter.setItems(displayList);
        }
    }

    /**
     * Applies a confirmed vote to the review entry at adapterPosition inside the review row
     * (reviewSectionIndex - 1): isLiked becomes 1 for like and 2 for dislike, the counts come from
     * the server and voted is set. The list is enabled again first, whatever the outcome.
     */
    private void handleWishlistResponse(WishListResponse wishListResponse) {
        setViewTreeEnabled(recyclerView, true);
        if (wishListResponse != null && wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            if (adapter != null) {
                List<ProductOverViewList> displayList = adapter.getItems();
                if (reviewSectionIndex - 1 < displayList.size()) {
                    // Here adapterPosition is an entry index inside the review row, set by
                    // onViewClick for thumb clicks; entry 0 is the rating summary.
                    ReviewDetails reviewDetails = displayList.get(reviewSectionIndex - 1).getReviewInfo().get(adapterPosition).getReview();
                    if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.like))) {
                        reviewDetails.setIsLiked(1);
                    } else if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.dislike))) {
                        reviewDetails.setIsLiked(2);
                    }
                    reviewDetails.setCountLike(wishListResponse.getCountLike());
                    reviewDetails.setCountDislike(wishListResponse.getCountDislike());
                    reviewDetails.setVoted(true);
                    adapter.setItems(displayList);
                    broadcastReviewUpdate(reviewDetails);
                }
            }
        } else if (wishListResponse != null && wishListResponse.getMessage() != null) {
            Toast.makeText(activityContext, wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the updated review and its entry position under "updateReviewFragmentReview"; this
     * fragment listens on "updateOverViewReview" instead, so it does not receive its own
     * broadcast.
     */
    private void broadcastReviewUpdate(ReviewDetails reviewDetails) {
        Intent intent = new Intent("updateReviewFragmentReview");
        intent.putExtra(getString(R.string.review_item), reviewDetails);
        intent.putExtra(getString(R.string.position), adapterPosition);
        activityContext.sendBroadcast(intent);
    }

    /**
     * Forwards cart, like and stock state only when the host is a ProductDetailActivity; the last
     * argument is 0 in every call made here.
     */
    private void updateProductState(boolean isCarted, int isLiked, boolean isInstock) {
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).updateProductState(isCarted, isLiked, isInstock, 0);
        }
    }

    /**
     * Turns each widget with at least one rec item into a row whose type follows the widget view
     * type: "product-full" gives 6, "product-image" gives 7, anything else 8. Rows are added in
     * widget order, ahead of the questions row when there is one, and the list is set once after
     * the loop.
     */
    private void addRecommendationWidgets(List<Widget> widgetList) {
        List<ProductOverViewList> displayList = adapter.getItems();
        for (int i = 0; i < widgetList.size(); i++) {
            Widget widget = widgetList.get(i);
            if (widget != null && widget.getRecItems() != null && !widget.getRecItems().isEmpty()) {
                ProductOverViewList options = new ProductOverViewList();
                String widgetViewType = widget.getWidgetViewType();
                if (widgetViewType.equalsIgnoreCase("product-full")) {
                    options.setType(6);
                } else if (widgetViewType.equalsIgnoreCase("product-image")) {
                    options.setType(7);
                } else {
                    options.setType(8);
                }
                options.setExperimentalId(widget.getExperimentalId());
                options.setWidgetId(widget.getWidgetId());
                options.setRecTitle(widget.getTitle());
                options.setRecItemList(widget.getRecItems());
                // Keep the QnA section last
                if (hasQna) {
                    displayList.add(displayList.size() - 1, options);
                } else {
                    displayList.add(options);
                }
                if (widget.getWidgetId() != null && widget.getWidgetId().equalsIgnoreCase("ab")) {
                    // Records the index of the row just added. Example: five rows with questions
                    // last; the new row goes to index 4, size becomes 6, so abPosition is 6 - 2 =
                    // 4. Without questions it is appended, so size - 1.
                    abPosition = hasQna ? displayList.size() - 2 : displayList.size() - 1;
                    abWidget = widget;
                }
            }
        }
        adapter.setItems(displayList);
        // The host is told once all widgets are in the list.
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).onRecommendationsUpdated();
        }
    }

    /**
     * Decides per tag whether to toast. itemdetails shows the retry button only when offline and
     * toasts either way; getservice never toasts but shows the body flagged with true for a 400
     * with a body, otherwise null with false; wishlist enables the list again and toasts.
     * addquestion, addtocart and submit_info_feedback toast, and every other tag (persona, reco,
     * module_stories) fails without a message.
     */
    @Override
    public void onError(String responseString, int errorCode, String url) {
        boolean toastFlag = true;
        progressBar.setVisibility(View.GONE);
        if (url.equalsIgnoreCase("itemdetails")) {
            if (!NetworkUtils.isNetworkAvailable(activityContext)) {
                showRetryButton();
            }
        } else if (url.equalsIgnoreCase("getservice")) {
            toastFlag = false;
            if (responseString != null && errorCode == 400) {
                adapter.showDeliveryStatus(responseString, true);
            } else {
                adapter.showDeliveryStatus(null, false);
            }
        } else if (url.equalsIgnoreCase("wishlist")) {
            setViewTreeEnabled(recyclerView, true);
        } else if (!url.equalsIgnoreCase("addquestion") &&
                !url.equalsIgnoreCase("addtocart") &&
                !url.equalsIgnoreCase("submit_info_feedback")) {
            toastFlag = false;
        }
        if (toastFlag) {
            // A null or blank error body is replaced by the generic message, so the toast always
            // has text.
            if (responseString == null || responseString.trim().isEmpty()) {
                responseString = getString(R.string.something_went_wrong);
            }
            Toast.makeText(activityContext, responseString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh list from itemDetailsResponse: the header (type 1) always, a description row
     * (type 2) when there is a short description, a review row (type 3) when there are ratings or
     * reviews, and a questions row (type 4) when the reply has QnA entries. It records
     * infoItemPosition, reviewSectionIndex and hasQna as rows are added, swaps the list into the
     * adapter, shows delivery status for a saved postal code and logs a view event.
     */
    private void bindItemDetails() {
        if (itemDetailsResponse.getItem() != null) {
            ArrayList<ProductOverViewList> displayList = new ArrayList<>();
            itemName = itemDetailsResponse.getItem().getName();
            itemId = itemDetailsResponse.getItem().getItemId();
            ItemDetails itemDetails = itemDetailsResponse.getItem();
            String descriptionUrl = itemDetails.getDescriptionurl();
            // The description url is handed to the host only when it is not blank.
            if (descriptionUrl != null && !descriptionUrl.trim().isEmpty() && activityContext instanceof ProductDetailActivity) {
                ((ProductDetailActivity) activityContext).setDescriptionUrl(descriptionUrl);
            }
            boolean isCarted = itemDetails.getIsincart() > 0;
            int isLiked = itemDetails.getSocialActions() != null ? itemDetails.getSocialActions().getIsLiked() : -1;
            boolean stockStatus = itemDetails.getAvailability() != null && itemDetails.getAvailability().getStockStatus() != null &&
                    Integer.valueOf(itemDetails.getAvailability().getStockStatus()) > 0;
            updateProductState(isCarted, isLiked, stockStatus);
            ProductOverViewList overViewOptions = new ProductOverViewList();
            overViewOptions.setType(1);
            overViewOptions.setItem(itemDetails);
            overViewOptions.setIsTryItOn(itemDetailsResponse.getIsTryItOn());
            overViewOptions.setTryItOnDeepLink(itemDetailsResponse.getTryItOnDeepLink());
            // Variants are attached only when more than one exists.
            if (itemDetails.getProductVariants() != null && itemDetails.getProductVariants().size() > 1) {
                overViewOptions.setVariants(itemDetailsResponse.getItem().getProductVariants());
            }
            if (itemDetails.getOffersnew() != null && itemDetails.getOffersnew().size() > 0) {
                overViewOptions.setOffers(itemDetails.getOffersnew());
            }
            overViewOptions.setShowServices(true);
            if (itemDetails.getAvailability() != null && itemDetails.getShippingInfo() != null) {
                // Prices and minimums are integer strings, and each flag is set only when the
                // offer price is strictly above its minimum: offer 499 against a minimum of 499
                // gives false, 500 gives true. The free COD check below follows the same rule with
                // its own minimum.
                if (Integer.parseInt(itemDetails.getAvailability().getOfferPrice()) > Integer.parseInt(itemDetails.getShippingInfo().getShipping_Min_Order())) {
                    overViewOptions.setFreeShipping(true);
                }
                if (Integer.parseInt(itemDetails.getAvailability().getOfferPrice()) > Integer.parseInt(itemDetails.getShippingInfo().getCod_Min_Order())) {
                    overViewOptions.setFreeCOD(true);
                }
            }
            if (isMultiSeller && itemDetails.getSeller() != null) {
                overViewOptions.setSeller(itemDetails.getSeller());
            }
            displayList.add(overViewOptions);
            String productDesc = itemDetails.getShortDescription();
            if (productDesc != null) {
                ProductOverViewList productInfo = new ProductOverViewList();
                productInfo.setType(2);
                productInfo.setProductInfo(productDesc);
                productInfo.setIdealForList(itemDetails.getIdealForList());
                productInfo.setBenefitsList(itemDetails.getProductBenefitsList());
                displayList.add(productInfo);
                // The header is row 0, so when the description row is present it is row 1.
                infoItemPosition = displayList.size() - 1;
            }
            if (itemDetails.getReviews() != null && itemDetails.getReviews().getReviewStats() != null) {
                ReviewResponse reviews = itemDetails.getReviews();
                ReviewStats reviewStats = reviews.getReviewStats();
                String countRating = reviewStats.getCountRating();
                String countReviews = reviewStats.getCountReviews();
                // Either count above zero is enough; e.g. countRating "3" with countReviews "0"
                // still shows the section.
                if ((countRating != null && Integer.valueOf(countRating) > 0) ||
                        (countReviews != null && Integer.valueOf(countReviews) > 0)) {
                    ProductOverViewList reviewListOptions = new ProductOverViewList();
                    reviewListOptions.setType(3);
                    if (itemDetails.getSocialActions() != null && itemDetails.getSocialActions().getReviews() != null) {
                        reviewListOptions.setReviewCount(itemDetails.getSocialActions().getReviews().getCount());
                    }
                    ArrayList<ReviewList> reviewInfoList = new ArrayList<>();
                    ReviewList reviewList = new ReviewList();
                    // Entry 0 is the summary (view type 4) with average, rating count and
                    // highlight chart; each non-null review follows as view type 2.
                    // handleWishlistResponse, setSelectedHighlight, the receiver and
                    // updateReviewSection all rely on this layout.
                    reviewList.setViewType(4);
                    reviewList.setAvgRating(reviewStats.getAvgRating());
                    reviewList.setRatingCount(reviewStats.getCountRating());
                    reviewList.setHighlightChart(reviews.getHighlightChart());
                    reviewInfoList.add(reviewList);
                    for (ReviewDetails reviewDetails : reviews.getReviews().getReview()) {
                        if (reviewDetails != null) {
                            ReviewList review = new ReviewList();
                            review.setViewType(2);
                            review.setReview(reviewDetails);
                            reviewInfoList.add(review);
                        }
                    }
                    reviewListOptions.setReviewInfo(reviewInfoList);
                    displayList.add(reviewListOptions);
                    // Stores index plus one: header, description and reviews give size 3, so the
                    // review row sits at 2 and reviewSectionIndex is 3; zero therefore means no
                    // review section.
                    reviewSectionIndex = displayList.size();
                }
            }
            QuestionResponse responses = itemDetails.getQna();
            if (responses != null && responses.getQa() != null && !responses.getQa().isEmpty()) {
                hasQna = true;
                ProductOverViewList questions = new ProductOverViewList();
                questions.setType(4);
                questions.setQuestionAnswerList(buildQnaList(responses.getQa()));
                if (itemDetails.getSocialActions() != null && itemDetails.getSocialActions() != null) {
                    questions.setQnACount(itemDetails.getSocialActions().getQaCount());
                }
                displayList.add(questions);
            }
            // Reuses an adapter made by populateFromArguments or an earlier load.
            if (adapter != null) {
                adapter.setItems(displayList);
            } else {
                adapter = new OverviewAdapter(activityContext, displayList, this, getActivity().getSupportFragmentManager());
                recyclerView.setAdapter(adapter);
            }
            // Delivery status only appears when a postal code is saved, since fetchItemDetails
            // only sends one then; deliveryStatus 1 is shown with false, any other value with
            // true.
            if (UserSession.getPostalCode(activityContext) != null &&
                    itemDetailsResponse.getItem() != null && itemDetailsResponse.getItem().getShippingInfo() != null) {
                ShippingInfo shippingInfo = itemDetailsResponse.getItem().getShippingInfo();
                if (shippingInfo.getDeliveryStatus() == 1) {
                    adapter.showDeliveryStatus(shippingInfo.getDeliveryStatusMessage(), false);
                } else {
                    adapter.showDeliveryStatus(shippingInfo.getDeliveryStatusMessage(), true);
                }
            }
            logViewEvent(itemDetails);
        }
    }

    /**
     * Besides logging a view event, keeps category, category id and offer price in fields;
     * openMultipleSellers reads itemCategory and openBeautyProfile reads categoryId. The price and
     * stock values stay null when availability is missing.
     */
    private void logViewEvent(ItemDetails itemDetails) {
        String specPriceValue = null, mrpValue = null, stockStatus = null;
        itemCategory = itemDetails.getItemCategory();
        categoryId = itemDetails.getItemCategoryId();
        Availability availability = itemDetails.getAvailability();
        if (itemDetails.getAvailability() != null) {
            mrpValue = availability.getMrp();
            offerPrice = availability.getOfferPrice();
            specPriceValue = availability.getSpecialOfferPrice();
            stockStatus = itemDetails.getAvailability().getStockStatus();
        }
        AnalyticsTracker.track(activityContext, "view",
                TokenRegistrar.buildProductViewEvent(productId, stockStatus, mrpValue, offerPrice, specPriceValue), "SHOP");
    }

    /**
     * Converts raw QnA entries into rows of type 5, skipping entries with no question and those
     * whose is_active is "0". Each row carries the first answer and the total answer count; a
     * question without answers gets neither.
     */
    private ArrayList<QnAList> buildQnaList(List<Qna> qnaList) {
        ArrayList<QnAList> formattedQnaList = new ArrayList<>();
        for (Qna qna : qnaList) {
            if (qna.getQuestion() != null && !qna.getQuestion().getIs_active().equalsIgnoreCase("0")) {
                QnAList qnAList = new QnAList();
                qnAList.setType(5);
                qnAList.setQuestion(qna.getQuestion());
                qnAList.setQuestionName(qna.getQuestion().getQuestion());
                if (qna.getAnswers() != null && qna.getAnswers().getAnswer() != null && !qna.getAnswers().getAnswer().isEmpty()) {
                    qnAList.setAnswer((Answer) qna.getAnswers().getAnswer().get(0));
                    qnAList.setAnswerCount(qna.getAnswers().getAnswer().size());
                }
                formattedQnaList.add(qnAList);
            }
        }
        return formattedQnaList;
    }

    /**
     * Sends no request: when item details are loaded and position is 1, it logs an
     * ADD_TO_WISH_LIST event for this product, and any other position does nothing. Stock defaults
     * to "0" and prices to empty strings when availability is missing.
     */
    private void addToWishlist(int position) {
        if (itemDetailsResponse != null) {
            if (itemDetailsResponse.getItem() != null) {
                ItemDetails itemDetails = itemDetailsResponse.getItem();
                String stockStatus = "0", specialPriceValue = "", mrpValue = "";
                if (itemDetails.getAvailability() != null) {
                    stockStatus = itemDetails.getAvailability().getStockStatus();
                    specialPriceValue = itemDetails.getAvailability().getSpecialOfferPrice();
                    mrpValue = itemDetails.getAvailability().getMrp();
                }
                if (position == 1) {
                    AnalyticsEvent event = AnalyticsTracker.buildProductEvent("PRODUCT", itemDetails.getItemId(),
                            itemDetails.getName(), itemDetails.getItemType(), stockStatus,
                            mrpValue, specialPriceValue, "PRODUCT_DETAIL", itemId,
                            itemName, null, null);
                    AnalyticsTracker.track(activityContext, "ADD_TO_WISH_LIST", event, "SHOP");
                }
            }
        }
    }

    /**
     * Forwards only when the host is a ProductDetailActivity; true is passed for combos and for
     * listing results that changed the cart.
     */
    private void notifyCartChanged(boolean isBuyCombo) {
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).onCartUpdated(isBuyCombo);
        }
    }

    /**
     * Request code 400 makes onActivityResult reload item details on RESULT_OK, picking up any
     * cart change made in the bag.
     */
    private void openShopBag() {
        startActivityForResult(new Intent(activityContext, ShopBagActivity.class), 400);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Cancels every request tagged with requestId, then unregisters the review receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(activityContext).getRequestQueue().cancelAll(requestId);
        if (activityContext != null && reviewReceiver != null) {
            activityContext.unregisterReceiver(reviewReceiver);
        }
    }

    /**
     * Single entry point for clicks from the adapter's rows, dispatched by view id. viewType
     * carries a position (a row index, or an entry index inside the review row for thumb clicks),
     * and object carries a payload whose type depends on the id. When offline only a toast is
     * shown.
     */
    @Override
    public void onViewClick(View view, int viewType, Object object) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            switch (view.getId()) {
                case R.id.add_to_cart:
                case R.id.buy_button:
                    adapterPosition = viewType;
                    // The button's tag holds the item's index inside the recommendation row.
                    recItemPosition = (int) view.getTag();
                    String buttonText = ((TextView) view).getText().toString();
                    // The visible button text picks the action: the add-to-cart text adds one
                    // item, the combo text adds the current product plus the clicked one, and any
                    // other text opens the shop bag.
                    if (buttonText.equalsIgnoreCase(getString(R.string.AddToCart))) {
                        buyCombo = false;
                        addToCart((String) object);
                    } else if (buttonText.equalsIgnoreCase(getString(R.string.buy_combo))) {
                        buyCombo = true;
                        addToCart((String) object);
                    } else {
                        openShopBag();
                    }
                    break;
                case R.id.check_button:
                    // The code is saved before the check, so the next fetchItemDetails also sends
                    // it.
                    AppPreferences.getInstance(activityContext.getApplicationContext()).store
                            .put(PrefKeys.POSTAL_CODE, (String) object);
                    checkPostalCode((String) object);
                    break;
                case R.id.parent_layout:
                case R.id.widget_title:
                    // Opens the full listing for a recommendation row with its widget and
                    // experiment ids; on RESULT_OK, request code 800 replaces this row's rec items
                    // with those returned.
                    adapterPosition = viewType;
                    ProductOverViewList productOverViewList = adapter.getItems().get(viewType);
                    Bundle bundle = (Bundle) object;
                    bundle.putString(getString(R.string.parent_type_id), productId);
                    bundle.putString(getString(R.string.parent_title_key), itemName);
                    bundle.putString(getString(R.string.experimental_id), productOverViewList.getExperimentalId());
                    bundle.putString(getString(R.string.widget_id), productOverViewList.getWidgetId());
                    bundle.putBoolean(getString(R.string.is_listing), false);
                    Intent intent = new Intent(activityContext, ShopActivity.class);
                    intent.putExtra(activityContext.getString(R.string.widget_title), bundle.getString(activityContext.getString(R
                            .string.title)));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 800);
                    AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null, "PRODUCT_DETAIL", itemId,
                            itemName, "reco_view_all", productOverViewList.getWidgetId(), null,
                            "PRODUCT_OVERVIEW");

                    AnalyticsTracker.track(activityContext, "CLICK_STREAM", event, "SHOP");
                    break;
                case R.id.ask_question_button:
                    postQuestion((String) object);
                    break;
                case R.id.thumb_up_layout:
                    // adapterPosition here is the entry index inside the review row. When logged
                    // out, login opens with 700 for like (600 for dislike below), and
                    // onActivityResult replays the vote with the stored index.
                    adapterPosition = viewType;
                    if (UserSession.isLoggedIn(activityContext)) {
                        ReviewDetails reviewDetails = (ReviewDetails) object;
                        sendReviewFeedback(reviewDetails, getString(R.string.like));
                    } else {
                        Intent loginIntent = new Intent(activityContext, AuthenticationActivity.class);
                        startActivityForResult(loginIntent, 700);
                    }
                    break;
                case R.id.thumb_down_layout:
                    adapterPosition = viewType;
                    if (UserSession.isLoggedIn(activityContext)) {
                        ReviewDetails reviewDetails = (ReviewDetails) object;
                        sendReviewFeedback(reviewDetails, getString(R.string.dislike));
                    } else {
                        Intent loginIntent = new Intent(activityContext, AuthenticationActivity.class);
                        startActivityForResult(loginIntent, 600);
                    }
                    break;
                case R.id.view_all_sellers:
                    // The tag is used only until a seller comes back from the sellers screen
                    // (409), which overwrites sellerId.
                    if (sellerId == null) {
                        sellerId = (String) view.getTag();
                    }
                    openMultipleSellers();
                    break;
                case R.id.write_review:
                    writeReview();
                    break;
                case R.id.feedback_no:
                case R.id.feedback_yes:
                    // The payload's string form is sent as the feedback value.
                    sendFeedback(object.toString());
                    break;
                case R.id.edit_beauty_profile_button:
                    openBeautyProfile();
                    break;
                case R.id.remaining_answer_layout:
                case R.id.remaining_question_layout:
                    if (activityContext instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) activityContext).selectTab(3);
                    }
                    break;
                case R.id.quantity:
                case R.id.color1_border_layout:
                case R.id.color2_border_layout:
                case R.id.color3_border_layout:
                case R.id.color4_border_layout:
                case R.id.color5_border_layout:
                case R.id.color6_border_layout:
                case R.id.color7_border_layout:
                case R.id.done_button:
                    // Any variant control opens the chosen variant through the host; productId is
                    // switched to it first, so later requests from this fragment use the variant's
                    // id.
                    Variant variant = (Variant) object;
                    String itemName = variant.getProductName() != null ? variant.getProductName() : "";
                    productId = variant.getProductId();
                    if (getActivity() instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) getActivity()).openVariant(productId, itemName);

                    }
                    break;
                case R.id.user_logo_layout:
                    // Only records the position; nothing else follows.
                    adapterPosition = viewType;
                    break;
                case R.id.highlight_root:
                    // Logs the click, marks the highlight as selected on the review summary, then
                    // tells the host.
                    HighlightChartItem highlightChartItem = (HighlightChartItem) object;

                    // this.itemName is needed because the local itemName declared in the variant
                    // case is still in scope in this part of the switch block.
                    AnalyticsEvent dataLayer = AnalyticsTracker.buildClickEvent(null, null, null, "PRODUCT_DETAIL", itemId, this.itemName, "highlight_entity_click", highlightChartItem.getId(), null, "PRODUCT_OVERVIEW");
                    AnalyticsTracker.track(activityContext, "CLICK_STREAM", dataLayer,
                            "SHOP");
                    setSelectedHighlight(highlightChartItem.getId());
                    if (activityContext instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) activityContext).onHighlightSelected(highlightChartItem);
                    }
                    break;
                case R.id.circular_image_root:
                    ((ProductDetailActivity) activityContext).selectTab(1);
                    break;
            }
        } else {
            Toast.makeText(activityContext.getApplicationContext(), activityContext.getString(R
                    .string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the selected highlight id on the summary entry (index 0) of the review row and passes
     * the change to the adapter; with no review section (index 0) nothing changes.
     */
    public void setSelectedHighlight(String selectedHighlightId) {
        if (reviewSectionIndex > 0) {
            ProductOverViewList productOverViewList = null;
            if (adapter.getItems() != null) {
                productOverViewList = adapter.getItems().get(reviewSectionIndex - 1);
            }
            if (productOverViewList != null && productOverViewList.getReviewInfo() != null && productOverViewList.getReviewInfo().size() > 0) {
                ReviewList originalReviewList = productOverViewList.getReviewInfo().get(0);
                originalReviewList.setSelectedHighlightId(selectedHighlightId);
                adapter.e();
            }
        }
    }

    /**
     * categoryId comes from logViewEvent; a RESULT_OK for request code 501 starts a new persona
     * request.
     */
    private void openBeautyProfile() {
        Intent beautyIntent = new Intent(activityContext, BeautyProfileActivity.class);
        beautyIntent.putExtra(getString(R.string.category_id), categoryId);
        beautyIntent.putExtra(getString(R.string.show_all), "1");
        beautyIntent.putExtra(getString(R.string.format), "long");
        beautyIntent.putExtra(getString(R.string.from_shop), true);
        startActivityForResult(beautyIntent, 501);
    }

    /**
     * Sends the yes or no feedback for the loaded item; itemDetailsResponse must already be set. A
     * successful reply marks the description row.
     */
    private void sendFeedback(String feedback) {
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("feedback", feedback);
            params.put(getString(R.string.product_id), itemDetailsResponse.getItem().getItemId());
            ApiClient.sendRequest(activityContext, params, "submit_info_feedback", this);
        } else {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes product, title, current seller and category; request code 409 brings back the chosen
     * seller id and whether it was added to the cart.
     */
    private void openMultipleSellers() {
        Intent intent = new Intent(activityContext, MultipleSellersActivity.class);
        intent.putExtra(getString(R.string.product_id), productId);
        intent.putExtra(getString(R.string.title), itemName);
        intent.putExtra(activityContext.getString(R.string.seller_id_key), sellerId);
        intent.putExtra(activityContext.getString(R.string.category), itemCategory);
        startActivityForResult(intent, 409);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Logged-in users go to the review screen (900, whose OK result is reported to the host);
     * others log in first with 500, and a login that is not cancelled calls writeReview again.
     */
    private void writeReview() {
        if (UserSession.isLoggedIn(activityContext)) {
            Intent reviewIntent = new Intent(activityContext,
                    WriteReviewActivity.class);
            reviewIntent.putExtra(getString(R.string.type_id), productId);
            reviewIntent.putExtra(getString(R.string.type), "product");
            reviewIntent.putExtra(getString(R.string.name), itemName);
            startActivityForResult(reviewIntent,
                    900);
        } else {
            Intent loginIntent = new Intent(activityContext, AuthenticationActivity.class);
            startActivityForResult(loginIntent, 500);
        }
    }

    /**
     * Routes results by request code: 500, 700 and 600 replay the action that needed login unless
     * the returned login extra equals the cancel string; 400 reloads details; 800 and 801 replace
     * the rec items of the row at adapterPosition or abPosition and report cart changes when
     * is_modified is set; 900 reports a review; 409 stores the chosen seller; 501 refetches
     * persona.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 &&
                resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                writeReview();
            }

        } else if (requestCode == 700 &&
                resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                // adapterPosition still holds the review entry index from the thumb click that led
                // to login.
                ProductOverViewList productOverViewList = adapter.getItems().get(reviewSectionIndex - 1);
                ReviewDetails reviewDetails = productOverViewList.getReviewInfo().get(adapterPosition).getReview();
                sendReviewFeedback(reviewDetails, getString(R.string.like));
            }
        } else if (requestCode == 600 &&
                resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                ProductOverViewList productOverViewList = adapter.getItems().get(reviewSectionIndex - 1);
                ReviewDetails reviewDetails = productOverViewList.getReviewInfo().get(adapterPosition).getReview();
                sendReviewFeedback(reviewDetails, getString(R.string.dislike));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 400) {
            fetchItemDetails();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 800) {
            if (data != null) {
                ArrayList<RecItem> recItems = data.getParcelableArrayListExtra(getString(R.string.items));
                if (recItems != null) {
                    if (adapterPosition < adapter.getItems().size()) {
                        adapter.getItems().get(adapterPosition).setRecItemList(recItems);
                        adapter.e();
                    }
                    if (data.getBooleanExtra(getString(R.string.is_modified), false)) {
                        notifyCartChanged(true);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 801) {
            if (data != null) {
                ArrayList<RecItem> recItems = data.getParcelableArrayListExtra(getString(R.string.items));
                if (recItems != null) {
                    if (abPosition < adapter.getItems().size()) {
                        adapter.getItems().get(abPosition).setRecItemList(recItems);
                        adapter.e();
                    }
                    if (data.getBooleanExtra(getString(R.string.is_modified), false)) {
                        notifyCartChanged(true);
                    }
                }
            }
        } else if (requestCode == 900 &&
                resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).onReviewSubmitted();
            }

        } else if (requestCode == 409 &&
                resultCode == Activity.RESULT_OK) {
            if (data != null) {
                sellerId = data.getStringExtra(getString(R.string.seller_id_key));
                boolean isSellerAddedToCart = data.getBooleanExtra(getString(R.string.added_to_cart), false);
                if (isSellerAddedToCart && getActivity() instanceof ProductDetailActivity) {
                    ((ProductDetailActivity) getActivity()).onCartItemAdded();
                }
            }
        } else if (requestCode == 501
                && resultCode == Activity.RESULT_OK) {
            fetchPersona();
        }
    }

    /**
     * Passes productId, the position and 3 to FollowStateManager, then calls addToWishlist, which
     * only logs for position 1.
     */
    public void trackRecommendation(int position) {
        FollowStateManager.getInstance().updateState(productId, position, 3);
        addToWishlist(position);
    }

    /**
     * Applies a review changed elsewhere: the intent carries an entry position (default 1, the
     * first review after the summary) and the review. The entry is replaced only when the review
     * already there has the same id, so a list that has shifted is not overwritten with a
     * different review.
     */
    private class ReviewUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra(getString(R.string.position), 1);
            ReviewDetails reviewDetails = intent.getParcelableExtra(getString(R.string.review_item));
            if (reviewDetails != null) {
                if (reviewSectionIndex > 0) {
                    ProductOverViewList options = adapter.getItems().get(reviewSectionIndex - 1);
                    List<ReviewList> reviewList = options.getReviewInfo();
                    if (reviewList.size() > position) {
                        if (reviewList.get(position).getReview().getReviewId().equalsIgnoreCase(reviewDetails.getReviewId())) {
                            reviewList.get(position).setReview(reviewDetails);
                            adapter.e();
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when detached, since fetchItemDetails needs the context and string resources.
     */
    public void reloadItemDetails() {
        if (isAdded()) {
            fetchItemDetails();
        }
    }

    /**
     * Logs an ADD_TO_CART event for this fragment's own product rather than a recommendation, with
     * the given event and cart id; skipped when detached or before details have loaded, and empty
     * strings stand in for stock and prices without availability.
     */
    public void logAddToCartEvent(String event, String addAllToCartId) {
        if (isAdded()) {
            if (itemDetailsResponse != null && itemDetailsResponse.getItem() != null) {
                ItemDetails itemDetails = itemDetailsResponse.getItem();
                String stockStatus = "", specialPrice = "", mrp = "";
                if (itemDetails.getAvailability() != null) {
                    stockStatus = itemDetails.getAvailability().getStockStatus();
                    specialPrice = itemDetails.getAvailability().getSpecialOfferPrice();
                    mrp = itemDetails.getAvailability().getMrp();
                }
                AnalyticsEvent analyticsEvent = AnalyticsTracker.buildCartEvent("PRODUCT", itemDetails.getItemId(),
                        itemDetails.getName(), itemDetails.getItemCategory(), stockStatus, mrp, specialPrice, "PRODUCT_DETAIL",
                        itemId, itemName, null, event, addAllToCartId);
                AnalyticsTracker.track(activityContext, "ADD_TO_CART", analyticsEvent, "SHOP");
            }
        }
    }

    /**
     * Depth first: each child subtree is set before the child itself, and the given group last, so
     * every descendant ends in the same state.
     */
    private void setViewTreeEnabled(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setViewTreeEnabled((ViewGroup) view, enabled); // Recursive call.
            }
            view.setEnabled(enabled);
        }
        viewGroup.setEnabled(enabled);
    }

    /**
     * Merges a newly written review and fresh stats into the list. With a review row it updates
     * the summary, drops an earlier review by the same creator, puts the new one right after the
     * summary and trims to five entries; without one it appends a new review row at the end. It
     * then copies the counts onto the header item; reviewStats must hold numeric count strings.
     */
    public void updateReviewSection(ReviewDetails reviewDetails, ReviewStats reviewStats, HighlightChart highlightChart) {
        if (adapter != null && adapter.getItems() != null) {
            int reviewCount = Integer.valueOf(reviewStats.getCountReviews());
            String countRating = reviewStats.getCountRating();
            String avgRating = reviewStats.getAvgRating();

            if (reviewSectionIndex > 0) {
                List<ReviewList> reviewList = adapter.getItems().get(reviewSectionIndex - 1).getReviewInfo();
                if (reviewList != null && reviewList.size() > 0) {
                    reviewList.get(0).setReviewStats(reviewStats);
                    reviewList.get(0).setHighlightChart(highlightChart);
                    if (reviewDetails != null) {
                        ReviewList reviewEntity = new ReviewList();
                        reviewEntity.setViewType(2);
                        reviewEntity.setReview(reviewDetails);
                        // Replace an earlier review by the same creator
                        ReviewList dupReview = null;
                        // Only view type 2 entries are compared, so the summary is skipped; if one
                        // creator has several entries, the last match is the one removed.
                        for (ReviewList review : reviewList) {
                            if (review.getViewType() == 2) {
                                String creatorId = review.getReview().getCreatorId();
                                if (creatorId != null && creatorId.equalsIgnoreCase(reviewDetails.getCreatorId())) {
                                    dupReview = review;
                                }
                            }
                        }
                        if (dupReview != null) {
                            reviewList.remove(dupReview);
                        }
                        // Index 1 is right after the summary. Example: summary plus four reviews
                        // is 5 entries; a review by a new creator makes 6, and the entry at index
                        // 5, the oldest shown, is removed.
                        if (reviewList.size() > 1) {
                            reviewList.add(1, reviewEntity);
                        } else {
                            reviewList.add(reviewEntity);
                        }
                        if (reviewList.size() > 5) {
                            reviewList.remove(5);
                        }
                    }
                    adapter.getItems().get(reviewSectionIndex - 1).setReviewInfo(reviewList);
                }
            } else {
                // The new review row goes at the end, after any recommendation rows, and
                // reviewSectionIndex becomes the new size, which is its index plus one.
                ArrayList<ReviewList> reviewInfoList = new ArrayList<>();
                ReviewList reviewList = new ReviewList();
                reviewList.setReviewStats(reviewStats);
                reviewList.setViewType(4);
                reviewInfoList.add(reviewList);
                if (reviewDetails != null) {
                    ReviewList review = new ReviewList();
                    review.setViewType(2);
                    review.setReview(reviewDetails);
                    reviewInfoList.add(review);
                }
                ProductOverViewList reviewListOptions = new ProductOverViewList();
                reviewListOptions.setReviewInfo(reviewInfoList);
                reviewListOptions.setType(3);
                adapter.getItems().add(reviewListOptions);
                reviewSectionIndex = adapter.getItems().size();
            }
            // Row 0 is the header built by bindItemDetails or populateFromArguments; nothing in
            // this class inserts above it.
            ProductOverViewList productOverViewList = adapter.getItems().get(0);
            ItemDetails itemDetails = productOverViewList.getItem();
            if (itemDetails != null) {
                if (itemDetails.getSocialActions() != null) {
                    if (itemDetails.getSocialActions().getRatings() != null) {
                        itemDetails.getSocialActions().getRatings().setCount(Integer.parseInt(countRating));
                        itemDetails.getSocialActions().getRatings().setAverageRating(avgRating);
                    }
                    if (itemDetails.getSocialActions().getReviews() != null) {
                        itemDetails.getSocialActions().getReviews().setCount(reviewCount);
                    }
                }
                adapter.getItems().get(0).setItem(itemDetails);
            }
            adapter.e();
        }
    }

    /**
     * Null until a widget with id "ab" arrives in the recommendations reply.
     */
    public Widget getAbWidget() {
        return abWidget;
    }

    /**
     * 0 until such a widget is placed; addStoriesSection moves it down by one when stories arrive
     * later.
     */
    public int getAbPosition() {
        return abPosition;
    }
}
