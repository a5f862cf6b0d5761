/*
 * Shows review images full screen in a horizontal list that snaps one page at a time, starting at
 * the position given in the intent. The reviews live in the static cachedReviews list, which is
 * filled from the intent only when it is null and is nulled in onDestroy. The adapter, the
 * translation code and the visibility tracker all read that same list. Taps from the adapter
 * arrive in onItemClick, where the chevrons move one page, the thumbs send feedback or first send
 * a logged-out user to AuthenticationActivity and resend on return, and translate marks the review
 * as translating and observes the reply. trackVisibleReviewImages reports each image at most once
 * when it is more than 80 percent visible, and back returns the list to the caller when it
 * changed.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalvilix.analytics.utils.EventDataValue;
import app.helpers.ApiUtils;
import app.helpers.SystemBarUtils;
import app.helpers.TaggedString;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.sizing.TranslateViewModel;
import app.ui.ReviewAdapter2;
import app.viewmodels.PromoViewModel;

import analytics2.EventDataBuilder;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.translate.TranslateResponse;
import com.zalvilix.purplle.model.translate.TranslationStatus;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purplle.repository.ApplicationHolder;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.ResourcePairMapper;
import com.zalvilix.purplle.repository.WishListRequest;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ReviewImageSliderActivity extends ActivityComponentBase implements ItemClickListener {

    public RecyclerView sliderView;
    public ReviewAdapter2 imageAdapter;
    public LinearLayoutManager sliderLayoutManager;
    public PromoViewModel reviewViewModel;
    /**
     * Static, so it outlives a single instance. If it is already set when onCreate runs, the
     * intent's list is ignored.
     */
    public static ArrayList cachedReviews;

    public String selectedReviewId;
    /**
     * Holds the adapter position of the last thumb or translate tap, so login results and
     * translation replies are applied to that review.
     */
    public int currentIndex;
    public ImageView backArrow;

    /**
     * Paging state passed back unchanged to the caller in setResultIfChanged.
     */
    public int hasMore;
    public int pageNumber = 1;

    public boolean hasChanges = false;

    /**
     * trackVisibleReviewImages treats type 20 as one list position per review, and any other value
     * as positions over the user images of the first review.
     */
    public int reviewType;

    public String productId;

    public int startPosition;
    public TranslateViewModel translationViewModel;
    public String experimentalId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_image_slider);
        // Supplies promoRepository, which sendFeedback uses to post likes and dislikes.
        reviewViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).get(PromoViewModel.class);

        if (getIntent() != null) {
            hasMore = getIntent().getIntExtra(getString(R.string.has_more), 0);
            startPosition = getIntent().getIntExtra(getString(R.string.position), 0);
            experimentalId = getIntent().getStringExtra(getString(R.string.experimental_id));

            if (cachedReviews == null) {
                cachedReviews = getIntent().getParcelableArrayListExtra(getString(R.string.review_list));
            }

            productId = getIntent().getStringExtra(getString(R.string.productId));
            reviewType = getIntent().getIntExtra(getString(R.string.type), 0);
            // Only a page above 1 is taken, e.g. 3 gives pageNumber 3, while 0, 1 or a missing
            // extra keep 1.
            if (getIntent().getIntExtra(getString(R.string.page_key), 0) > 1)
                pageNumber = getIntent().getIntExtra(getString(R.string.page_key), 1);

            if (getIntent().getStringExtra(getString(R.string.sortBy)) != null)
                getIntent().getStringExtra(getString(R.string.sortBy));

            if (getIntent().getStringExtra(getString(R.string.filterBy)) != null)
                getIntent().getStringExtra(getString(R.string.filterBy));

            if (getIntent().getStringExtra(getString(R.string.helpBy)) != null)
                getIntent().getStringExtra(getString(R.string.helpBy));
        }

        backArrow = ((ImageView) findViewById(R.id.back_arrow));

        backArrow.setOnClickListener(new ReviewImageSliderCloseListener(ReviewImageSliderActivity.this));

        sliderView = findViewById(R.id.image_slider_rv);
        sliderLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sliderView.setLayoutManager(sliderLayoutManager);

        // Attach the snap helper
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each fling on a single page. The position is stored by the
        // layout manager and applied at the first layout after the adapter is set.
        snapHelper.attachToRecyclerView(sliderView);
        sliderView.scrollToPosition(startPosition);

        setPageInfo("customer_image",
                productId, getString(R.string.customer_images_untranslatable));


        AnalyticsTracker.trackPageView(
                this,
                "customer_image",
                productId,
                "",
                String.valueOf(EventDataValue.PAGE).toLowerCase(),
                experimentalId);

        // Without cached reviews no adapter or scroll listener is attached, and the list stays
        // empty.
        if (cachedReviews != null) {

            imageAdapter = new ReviewAdapter2(this, cachedReviews, reviewType, this, productId, null, experimentalId);
            sliderView.setAdapter(imageAdapter);

            sliderView.addOnScrollListener(new ReviewImageScrollListener(this));


            // Posts ReviewImageSliderStarter to the main thread with a 700 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(new ReviewImageSliderStarter(ReviewImageSliderActivity.this), 700L);
        }


        translationViewModel = new ViewModelProvider(this).get(TranslateViewModel.class);

        SystemBarUtils.setSystemBarColors(this,
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.black),
                false,false);




    }

    @Override
    public final void onItemClick(View view, int aPosition, Object item) {

        switch (view.getId()) {

            // The adapter passes the current page's position, so the chevrons move one page back
            // or forward.
            case R.id.chevron_left:
                sliderView.scrollToPosition(aPosition - 1);
                break;
            case R.id.chevron_right:
                sliderView.scrollToPosition(aPosition + 1);
                break;
            // Position and review id are saved before the login check so onActivityResult can find
            // the review again; request code 700 marks a like and 600 a dislike.
            case R.id.thumb_up_layout:
                ReviewDetails reviewDetails = (ReviewDetails) item;
                currentIndex = aPosition;
                selectedReviewId = reviewDetails.getReviewId();
                if (AppPreferences.isUserLoggedIn(getBaseContext())) {
                    sendFeedback(reviewDetails, getString(R.string.like));
                } else {
                    Intent registrationIntent = new Intent(ReviewImageSliderActivity.this, AuthenticationActivity.class);
                    registrationIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW");
                    registrationIntent.putExtra(getString(R.string.screen_type), 2);
                    startActivityForResult(registrationIntent, 700);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                break;

            case R.id.thumb_down_layout:

                reviewDetails = (ReviewDetails) item;
                currentIndex = aPosition;
                selectedReviewId = reviewDetails.getReviewId();
                if (AppPreferences.isUserLoggedIn(getBaseContext())) {
                    sendFeedback(reviewDetails, getString(R.string.dislike));
                } else {
                    Intent registrationIntent = new Intent(ReviewImageSliderActivity.this, AuthenticationActivity.class);
                    registrationIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW");
                    registrationIntent.putExtra(getString(R.string.screen_type), 2);
                    startActivityForResult(registrationIntent, 600);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                break;

            // Marks the review TRANSLATING and redraws that page at once. The reply is delivered
            // through ReviewTranslationObserver, and applyTranslation writes a reply into the
            // review at currentIndex.
            case R.id.layout_translate:
                currentIndex = aPosition;

                ReviewDetails selectedReview = (ReviewDetails) item;
                translationViewModel.translateReview(selectedReview, this);


                ((ReviewDetails) cachedReviews.get(currentIndex)).setTranslationStatus(TranslationStatus.TRANSLATING);


                imageAdapter.notifyItemChanged(currentIndex);

                translationViewModel.getTranslation().observe(ReviewImageSliderActivity.this, new ReviewTranslationObserver(ReviewImageSliderActivity.this));
                break;
        }
    }

    /**
     * When offline it only shows a toast. Otherwise it logs an interaction event and a
     * click-stream event, then posts the vote through a WishListRequest. The request's live data
     * is switch-mapped by ResourcePairMapper and observed by ReviewImageFeedbackObserver for this
     * activity's lifecycle.
     */
    public final void sendFeedback(ReviewDetails reviewDetails, String feedbackFlag) {
        if (ApiUtils.isNetworkAvailable(getApplicationContext())) {
            HashMap<String, String> applyParams = new HashMap<String, String>();

            applyParams.put(getString(R.string.user_id), AppPreferences.getUserId(getBaseContext()));
            applyParams.put(getString(R.string.type_id), reviewDetails.getReviewId());
            applyParams.put(getString(R.string.type), getString(R.string.review));
            applyParams.put(getString(R.string.action), feedbackFlag);

            String micro;
            String feedbackValue;

            // Any flag other than the like string, including null, is tracked as a no.
            if (feedbackFlag != null && feedbackFlag.equals(getString(R.string.like))) {
                micro = "review_feedback_yes";
                feedbackValue = "yes";
            } else {
                micro = "review_feedback_no";
                feedbackValue = "no";
            }
            String value = String.valueOf(EventDataValue.CLICK).toLowerCase();
            String clickable = getString(R.string.helpful_small);
            String meta = getString(R.string.review);
            String sourceProductId = getString(R.string.default_str);

            ProductDetails2 interactionEvent = AnalyticsTracker.newShopHomeEvent("customer_image", productId,
                    "", experimentalId,
                    value, clickable,
                    meta, feedbackValue, sourceProductId,
                    String.valueOf(EventDataValue.PAGE).toLowerCase());
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", interactionEvent);

            ProductDetails2 productDetails = AnalyticsTracker.newMetaTrackingEvent(null, null,
                    "customer_image", productId, "", micro,
                    reviewDetails.getReviewId(), null, "customer_image");
            AnalyticsTracker.dispatchEvent(getBaseContext(), productDetails, "CLICK_STREAM");

            TaggedString tag = new TaggedString("wishlist");
            ApplicationHolder repository = reviewViewModel.promoRepository;
            BaseApiRequest request = new WishListRequest("post",
                    repository.application.getApplicationContext(), applyParams, tag, WishListResponse.class);
            ResourcePairMapper switchMapFunction = new ResourcePairMapper(repository, request);
            Transformations.switchMap(request.liveData, switchMapFunction).observe(this, new ReviewImageFeedbackObserver(this));
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login, both codes resend the vote for the review at currentIndex unless the login
        // extra equals the cancel string.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {

                if (imageAdapter.items != null && imageAdapter.items.get(currentIndex) != null) {
                    ReviewDetails reviewDetails = (ReviewDetails) imageAdapter.items.get(currentIndex);

                    sendFeedback(reviewDetails, getString(R.string.like));
                }
            }
        } else if (requestCode == 600 && resultCode == RESULT_OK) {

            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {

                if (imageAdapter.items != null && imageAdapter.items.get(currentIndex) != null) {
                    ReviewDetails reviewDetails = (ReviewDetails) imageAdapter.items.get(currentIndex);

                    sendFeedback(reviewDetails, getString(R.string.dislike));
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // The result has to be set before super finishes the activity, otherwise the caller
        // receives none.
        setResultIfChanged();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the static list means the next opening reads its reviews from the intent.
        cachedReviews = null;
    }

    public final void setResultIfChanged() {
        // Only type 20 screens with hasChanges set send back the paging state and the adapter's
        // items; otherwise no result is set here.
        if (hasChanges && reviewType == 20) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(getString(R.string.has_more), hasMore);
            returnIntent.putExtra(getString(R.string.page_key), pageNumber);
            returnIntent.putParcelableArrayListExtra(getString(R.string.review_list), (ArrayList) imageAdapter.items);

            setResult(Activity.RESULT_OK, returnIntent);
        }
    }

    public final void applyTranslation(TranslateResponse translationResponse) {
        // Updates the review at currentIndex in place and redraws only that page.
        if (cachedReviews.get(currentIndex) != null) {

            ReviewDetails reviewDetails = (ReviewDetails) cachedReviews.get(currentIndex);
            TranslateViewModel.applyTranslation(translationResponse, reviewDetails);
            cachedReviews.set(currentIndex, reviewDetails);
            imageAdapter.notifyItemChanged(currentIndex);
        }
    }


    /**
     * Sets isLiked to 1 for a like or 2 for a dislike, and leaves it unchanged for any other
     * status. It copies both counts and redraws the item with the review as payload.
     */
    public static void updateReviewCounts(ReviewImageSliderActivity reviewImageSliderActivity, String likeStatus, String countLike, String countDislike, int position) {
        ReviewDetails reviewDetails = (ReviewDetails) reviewImageSliderActivity.imageAdapter.items.get(position);
        if (likeStatus.equalsIgnoreCase(reviewImageSliderActivity.getString(R.string.like)))
            reviewDetails.setIsLiked(1);

        else if (likeStatus.equalsIgnoreCase(reviewImageSliderActivity.getString(R.string.dislike)))
            reviewDetails.setIsLiked(2);

        reviewDetails.setCountLike(countLike);
        reviewDetails.setCountDislike(countDislike);

        reviewImageSliderActivity.imageAdapter.notifyItemChanged(position, reviewDetails);
    }

    public static void trackVisibleReviewImages(ReviewImageSliderActivity reviewImageSliderActivity) {
        int firstVisibleItemPosition = reviewImageSliderActivity.sliderLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = reviewImageSliderActivity.sliderLayoutManager.findLastVisibleItemPosition();


        // Skips when nothing is laid out, since the find-visible calls return
        // RecyclerView.NO_POSITION (-1) then.
        if ((cachedReviews != null && !cachedReviews.isEmpty()) && firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            int i = 0;
            int totalReviewSize = 0;
            int interactionStatus = 0;
            if (cachedReviews != null) {
                // For type 20, position j is review j, and its first product image holds the sent
                // flag. Otherwise every position is an image of review 0, e.g. positions 2 to 3
                // read user images 2 and 3, and i stays 0, so the bound check compares 0 against
                // that review's image count.
                for (int j = firstVisibleItemPosition; j <= lastVisibleItemPosition; j++) {
                    if (reviewImageSliderActivity.reviewType == 20) {
                        i = j;
                        totalReviewSize = cachedReviews.size();
                        interactionStatus = ((ReviewDetails) cachedReviews.get(j)).getReviewProductImagesList().get(0).getInteractionSent();
                    } else {
                        i = 0;
                        totalReviewSize = ((ReviewDetails) cachedReviews.get(0)).getReviewUserImagesList().size();
                        interactionStatus = ((ReviewDetails) cachedReviews.get(0)).getReviewUserImagesList().get(j).getInteractionSent();
                    }

                    if (i < totalReviewSize) {
                        ReviewDetails reviewDetails = (ReviewDetails) cachedReviews.get(i);
                        RecyclerView.ViewHolder viewHolder = reviewImageSliderActivity.sliderView.findViewHolderForAdapterPosition(j);
                        if (viewHolder != null && viewHolder.itemView.findViewById(R.id.review_item_root) != null) {
                            PercentVisibleLayout grp = viewHolder.itemView.findViewById(R.id.review_item_root);

                            int visiblePercent = grp.visiblePercent();

                            // An image is reported only when more than 80 percent of it is on
                            // screen and its flag is still 0. The flag is set to 1 before the
                            // event is built, so later scrolls skip it.
                            if (visiblePercent > 80 && interactionStatus == 0) {

                                if (reviewImageSliderActivity.reviewType == 20) {
                                    ((ReviewDetails) cachedReviews.get(i)).getReviewProductImagesList().get(0).setInteractionSent(1);
                                } else {
                                    ((ReviewDetails) cachedReviews.get(i)).getReviewUserImagesList().get(j).setInteractionSent(1);
                                }

                                String slide = reviewImageSliderActivity.getString(R.string.slide);
                                String reviewTypeMeta = reviewImageSliderActivity.getString(R.string.review);
                                String micro = reviewImageSliderActivity.getString(R.string.review_image);
                                String sourceProductId = reviewDetails.getReviewId();
                                // The reported index is 1-based, e.g. position 0 is sent as "1".
                                String productIndex = String.valueOf(j + 1);

                                ProductDetails2 interactionEvent = AnalyticsTracker.newShopHomeEvent("customer_image", reviewImageSliderActivity.productId,
                                        "", reviewImageSliderActivity.experimentalId,
                                        slide, reviewTypeMeta,
                                        micro, sourceProductId, productIndex,
                                        String.valueOf(EventDataValue.PAGE).toLowerCase());
                                EventDataBuilder.trackEvent(reviewImageSliderActivity.getApplicationContext(), "interaction", interactionEvent);
                            }
                        }
                    }
                }
            }
        }
    }


}
