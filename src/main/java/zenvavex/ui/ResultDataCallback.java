/*
 * Fills the skin analysis result screen once the loader reports completion. onComplete reads the
 * loaded model, logs a view event, shows the summary and a cropped selfie, writes up to three main
 * concerns into fixed rows while collecting their score and colour pairs, wires the get-products
 * and other-concerns controls, then hands the pairs to the activity's overall result animation.
 * The resource, its data and the concern lists are used without null checks, so they must be
 * present when onComplete runs.
 */
package zenvavex.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.zenvavex.FaceConcernOverlayView;
import com.zalvilix.purplle.zenvavex.ZenvaVexLoader;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserOverallCardConcernInfo;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserOverallScoreSummary;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;
import com.zalvilix.purpllebase.PurplleApplication;

import app.core2.FontUtils;
import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.model2.ProductOption;

import java.util.ArrayList;
import java.util.List;

public final class ResultDataCallback implements ZenvaVexLoader.LoaderCallback {
    public final ZenvaVexResultActivity activity;
    public final Resource<SkinAnalyserParentModel> resource;

    public ResultDataCallback(ZenvaVexResultActivity activity, Resource<SkinAnalyserParentModel> resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onComplete() {
        // Loading views are hidden before any content is written into the result views.
        activity.hideLoadingViews();
        SkinAnalyserOverallScoreSummary overallResult = resource.data.getData().getOverallScoreSummary();
        List<SkinAnalyserOverallCardConcernInfo> mainConcerns = resource.data.getData().getOverallCardMainConcernInfoList();
        List<SkinAnalyserOverallCardConcernInfo> otherConcerns = resource.data.getData().getOverallCardOtherConcernInfoList();
        List<SkinAnalyserConcernResultModel> detailedResults = resource.data.getData().getResults();
        String skinTypeString = resource.data.getData().getSkinType();
        ProductDetails2 productDetails2 = new ProductDetails2();
        productDetails2.pageTitle = activity.getString(R.string.skin_analyzer);
        // Event fields: received concern count as payload, joined concern names as entity value,
        // evaluated concern count as action id, tagged as a view action.
        productDetails2.payload = resource.data.getData().getReceivedTotalConcernCount();
        productDetails2.entityValue = resource.data.getData().getJoinedConcernedNames();
        productDetails2.actionType = "view";
        productDetails2.actionId = resource.data.getData().getTotalEvaluatedConcernCount();
        productDetails2.xId = "";
        ProductOption productOption = new ProductOption();
        productOption.pageName = activity.getString(R.string.skin_expert_untranslatable);
        productOption.pageType = "";
        productOption.pageTypeValue = activity.getString(R.string.default_str);
        productOption.pageNumber = 0;
        productDetails2.pageData = productOption;
        EventDataBuilder.trackEvent(activity.getApplicationContext(), "beauty_profile", productDetails2);
        // When the summary or its text is missing, the view keeps whatever text and typeface it
        // already had.
        if (overallResult != null && overallResult.getSummary() != null) {
            activity.overallSummary.setText(overallResult.getSummary());
            activity.overallSummary.setTypeface(FontUtils.getRegularTypeface(PurplleApplication.context));
        }
        // The selfie is copied with its own config and mutability, then cut to full width and the
        // top 70% of rows, truncated: a 999 px tall copy yields 699 rows.
        Bitmap transformedBitmap = activity.selfieBitmap.copy(activity.selfieBitmap.getConfig(), activity.selfieBitmap.isMutable());
        Bitmap croppedBitmap = Bitmap.createBitmap(transformedBitmap, 0, 0, transformedBitmap.getWidth(), (int) (transformedBitmap.getHeight() * 0.7));
        activity.overallProfileImage.setImageBitmap(croppedBitmap);
        // Capacity 3 matches the three fixed concern rows; graphData ends with one pair per filled
        // row, so it may hold fewer than three.
        List<Pair<Integer, Integer>> graphData = new ArrayList<>(3);
        int conIndex = 0;
        for (SkinAnalyserOverallCardConcernInfo info : mainConcerns) {
            // conIndex is bumped before the switch, so the first concern hits case 1; any concern
            // past the third matches no case and is neither shown nor graphed.
            conIndex++;
            String concernString = info.getConcernName() + " - " + info.getConcernDescription();
            SpannableString concernSpan = new SpannableString(concernString);
            // The colour span starts after the name plus the three characters of " - ", so only
            // the description is tinted; for "Acne - Mild" it covers indices 7 to 11. The level
            // colour is a resource id resolved through ContextCompat.
            concernSpan.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(activity, FaceConcernOverlayView.getColorForLevel(info.getConcernDescription()))),
                    info.getConcernName().length() + 3,
                    concernSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (conIndex) {
                case 1:
                    activity.overallConcern1.setText(concernSpan);
                    activity.overallConcern1.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.context), Typeface.BOLD);
                    activity.overallConcern1.setVisibility(View.VISIBLE);
                    activity.overallConcernIndicator1.setVisibility(View.VISIBLE);
                    // Pair first is the score percentage and second the colour resource id; the
                    // concern score listeners read them in this order by index.
                    graphData.add(new Pair<>(info.getScorePercentage(), FaceConcernOverlayView.getColorForLevel(info.getConcernDescription())));
                    break;
                case 2:
                    activity.overallConcern2.setText(concernSpan);
                    activity.overallConcern2.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.context), Typeface.BOLD);
                    activity.overallConcern2.setVisibility(View.VISIBLE);
                    activity.overallConcernIndicator2.setVisibility(View.VISIBLE);
                    graphData.add(new Pair<>(info.getScorePercentage(), FaceConcernOverlayView.getColorForLevel(info.getConcernDescription())));
                    break;
                case 3:
                    activity.overallConcern3.setText(concernSpan);
                    activity.overallConcern3.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.context), Typeface.BOLD);
                    activity.overallConcern3.setVisibility(View.VISIBLE);
                    activity.overallConcernIndicator3.setVisibility(View.VISIBLE);
                    graphData.add(new Pair<>(info.getScorePercentage(), FaceConcernOverlayView.getColorForLevel(info.getConcernDescription())));
                    break;
            }
        }
        // The get-products control receives the full detailed results and skin type, not only the
        // main concerns shown above.
        activity.overallGetProductsContainer.setOnClickListener(new SkinResultSummaryClickListener(activity, detailedResults, skinTypeString));
        // With no other concerns both heading and list are hidden; otherwise the list gets a
        // vertical fixed-size layout and adapter, and the heading gets a toggle listener.
        if (otherConcerns.isEmpty()) {
            activity.otherConcernHeadingSection.setVisibility(View.GONE);
            activity.otherConcernList.setVisibility(View.GONE);
        } else {
            activity.otherConcernList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.otherConcernList.setLayoutManager(linearLayoutManager);
            ConcernAdapter concernAdapter = new ConcernAdapter(otherConcerns);
            activity.otherConcernList.setAdapter(concernAdapter);
            activity.otherConcernHeadingSection.setVisibility(View.VISIBLE);
            activity.otherConcernHeadingSection.setOnClickListener(new SectionToggleListener(activity, detailedResults, skinTypeString, otherConcerns));
        }
        // Runs last, after every view above is filled, passing the collected pairs with 0 and
        // 500L.
        activity.showOverallResult(graphData, 0, 500L);
    }
}
