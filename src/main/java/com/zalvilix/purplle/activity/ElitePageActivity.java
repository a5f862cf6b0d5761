/*
 * Shows a membership plan screen: onCreate wires the views and, when the intent carries a URL
 * extra, requests the plan list, and onResponse routes each reply by the text of its TaggedString
 * tag. Any tag other than "add-to-cart" is treated as the plan list, which fills the shared plan
 * adapter, the FAQ list, the benefit images and an auto-advancing promotion slider. Tapping a
 * plan's primary text sends an add-to-cart request tagged with the adapter's selected position,
 * and on success the screen either opens a bottom sheet or moves on to ShopBagActivity. onResume
 * starts a Timer that posts a slide step to the main thread every 5500 ms, and onPause stops it,
 * so sliderImageUrls and currentPosition are shared between the response handler and the slide
 * step.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EliteProBottomSheetFragment;
import com.zalvilix.purplle.model.cart.EliteMembershipPlan;
import com.zalvilix.purplle.model.cart.EliteMembershipResponse;
import com.zalvilix.purplle.model.cart.ElitePromotion;
import com.zalvilix.purplle.model.cart.FAQ;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.EliteMembershipAdapter;
import app.ui.FaqAdapter;
import app.ui.ItemSliderAdapter;
import analytics2.EventDataBuilder;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.prefs.AppPreferences;

import org.json.JSONObject;

/**
 * Acts as the item click listener for the plan adapter and as the result callback for every
 * request it sends, so both plan loading and add-to-cart replies come back through onResponse or
 * reportEvent.
 */
public class ElitePageActivity extends AndroidBaseActivity implements ItemClickListener, ResultCallback<TaggedString> {
    public RecyclerView recyclerView;
    public RecyclerView secondRecyclerView;
    public EliteMembershipAdapter membershipAdapter;
    public MaterialProgressBar progressBar;
    public TextView eliteHeader;
    public ViewPager2 promotionViewPager;
    public LinearLayout eliteBenefitLayout;
    public Handler handler;
    public Runnable slideRunnable;
    public Timer timer;
    /**
     * Stays null until a reply contains a second promotion view styled "full_slider"; until then
     * the slide step returns without doing anything.
     */
    public ArrayList<String> sliderImageUrls;
    public LinearLayout indicatorLayout;
    /**
     * Index of the page the next slide step shows; it is post-incremented on each step and reset
     * to 0 once it reaches the number of slider URLs.
     */
    public int currentPosition = 0;
    /**
     * One indicator dot per slider URL, rebuilt from scratch on each plan reply that carries a
     * slider.
     */
    public ImageView[] indicatorImages;
    public ImageView savingsBackgroundImage;
    public ImageView eliteLogo;
    public ImageView eliteBenefitsImage;
    public ImageView eliteBenefitsImage2;
    public RecyclerView faqRecyclerView;
    public CardView faqCard;
    /**
     * Stays null unless the intent has a "request_activity" extra; only while it is null does a
     * successful add-to-cart set RESULT_OK with the bag intent.
     */
    public String requestActivity = null;
    public RelativeLayout eliteMessageStrip;
    public TextView messageText;
    public TextView eliteSavingsText;
    /**
     * Last plan reply that passed the success and non-empty checks; the add-to-cart success path
     * reads its elite pro data to choose between the bottom sheet and the bag screen.
     */
    public EliteMembershipResponse membershipResponse;
    /**
     * Set from the tapped plan just before the add-to-cart request, then read again for the
     * analytics event when that request succeeds.
     */
    public String productId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.elite_page_layout);

        messageText = findViewById(R.id.message_text);
        progressBar = findViewById(R.id.material_progress_bar);
        eliteSavingsText = findViewById(R.id.elite_savings_text);
        eliteMessageStrip = findViewById(R.id.elite_message_strip);
        eliteHeader = findViewById(R.id.elite_header);


        RelativeLayout mainLayout = findViewById(R.id.main_layout);
        promotionViewPager = findViewById(R.id.view_pager2);
        indicatorLayout = findViewById(R.id.indicator_layout);


        savingsBackgroundImage = findViewById(R.id.elite_savings_text_bg_image);
        RequestCreator ImageRequest = Picasso.get().load("https://media.cdn.example/mediafiles/ecomm/promo/1615797161_elite-rectangle.jpg");
        // The placeholder drawable is shown in the view until the remote image has loaded.
        ImageRequest.placeholder(R.drawable.ic_elite_membership);
        ImageRequest.into(savingsBackgroundImage, null);

        eliteLogo = findViewById(R.id.elite_logo);
        ImageRequest = Picasso.get().load("https://media.cdn.example/mediafiles/ecomm/promo/1595602283_elite-logo.png");
        ImageRequest.placeholder(R.drawable.ic_elite_membership);
        ImageRequest.into(eliteLogo, null);

        eliteBenefitLayout = findViewById(R.id.ll_elite_benefit);
        eliteBenefitsImage = findViewById(R.id.elite_benefits_image);
        eliteBenefitsImage2 = findViewById(R.id.elite_benefits_image2);


        // Both plan lists use a vertical linear layout and end up showing the same adapter
        // instance.
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        secondRecyclerView = findViewById(R.id.recyclerview2);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        secondRecyclerView.setAdapter(membershipAdapter);
        // Created after secondRecyclerView.setAdapter has already run, so that list only receives
        // this adapter when a plan reply is handled in onResponse.
        membershipAdapter = new EliteMembershipAdapter(this, this, this);
        recyclerView.setAdapter(membershipAdapter);
        faqCard = findViewById(R.id.faqcard);
        faqRecyclerView = findViewById(R.id.faqrv);
        faqRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without a URL extra no plan request is sent, and the lists stay empty. The URL itself
        // becomes the tag text, so its reply lands in the default branch of onResponse.
        if (getIntent().hasExtra(getString(R.string.url))) {
            String eliteUrl = getIntent().getStringExtra(getString(R.string.url));
            if (NetworkUtils.isNetworkAvailable(this)) {
                ApiUtils.sendRequest(this, null, new TaggedString(eliteUrl), null, this);
            } else {
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
        if (getIntent().hasExtra("request_activity")) {
            requestActivity = getIntent().getStringExtra("request_activity");
        }

        int[] colors = {
                ContextCompat.getColor(this, R.color.gradient_elite_top),
                ContextCompat.getColor(this, R.color.gradient_elite_bottom)
        };
        // A top-to-bottom gradient between the two colour resources, with square corners, covers
        // the whole main layout.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setCornerRadius(0f);
        mainLayout.setBackground(gradient);

        // The close button gets a listener object that holds a reference to this activity.
        findViewById(R.id.cross_button).setOnClickListener(new ElitePageCloseListener(this));
        String analyticsPageName = "membership_cart";
        // Page name "membership_cart" is recorded for the screen and then reported as a page view
        // with the same name.
        setPageInfo(analyticsPageName, "default", "");
        AnalyticsTracker.trackPageView(this, analyticsPageName, "default",
            "", "fragment", "");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The handler is null until the first onResume has run, so a pause before that is skipped
        // safely.
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
        // A cancelled Timer cannot schedule again, so it is dropped here and onResume builds a
        // fresh one.
        if (timer != null) {
            timer.cancel();  // Cancel the timer when paused
            timer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The TimerTask runs on the timer's own thread, so it posts the slide step to this
        // main-looper handler, which is where ViewPager2 can be changed.
        handler = new Handler(Looper.getMainLooper());
        // One slide step: shows the promotion page at currentPosition and moves on, back to the
        // first page after the last.
        slideRunnable = () -> {
            if (sliderImageUrls == null || sliderImageUrls.isEmpty()) {
                return;
            }
            // With 3 slider URLs, steps show pages 0, 1 and 2; on the next step currentPosition is
            // 3, so it resets to 0 and page 0 is shown again.
            if (currentPosition >= sliderImageUrls.size()) {
                currentPosition = 0;
            }
            promotionViewPager.setCurrentItem(currentPosition++, true);
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                handler.post(slideRunnable);
            }
        }, 0, 5500);
    }

    @Override
    public final void reportEvent(String apiName, String identifier, String errorMessage, int errorCode, TaggedString userContext, String overrideMessage) {

        TaggedString requestIdentifier = userContext;
        progressBar.setVisibility(View.GONE);
        if (StringUtils2.isNotEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject jsonObject, TaggedString userContext) {

        TaggedString requestIdentifier = userContext;
        // The progress bar is hidden before the reply is read, whichever request it belongs to.
        progressBar.setVisibility(View.GONE);

        String requestIdName = requestIdentifier.text;
        // "add-to-cart" is the tag used by onItemClick; any other text, such as the plan URL sent
        // from onCreate, is parsed as a plan list.
        switch (requestIdName) {
            case "add-to-cart":
                AddItemResponse response = new Gson().fromJson(jsonObject.toString(), AddItemResponse.class);
                // The status is compared case-insensitively with the success string resource.
                if (response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // Stores elite status 1 in the app preferences as soon as the add succeeds,
                    // before any screen change.
                    AppPreferences.setEliteStatus(1, this);
                    String productIds = productId;
                    // The code is the adapter's selectedPosition taken when the request was sent,
                    // made 1-based for analytics; for example, position 0 is reported as "1".
                    String itemPosition = String.valueOf(requestIdentifier.code + 1);
                    EventDataBuilder.trackEvent(this, "add_to_cart", AnalyticsTracker.newPricedItemEvent(
                        0, response.getDataPricing(), "membership_cart",
                        "default", "", productIds, "default", "default",
                        itemPosition, "", "default", "fragment", response.getCartId()));
                    // Carries the membership message and any popup texts; it becomes the activity
                    // result and is also handed to the lifecycle observer of the bottom sheet.
                    Intent Bagintent = new Intent();
                    Bagintent.putExtra("message", response.getMembershipMessage());
                    if (response.getPopupNotification() != null) {
                        Bagintent.putExtra("primaryText", response.getPopupNotification().getPrimaryText());
                        Bagintent.putExtra("secondaryText", response.getPopupNotification().getSecondaryText());
                        Bagintent.putExtra("tertiaryText", response.getPopupNotification().getMessage());
                    }
                    if (requestActivity == null) {
                        setResult(RESULT_OK, Bagintent);
                    }
                    // The bottom sheet is only shown when the last plan reply had elite pro data
                    // and the activity is neither finishing nor destroyed; otherwise nothing is
                    // shown on this path.
                    if (membershipResponse != null && membershipResponse.getElitePro() != null) {
                        if (!isFinishing() && !isDestroyed()) {
                            EliteProBottomSheetFragment bottomSheetFragment = EliteProBottomSheetFragment.newInstance(membershipResponse.getElitePro(), "membership_cart");
                            bottomSheetFragment.show(getSupportFragmentManager(), "");
                            // The observer receives the add response and the bag intent, and it is
                            // attached to the sheet's lifecycle right after show is called.
                            bottomSheetFragment.getLifecycle().addObserver(new ElitePageLifecycleObserver(this, response, Bagintent));
                        }

                    } else {
                        // Without elite pro data the bag screen opens with the same message and
                        // popup extras, marked with request_activity "PDP2Elite", and this
                        // activity finishes.
                        Intent intent = new Intent(this, ShopBagActivity.class);
                        intent.putExtra("message", response.getMembershipMessage());
                        if (response.getPopupNotification() != null) {
                            intent.putExtra("primaryText", response.getPopupNotification().getPrimaryText());
                            intent.putExtra("secondaryText", response.getPopupNotification().getSecondaryText());
                            intent.putExtra("tertiaryText", response.getPopupNotification().getMessage());
                        }
                        intent.putExtra("request_activity", "PDP2Elite");
                        startActivity(intent);
                        finish();

                    }
                } else {
                    // On a non-success status a toast appears only when the reply has a message;
                    // the screen stays open.
                    if (response.getMessage() != null) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                EliteMembershipResponse elitresponse = new Gson().fromJson(jsonObject.toString(), EliteMembershipResponse.class);
                // The plan branch needs a success status and at least one plan; an empty or
                // missing plan list goes to the else branch like a failure.
                if (elitresponse.getStatus().equalsIgnoreCase(getString(R.string.success)) && elitresponse.getMembershipPlans() != null && !elitresponse.getMembershipPlans().isEmpty()) {
                    membershipResponse = elitresponse;
                    // On renewal the first plan list and the message strip are hidden, while the
                    // second list still receives the adapter below.
                    if (elitresponse.isRenew()) {
                        recyclerView.setVisibility(View.GONE);
                        eliteMessageStrip.setVisibility(View.GONE);
                        messageText.setVisibility(View.GONE);
                    } else {
                        messageText.setVisibility(View.GONE);
                        eliteMessageStrip.setVisibility(View.VISIBLE);
                    }

                    List<EliteMembershipPlan> membershipPlans = elitresponse.getMembershipPlans();
                    // The header is shown only when there is a choice, which means two or more
                    // plans.
                    if (membershipPlans.size() > 1) {
                        eliteHeader.setText(R.string.choose_your_elite_membership_plan);
                        eliteHeader.setVisibility(View.VISIBLE);
                    } else {
                        eliteHeader.setVisibility(View.GONE);
                    }
                    // Only plans whose isSelected value equals 1 are flagged to show a
                    // recommendation.
                    for (EliteMembershipPlan membershipPlan : membershipPlans) {
                        if (membershipPlan.getIsSelected() == 1) {
                            membershipPlan.setShowRecommendation(true);
                        }
                    }
                    boolean renew = elitresponse.isRenew();
                    // The adapter's fields are set directly: the plans, view mode 2 and large text
                    // when the plan is a renewal. notifyDataSetChanged then refreshes the adapter
                    // before both lists are given it.
                    membershipAdapter.plans = membershipPlans;
                    membershipAdapter.viewMode = 2;
                    membershipAdapter.largeText = renew;
                    membershipAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(membershipAdapter);
                    secondRecyclerView.setAdapter(membershipAdapter);

                    // The FAQ card is made visible only when the reply has FAQs; otherwise its
                    // visibility is left as it was.
                    if (elitresponse.getFaqs() != null && elitresponse.getFaqs().size() > 0) {
                        List<FAQ> faqs = elitresponse.getFaqs();
                        FaqAdapter adapter = new FaqAdapter();
                        adapter.faqs = faqs;
                        adapter.activity = this;
                        faqRecyclerView.setAdapter(adapter);
                        faqCard.setVisibility(View.VISIBLE);

                    }

                    // Promotion view 0, when styled "image_grid_wo_padding", gives up to two
                    // benefit images from its first two items. View 1, when styled "full_slider",
                    // gives the slider.
                    if (elitresponse.getPromotions() != null) {

                        ElitePromotion promotions = elitresponse.getPromotions();
                        if (promotions.getViews() != null && promotions.getViews().size() > 0) {

                            if (promotions.getViews().get(0).items != null && promotions.getViews().get(0).items.size() > 0) {
                                if (promotions.getViews().get(0).items.get(0) != null) {
                                    if (promotions.getViews().get(0).getStyle() != null) {
                                        if (promotions.getViews().get(0).getStyle().equalsIgnoreCase("image_grid_wo_padding")) {
                                            if (promotions.getViews().get(0).items.get(0).getM_image() != null) {
                                                RequestCreator elitepromoImageRequest = Picasso.get().load(promotions.getViews().get(0).items.get(0).getM_image());
                                                elitepromoImageRequest.placeholder(R.drawable.ic_elite_membership);
                                                elitepromoImageRequest.into(eliteBenefitsImage, null);
                                                // The second benefit image is loaded only when view
                                                // 0 has at least two items and the second one has an
                                                // image.
                                                if (promotions.getViews().get(0).getItems().size() > 1 && promotions.getViews().get(0).getItems().get(1) != null) {
                                                    if (promotions.getViews().get(0).getItems().get(1).getM_image() != null) {
                                                        RequestCreator imageRequest2 = Picasso.get().load(promotions.getViews().get(0).getItems().get(1).getM_image());
                                                        imageRequest2.placeholder(R.drawable.ic_elite_membership);
                                                        imageRequest2.into(eliteBenefitsImage2, null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // When no second view is styled "full_slider", the benefit layout is
                            // hidden. If promotions is null or has no views, the layout's
                            // visibility is not touched at all.
                            if (promotions.getViews().size() > 1
                                    && promotions.getViews().get(1).items != null
                                    && promotions.getViews().get(1).getStyle() != null
                                    && promotions.getViews().get(1).getStyle().equalsIgnoreCase("full_slider")) {
                                // Items without an image are skipped, so there can be fewer pages
                                // than items. For example, 4 items with one missing image give 3
                                // pages and 3 dots.
                                sliderImageUrls = new ArrayList<>();
                                for (int i = 0; i < promotions.getViews().get(1).items.size(); i++) {
                                    if (promotions.getViews().get(1).items.get(i).getM_image() != null) {
                                        sliderImageUrls.add(promotions.getViews().get(1).items.get(i).m_image);
                                    }
                                }

                                ItemSliderAdapter adapter = new ItemSliderAdapter(this, sliderImageUrls, "", "", "membership_cart");
                                promotionViewPager.setAdapter(adapter);
                                // A new page change callback is registered each time a plan reply
                                // builds a slider.
                                promotionViewPager.registerOnPageChangeCallback(new ElitePageCallback(this));
                                indicatorImages = new ImageView[sliderImageUrls.size()];
                                // Dots from an earlier reply are removed before the new set is
                                // added.
                                indicatorLayout.removeAllViews();

                                for (int i = 0; i < indicatorImages.length; i++) {
                                    indicatorImages[i] = new ImageView(this);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    // The margins are in pixels, because LayoutParams margins take
                                    // raw pixel values.
                                    layoutParams.setMargins(10, 0, 10, 0);
                                    indicatorImages[i].setLayoutParams(layoutParams);
                                    indicatorImages[i].setImageResource(R.drawable.white_filled_circle);
                                    indicatorLayout.addView(indicatorImages[i]);
                                    indicatorLayout.bringToFront();
                                }
                                // All dots are reset to unselected and then the first is marked
                                // selected, so page 0 starts highlighted.
                                for (ImageView indicatorImage : indicatorImages) {
                                    indicatorImage.setImageResource(R.drawable.white_filled_circle);
                                }
                                if (indicatorImages.length > 0) {
                                    indicatorImages[0].setImageResource(R.drawable.circle_pageindicator_selected);
                                }
                                eliteBenefitLayout.setVisibility(View.VISIBLE);
                            } else {
                                eliteBenefitLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The savings text is set for every reply that passed the plan check.
                    eliteSavingsText.setText(elitresponse.getEliteSavingsText());

                } else {
                    // A failed plan reply hides the message strip and both lists; the message text
                    // changes only if the reply has a message.
                    eliteMessageStrip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    secondRecyclerView.setVisibility(View.GONE);
                    if (elitresponse.getMessge() != null) {
                        messageText.setText(elitresponse.getMessge());
                    }
                }
                break;
        }
    }


    @Override
    public final void onItemClick(View view, int position, Object item) {
        // The cast assumes the adapter always passes an EliteMembershipPlan, and only clicks on
        // the primary_text view start an add-to-cart request.
        EliteMembershipPlan membershipPlan = (EliteMembershipPlan) item;
        if (view.getId() == R.id.primary_text) {
            productId = membershipPlan.getProductId();
            if (productId != null) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Shows the progress bar and starts a new request parameter map
                    HashMap<String, String> props = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0);
                    // The request asks for quantity 1 of the tapped plan's product at version
                    // "v3", taken from the string resources.
                    props.put(getString(R.string.quantity), "1");
                    props.put(getString(R.string.product_id), productId);
                    props.put(getString(R.string.version), getString(R.string.v3));
                    // The tag's text "add-to-cart" selects the add branch in onResponse, and its
                    // code carries the adapter's selected position for the analytics item
                    // position.
                    ApiUtils.sendRequest(this, props, new TaggedString("add-to-cart", membershipAdapter.selectedPosition), null, this);
                } else {
                    Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

}
