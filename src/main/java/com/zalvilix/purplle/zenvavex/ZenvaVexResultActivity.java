/*
 * Shows the outcome of a skin analysis for one selfie, whose file path arrives in the launching
 * intent. onCreate decodes that file, builds a dimmed and blurred copy, starts AnalyzeImageTask on
 * the view model holder's executor, and watches the holder's result LiveData through
 * ResultObserver. Results then flow into one of two views: an overall summary card
 * (showOverallResult) over the blurred selfie, or a row of concern pills (showConcernResults and
 * selectCategory) over the sharp selfie with a score card. The summary card's visibility decides
 * what Back does: it returns from the pill view to the summary, or otherwise leaves the screen
 * through a deeplink. Analytics calls are spread across these steps, and a preference flag makes
 * the result guide animation play only once.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.foundation.gestures.DraggableOrSkinAnalyserMapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.SkinAnalyzerViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ContinueOrNextClickListener;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernScoreModel;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;
import app.helpers.DeepLinkNavigator;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core2.FontUtils;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import app.prefs.AppPreferences2;

import zenvavex.AnalyzeImageTask;
import zenvavex.SkinAnalyserHolder;

import zenvavex.ui.CardSlideRunnable;
import zenvavex.ui.CategoryPillAdapter;
import zenvavex.ui.ConcernOverlayUpdater;
import zenvavex.ui.CounterDecrementClickListener;
import zenvavex.ui.DeeplinkClickListener;
import zenvavex.ui.ResultHideAndShowListener;
import zenvavex.ui.ResultObserver;
import zenvavex.ui.ScrollRunnable;
import zenvavex.ui.SkinResultErrorClickListener;
import zenvavex.ui.SkinResultQuizClickListener;
import zenvavex.ui.SkinResultRetakeClickListener;
import app.helpers.StringUtils2;

public class ZenvaVexResultActivity extends AndroidBaseActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Index of the chosen concern pill; -1 means none has been chosen, and onCreate passes this
     * value to selectCategory.
     */
    public int selectedIndex = -1;
    public CategoryPillAdapter categoryAdapter;
    public ImageView arrowRight;
    public ImageView arrowLeft;
    public CardView errorCard;
    public CardView valueCard;
    public TextView getProductsButton;
    public RelativeLayout getProductsContainer;
    public TextView failedTextBottom;
    public RelativeLayout overallGetProductsContainer;
    public ConstraintLayout overallResultCard;
    /**
     * Set from the chosen result's description in selectCategory and used for the button text and
     * analytics labels.
     */
    public String selectedCategory = "";


    public RecyclerView categoryRecycler;
    public ZenvaVexLoader resultController;
    /**
     * Dimmed, downscaled and blurred copy of the selfie, built once in onCreate and shown behind
     * the summary card and for error results.
     */
    public Bitmap blurredBitmap;
    /**
     * Full-resolution selfie decoded from the intent's path, shown behind the concern overlay for
     * valid results.
     */
    public Bitmap selfieBitmap;
    /**
     * Bound to the main looper so that runnables posted from here touch views on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Pixel width and height of the selfie file read in onCreate; {-1, -1} means they could not be
     * read, and selectCategory then skips the concern overlay.
     */
    public float[] imageSize = {-1, -1};
    @Px
    public int overlayMarginPx = -1;
    public float scoreProgress = 0f;
    /**
     * Header text saved by showConcernResults for later use.
     */
    public String headerText;
    public ConstraintLayout scoreCard;
    public LinearLayout retakeSelfieLayout;
    public LinearLayout retakeSelfieDisabledLayout;
    public ConcernIndicator concernIndicator;
    public Uri imageUri;
    public LinearLayout failedLoaderLayout;
    public TextView loadingHeadingInitial;
    public TextView loadingHeadingFinal;
    public TextView loadingSubtitle;
    public LottieAnimationView animationView;
    public ImageView cameraButton;
    /**
     * Read from the intent extras in onCreate.
     */
    public boolean disableRetakeButton;
    @Nullable
    public String gender;

    public String quizId;
    /**
     * Read by onBackPressed and appended to the selfie deeplink.
     */
    public boolean isResultLoading;


    /**
     * Builds a shop-home analytics event with the action "CLICK" and the given label, page type
     * and item count, and sends it under the "interaction" event name.
     */
    public final void trackCategoryClick(@NonNull String screenName, @NonNull String eventCategory,
                                    @NonNull String eventLabel, @NonNull String pagetype, @NonNull String contentItemQty) {
        ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent(screenName, eventCategory, getString(R.string.skin_expert_untranslatable), "", "CLICK", eventLabel, pagetype, contentItemQty, "", getString(R.string.page));
        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails);
    }

    /**
     * Hides the summary card and either plays the result guide or shows the pills at once. The
     * preference defaults to true and is set to false the first time, so the guide appears only on
     * the first visit; the results and header are handed to the listener on the guide animation.
     */
    public final void showResultGuideOrResults(@Nullable String headerText, @NonNull List<SkinAnalyserConcernResultModel> results) {
        overallResultCard.setVisibility(View.GONE);
        if (AppPreferences2.getInstance(getApplicationContext()).preferences.getBoolean("should_show_skin_analyzer_result_guid", true)) {
            trackSummaryView(getString(R.string.result_guide), getString(R.string.result_guide));
            AppPreferences2.getInstance(getApplicationContext()).preferences.putBoolean("should_show_skin_analyzer_result_guid", false);
            selfieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            selfieView.setImageBitmap(selfieBitmap);
            guideAnimation.setVisibility(View.VISIBLE);
            guideAnimation.playAnimation();
            guideAnimation.addAnimatorListener(new ResultHideAndShowListener(this, results, headerText));
        } else {
            showConcernResults(headerText, results);
        }
    }

    /**
     * Hides the loading animation, headings and subtitle.
     */
    public final void hideLoadingViews() {
        animationView.setVisibility(View.GONE);
        loadingHeadingInitial.setVisibility(View.GONE);
        loadingHeadingFinal.setVisibility(View.GONE);
        // The subtitle's alpha goes back to fully opaque, so that showing it again later does not
        // leave it partly faded.
        loadingSubtitle.setAlpha(1f);
        loadingSubtitle.setVisibility(View.GONE);
    }

    /**
     * Opens the stored click-selfie deeplink with an extra pair appended, whose key is the
     * overallError string and whose value is the current isResultLoading flag; nothing happens
     * when no deeplink is stored.
     */
    public final void openSelfieDeeplink() {
        String deeplink = AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString("skin_analyzer_click_selfie_deeplink", "");
        if (!deeplink.isEmpty()) {
            DeepLinkNavigator.openDeepLink(0, this, androidx.browser.browseractions.SeparatedBuilder.start(deeplink, "&")
                    .append(getString(R.string.overallError)).append("=").append(isResultLoading).toString(), false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back leaves the screen while analysis is loading, when the summary card is missing, or
        // when the summary card is already on screen. Only when the summary card is GONE, meaning
        // the pill view is showing, does it switch back to the summary instead.
        if (isResultLoading || overallResultCard == null || overallResultCard.getVisibility() != View.GONE) {
            openSelfieDeeplink();
            super.onBackPressed();
            return;
        }
        // Listeners are removed before cancelling, so that a stopped guide animation cannot
        // trigger its result listener afterwards.
        guideAnimation.removeAllAnimatorListeners();
        guideAnimation.setVisibility(View.GONE);
        guideAnimation.cancelAnimation();
        categoryRecycler.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        scoreCard.setVisibility(View.GONE);
        overallResultCard.setVisibility(View.VISIBLE);
        selfieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        selfieView.setImageBitmap(blurredBitmap);
        // skipDraw stops the view from drawing its concern overlay over the blurred summary
        // background.
        selfieView.skipDraw = true;
        selfieView.invalidate();
        trackSummaryView(getString(R.string.result_summary), getString(R.string.result_summary));
    }

    public FaceConcernOverlayView selfieView;
    public TextView overallSummary;
    public ImageView overallProfileImage;
    public TextView overallConcern1, overallConcern2, overallConcern3;
    public SkinAnalyserConcernScoreProgressIndicator overallConcernIndicator1, overallConcernIndicator2, overallConcernIndicator3;
    public TextView selectedCategoryText;
    public ImageView otherConcernArrow;
    public RelativeLayout otherConcernHeadingSection;
    public View otherConcernHeadingDivider;
    public TextView skinScoreText;
    public RecyclerView otherConcernList;
    public ImageView error_background;
    public LottieAnimationView guideAnimation;

    /**
     * Shows the summary card and queues CardSlideRunnable on the card with the score, delay and
     * result pairs. Posting to the card runs the slide after this call returns and the visibility
     * change has been handled, not inside it.
     */
    public final void showOverallResult(@Nullable List<android.util.Pair<Integer, Integer>> results, @IntRange(from = 0, to = 3) int concernScore, long DelayInMilies) {
        overallResultCard.setVisibility(View.VISIBLE);
        trackSummaryView(getString(R.string.result_summary), getString(R.string.result_summary));
        overallResultCard.post(new CardSlideRunnable(this, concernScore, DelayInMilies, results));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow takes the same path as the system Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_analyzer_result);
        // Stays null when there is no intent, and the early return below then skips all view
        // binding and analysis.
        String imagePath = null;
        if (getIntent() != null) {
            // Each extra is looked up with a key taken from string resources, so the launching
            // screen must put its extras under the same resource strings.
            disableRetakeButton = getIntent().getExtras().getBoolean(getString(R.string.disable_retake_button));
            imagePath = getIntent().getExtras().getString(getString(R.string.image_uri));
            gender = getIntent().getExtras().getString(getString(R.string.gender));
        }
        if (imagePath == null) {
            getString(R.string.image_uri_passed_null);
            return;
        }
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
        TextView tv_title = (TextView) findViewById(R.id.toolbar_title);
        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tv_title.setTextSize(18f);
        tv_title.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
        tv_title.setText(getResources().getString(R.string.skin_expert));
        tv_title.setAllCaps(true);
        tv_title.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext));
        // The navigation icon is tinted black to match the black toolbar title.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        selfieView = (FaceConcernOverlayView) findViewById(R.id.img_selfie);
        overallSummary = (TextView) findViewById(R.id.overall_card_summary);
        overallProfileImage = (ImageView) findViewById(R.id.overall_card_profile_image);
        overallConcern1 = (TextView) findViewById(R.id.overall_card_concern_1);
        overallConcernIndicator1 = (SkinAnalyserConcernScoreProgressIndicator) findViewById(R.id.overall_card_concern_progress_indicator_1);
        overallConcern2 = (TextView) findViewById(R.id.overall_card_concern_2);
        overallConcernIndicator2 = (SkinAnalyserConcernScoreProgressIndicator) findViewById(R.id.overall_card_concern_progress_indicator_2);
        overallConcern3 = (TextView) findViewById(R.id.overall_card_concern_3);
        overallConcernIndicator3 = (SkinAnalyserConcernScoreProgressIndicator) findViewById(R.id.overall_card_concern_progress_indicator_3);
        otherConcernArrow = (ImageView) findViewById(R.id.overall_card_other_concern_heading_section_arrow);
        errorCard = (CardView) findViewById(R.id.container_error);
        valueCard = (CardView) findViewById(R.id.container_value);
        getProductsButton = (TextView) findViewById(R.id.btn_get_product);
        getProductsContainer = (RelativeLayout) findViewById(R.id.get_products_container);
        failedTextBottom = (TextView) findViewById(R.id.skin_result_failed_text_bottom);
        categoryRecycler = (RecyclerView) findViewById(R.id.recycler_catagory);
        overallResultCard = (ConstraintLayout) findViewById(R.id.overall_result_card);
        overallGetProductsContainer = (RelativeLayout) findViewById(R.id.overall_card_get_products_container);
        otherConcernList = (RecyclerView) findViewById(R.id.overall_card_other_concern_list);
        otherConcernHeadingSection = (RelativeLayout) findViewById(R.id.overall_card_other_concern_heading_section);
        otherConcernHeadingDivider = findViewById(R.id.overall_card_other_concern_heading_divider);
        TextView overallTitle = (TextView) findViewById(R.id.overall_card_heading);
        overallTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext), Typeface.BOLD);
        TextView concernTitle = (TextView) findViewById(R.id.area_of_concern_title);
        concernTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext));
        TextView otherConcernTitle = (TextView) findViewById(R.id.other_area_concern_title);
        otherConcernTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext));
        arrowRight = (ImageView) findViewById(R.id.img_arrow_right);
        arrowLeft = (ImageView) findViewById(R.id.img_arrow_left);
        skinScoreText = (TextView) findViewById(R.id.tv_skin_score);
        selectedCategoryText = (TextView) findViewById(R.id.tv_selected_category);
        scoreCard = (ConstraintLayout) findViewById(R.id.score_card);

        // The right and left arrows step through the concern pills by way of these listeners.
        arrowRight.setOnClickListener(new ContinueOrNextClickListener(this, 1));
        arrowLeft.setOnClickListener(new CounterDecrementClickListener(this));

        error_background = (ImageView) findViewById(R.id.error_background);
        guideAnimation = (LottieAnimationView) findViewById(R.id.skin_result_page_guide);

        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        loadingHeadingInitial = (TextView) findViewById(R.id.loading_heading_initial);
        loadingHeadingFinal = (TextView) findViewById(R.id.loading_heading_final);
        loadingSubtitle = (TextView) findViewById(R.id.loading_subtitle);
        cameraButton = (ImageView) findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new SkinResultErrorClickListener(this));
        failedLoaderLayout = (LinearLayout) findViewById(R.id.bottom_layout_failed_loader);
        concernIndicator = (ConcernIndicator) findViewById(R.id.concern_indicator);
        View skipSelfieLayout = (LinearLayout) findViewById(R.id.skip_selfie);
        retakeSelfieLayout = (LinearLayout) findViewById(R.id.retake_selfie);
        retakeSelfieDisabledLayout = (LinearLayout) findViewById(R.id.retake_selfie_disabled);
        // The skip-selfie and retake-selfie rows each get their own listener that receives this
        // activity.
        skipSelfieLayout.setOnClickListener(new SkinResultQuizClickListener(this));

        retakeSelfieLayout.setOnClickListener(new SkinResultRetakeClickListener(this));

        mainHandler = new Handler(getMainLooper());

        // The selfie is decoded from the Uri's path as a plain file. If decoding fails, onCreate
        // returns before the blur and the analysis start, so no result will arrive.
        imageUri = Uri.parse(imagePath);
        selfieBitmap = BitmapFactory.decodeFile(imageUri.getPath());
        if (selfieBitmap == null) {
            return;
        }

        // With inJustDecodeBounds set, decodeStream returns no pixels and only fills outWidth and
        // outHeight. Any failure while opening or reading the stream resets imageSize to {-1, -1}.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            ContentResolver resolver = getContentResolver();
            InputStream inputStream = resolver.openInputStream(imageUri);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            imageSize = new float[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            imageSize = new float[]{-1, -1};
        }

        Context context = PurplleApplication.appContext;

        // Alpha 112 of 255 draws the selfie at about 44% opacity onto a transparent canvas. The
        // DST_OVER colour filter puts black behind each source pixel, so transparent areas turn
        // black before that alpha is applied.
        Paint paint = new Paint();
        paint.setAlpha(112);
        final int color = ContextCompat.getColor(context, R.color.black);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.DST_OVER));

        Bitmap filteredBitmap = Bitmap.createBitmap(selfieBitmap.getWidth(), selfieBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(filteredBitmap);
        canvas.drawBitmap(selfieBitmap, 0, 0, paint);

        // The bitmap is shrunk to a tenth of its size with nearest-neighbour sampling, for example
        // 1080x1920 becomes 108x192. The blur's fixed radius then covers ten times more of the
        // face than it would at full size.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(filteredBitmap, Math.round(filteredBitmap.getWidth() * 0.1f), Math.round(filteredBitmap.getHeight() * 0.1f), false);
        // This copy has the same size and config as the small bitmap, so it can serve as the
        // output allocation.
        Bitmap blurredBitmapTemp = Bitmap.createBitmap(smallBitmap);


        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation in = Allocation.createFromBitmap(rs, smallBitmap);
        Allocation out = Allocation.createFromBitmap(rs, blurredBitmapTemp);

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25);
        blur.setInput(in);
        blur.forEach(out);
        // The blurred pixels exist only in the output allocation until copyTo writes them back
        // into the bitmap.
        out.copyTo(blurredBitmapTemp);
        // Allocations, the script and the RenderScript context hold native resources, so they are
        // released here once the blur is done.
        in.destroy();
        out.destroy();
        blur.destroy();
        rs.destroy();

        blurredBitmap = blurredBitmapTemp;

        selfieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        selfieView.setImageBitmap(blurredBitmap);

        // Clears any stored quiz id before the new analysis starts. onResume reads the same key.
        AppPreferences2.getInstance(PurplleApplication.appContext).preferences.putString("skin_analyser_quiz_id", null);

        File imageFile = new File(imageUri.getPath());
        final SkinAnalyzerViewModel viewModel = new ViewModelProvider(ZenvaVexResultActivity.this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).get(
                SkinAnalyzerViewModel.class);

        final SkinAnalyserHolder repository = viewModel.holder;
        // The analysis runs on the holder's executor with the selfie file, the gender extra and
        // this activity, which keeps the upload and processing off the main thread.
        repository.executor.submit(new AnalyzeImageTask(repository, imageFile, gender, this));

        final MutableLiveData liveData = repository.resultLiveData;
        // The loading state is set before observing, so the observer's first delivery is loading
        // and not a result left over from an earlier run.
        liveData.setValue(Resource.loading());

        // Each value is passed through the mapper before ResultObserver sees it, and the observer
        // is bound to this activity's lifecycle.
        LiveData mappedLiveData = Transformations.map(liveData, new DraggableOrSkinAnalyserMapper(1));
        mappedLiveData.observe(ZenvaVexResultActivity.this, new ResultObserver(this));

        categoryAdapter = new CategoryPillAdapter(this, ZenvaVexResultActivity.this);
        categoryRecycler.setHasFixedSize(true);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setAdapter(categoryAdapter);
        // Applies the initial selection, which returns at once if the adapter has no categories
        // yet.
        selectCategory(selectedIndex);
    }

    /**
     * Saves the header and switches to the pill view: sharp selfie, pills, camera button and score
     * card are shown. The new results go to the adapter, and ScrollRunnable is posted so it runs
     * after this refresh has been queued.
     */
    public final void showConcernResults(@Nullable String headerText, @NonNull List<SkinAnalyserConcernResultModel> results) {
        this.headerText = headerText;

        selfieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        selfieView.setImageBitmap(selfieBitmap);

        categoryRecycler.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        scoreCard.setVisibility(View.VISIBLE);

        categoryAdapter.categories = results;
        categoryAdapter.notifyDataSetChanged();
        mainHandler.post(new ScrollRunnable(this));
    }

    /**
     * Makes one concern the active pill and fills the score or error card from it. Positions at or
     * past the end, and null or empty lists, are ignored.
     */
    public final void selectCategory(int position) {
        List<SkinAnalyserConcernResultModel> results = categoryAdapter.categories;
        if (results == null || results.isEmpty() || position >= results.size()) {
            return;
        }
        // Arrows hide at the ends. With three results, position 0 hides the left arrow, position 2
        // hides the right one, and position 1 shows both.
        if (position == 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        } else if (position == results.size() - 1) {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        }

        // Exactly one result, the one at position, is marked as clicked, so the adapter can
        // highlight a single pill.
        for (int i = 0; i < results.size(); i++) {
            results.get(i).setCategoryClicked(i == position);
        }

        categoryRecycler.smoothScrollToPosition(position);

        categoryAdapter.categories = results;
        categoryAdapter.notifyDataSetChanged();
        trackSummaryView(results.get(position).getDescription(), getString(R.string.result_summary));
        selectedCategoryText.setText(results.get(position).getDescription());
        selectedCategory = results.get(position).getDescription();
        getProductsButton.setText(String.format(getString(R.string.discover_routine_for_category), selectedCategory));
        SkinAnalyserConcernResultModel category = results.get(position);
        SkinAnalyserConcernScoreModel score = results.get(position).getScore();

        // A result counts as valid only when its status matches neither the invalid nor the error
        // string (case-insensitive) and it has a score with a meaning. Anything else goes to the
        // error branch.
        if (!getString(R.string.invalid).equalsIgnoreCase(category.getStatus()) &&
                !getString(R.string.error).equalsIgnoreCase(category.getStatus()) && score != null && score.getMeaning() != null) {
            // Valid score: show the selfie and the score card
            selfieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            selfieView.setImageBitmap(selfieBitmap);

            skinScoreText.setText(score.getMeaning());
            // The score text colour comes from the level named by the meaning, through
            // FaceConcernOverlayView.
            skinScoreText.setTextColor(ContextCompat.getColor(ZenvaVexResultActivity.this, FaceConcernOverlayView.getColorForLevel(score.getMeaning())));
            // The get-products container gets a listener that receives the full list, the position
            // and the score.
            getProductsContainer.setOnClickListener(new DeeplinkClickListener(this, results, position, score));
            getProductsButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.primary_purple_color_revamp));
            getProductsButton.setTextColor(getApplicationContext().getResources().getColor(R.color.white));


            errorCard.setVisibility(View.GONE);
            valueCard.setVisibility(View.VISIBLE);
            getProductsButton.setEnabled(true);

            // Show concern indicator with score percentage
            concernIndicator.setScorePercentage(score.getScorePercentage());
            concernIndicator.setVisibility(View.VISIBLE);


            SkinAnalyserConcernResultModel concernResult = results.get(position);
            String concernLevel = score.getMeaning();

            // Overlay drawing is turned off and the view redrawn before a new overlay is posted,
            // so the previous concern's overlay is not shown in the meantime.
            selfieView.skipDraw = true;
            selfieView.invalidate();
            // The overlay update is queued only when both image dimensions are positive, that is,
            // when the bounds read in onCreate worked.
            if (concernResult != null && imageSize != null && imageSize.length == 2 && !(imageSize[0] <= 0 || imageSize[1] <= 0)) {
                mainHandler.post(new ConcernOverlayUpdater(this, concernResult, concernLevel));
            }

            // Track the category click
            if (this.selectedCategory != null) {
                trackCategoryClick(getString(R.string.skin_analyzer_result), this.selectedCategory, this.selectedCategory, this.selectedCategory, "1");
            }
        } else {
            // Invalid or error result: show the blurred selfie and the error card

            // Ensure overlay is hidden and face is blurred for error cases
            SkinAnalyserConcernResultModel concernResult = results.get(position);
            selfieView.skipDraw = true;
            selfieView.invalidate();

            selfieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            selfieView.setImageBitmap(blurredBitmap);
            errorCard.setVisibility(View.VISIBLE);
            valueCard.setVisibility(View.GONE);

            // Hide concern indicator for error state
            concernIndicator.setVisibility(View.GONE);
            // The bottom text is disabled and greyed out because no routine can be offered for a
            // failed analysis.
            failedTextBottom.setEnabled(false);
            failedTextBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.variant_oos_color));
            failedTextBottom.setTextColor(ContextCompat.getColor(this, R.color.variant_oos_text_color));
            if (concernResult != null) {
                // For errors the category name is taken again from the result at position.
                selectedCategory = concernResult.getDescription();
            }
            // Update failed text bottom with category name
            if (selectedCategory != null && !selectedCategory.isEmpty()) {
                failedTextBottom.setText(getString(R.string.discover_routine_for_category, selectedCategory));
            } else {
                failedTextBottom.setText(getString(R.string.discover_routine));
            }

            if (selectedCategory != null && !selectedCategory.isEmpty()) {
                // The failed analysis is logged with a fixed position of 0 and no concern image,
                // and only when a category name is known.
                trackFailedAnalysis(0, selectedCategory, null);
            }
        }

    }

    /**
     * Logs a screen view whose screen name and category both carry the error message, and records
     * the message as the page info.
     */
    public final void showErrorMessage(@NonNull String screen_name, @NonNull String error_message) {
        AnalyticsTracker.trackSimplePageScreenView(getApplicationContext(), screen_name, error_message, getString(R.string.skin_expert_untranslatable), getString(R.string.page), "", "", error_message);
        setPageInfo(getString(R.string.skin_analyzer_result), error_message, getString(R.string.skin_expert_untranslatable));
    }

    /**
     * Builds an API-error analytics event with the category name and the failed-analysis message,
     * and sends it under "activity_response".
     */
    public final void trackFailedAnalysis(int position, @NonNull String categoryName, String concernImage) {
        ProductDetails2 productDetails = AnalyticsTracker.newApiErrorEvent(getString(R.string.skin_analyzer_result), categoryName, getString(R.string.skin_analyzer_result_name), 0, getString(R.string.page), "", categoryName, getString(R.string.skin_alalyzing_failed_message), new HashMap<>(), concernImage, position);
        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", productDetails);
    }

    /**
     * Logs a screen view of the result page under the given screen and category names, and records
     * the screen name as the page info.
     */
    public final void trackSummaryView(@NonNull String screen_name, @NonNull String category_name) {
        AnalyticsTracker.trackSimplePageScreenView(getApplicationContext(), getString(R.string.skin_analyzer_result), screen_name, getString(R.string.skin_expert_untranslatable), getString(R.string.page), "", "", category_name);
        setPageInfo(getString(R.string.skin_analyzer_result), screen_name, getString(R.string.skin_expert_untranslatable));
    }

    /**
     * Rereads the quiz id on every resume. onCreate has just stored null under this key, so quizId
     * stays null unless something else writes an id while this screen is in the background.
     */
    @Override
    public final void onResume() {
        super.onResume();
        quizId = AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString("skin_analyser_quiz_id", null);
    }
}
