/*
 * Switches the result screen into its failure state once the loader finishes. It hides the loading
 * views, swaps the loader animation for a looping error animation, moves the heading and subtitle
 * below the error background, and uses the activity's disableRetakeButton flag to offer either the
 * retake button or the disabled-retake layout. The status code and raw API response captured at
 * construction go to failure tracking at the end.
 */
package zenvavex.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieDrawable;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexLoader;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class ErrorStateCallback implements ZenvaVexLoader.LoaderCallback {
    public final ZenvaVexResultActivity activity;
    public final String apiResponse;
    public final int statusCode;

    public ErrorStateCallback(ZenvaVexResultActivity activity, String apiResponse, int statusCode) {
        this.activity = activity;
        this.apiResponse = apiResponse;
        this.statusCode = statusCode;
    }

    @Override
    public void onComplete() {
        activity.hideLoadingViews();
        // 202 dp is converted to pixels once and used for both width and height, so the animation
        // is square.
        int size = KeyboardUtils.dpToPx(202);
        activity.animationView.setVisibility(View.VISIBLE);
        // Constraining all four edges to the parent centers the view, and the biases then shift
        // it: 0.41 moves it slightly above center and 0.48 slightly left. The new params replace
        // whatever size the loader animation had.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size, size);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.verticalBias = 0.41f;
        layoutParams.horizontalBias = 0.48f;
        activity.animationView.setLayoutParams(layoutParams);
        // Loop the error animation indefinitely
        activity.animationView.setRepeatCount(LottieDrawable.INFINITE);
        activity.animationView.setAnimation(R.raw.skin_analyser_error);
        activity.error_background.setVisibility(View.VISIBLE);
        activity.animationView.playAnimation();

        // The heading is anchored below error_background with a 42 dp top margin, and the subtitle
        // below the same view with 91 dp, which puts the subtitle's top 49 dp lower than the
        // heading's.
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) activity.loadingHeadingInitial.getLayoutParams();
        constraintLayoutParams.topToBottom = R.id.error_background;
        constraintLayoutParams.setMargins(0, KeyboardUtils.dpToPx(42), 0, 0);
        activity.loadingHeadingInitial.setLayoutParams(constraintLayoutParams);
        activity.loadingHeadingInitial.setText(activity.getString(R.string.oops));
        activity.loadingHeadingInitial.setVisibility(View.VISIBLE);

        constraintLayoutParams = (ConstraintLayout.LayoutParams) activity.loadingSubtitle.getLayoutParams();
        constraintLayoutParams.topToBottom = R.id.error_background;
        constraintLayoutParams.setMargins(0, KeyboardUtils.dpToPx(91), 0, 0);
        activity.loadingSubtitle.setLayoutParams(constraintLayoutParams);
        // This text is provisional, because both branches below set the subtitle again.
        activity.loadingSubtitle.setText(activity.getString(R.string.restart_experience));
        activity.loadingSubtitle.setVisibility(View.VISIBLE);
        activity.failedLoaderLayout.setVisibility(View.VISIBLE);
        // With retake disabled, the subtitle points to the skin quiz and the second error message
        // pair is shown. Otherwise the retake button is offered along with the default error pair.
        if (activity.disableRetakeButton) {
            activity.retakeSelfieLayout.setVisibility(View.GONE);
            activity.retakeSelfieDisabledLayout.setVisibility(View.VISIBLE);
            activity.loadingSubtitle.setText(activity.getString(R.string.take_the_skin_quiz));
            activity.showErrorMessage(activity.getString(R.string.skin_analyzer_result_error2), activity.getString(R.string.error2));
        } else {
            activity.retakeSelfieLayout.setVisibility(View.VISIBLE);
            activity.retakeSelfieDisabledLayout.setVisibility(View.GONE);
            activity.loadingSubtitle.setText(activity.getString(R.string.restart_experience));
            activity.showErrorMessage(activity.getString(R.string.skin_analyzer_error), activity.getString(R.string.error));
        }
        // The page name is always the over_all string, so every failure reported from here is
        // tracked against the overall page.
        String pageNo = activity.getString(R.string.over_all);
        activity.trackFailedAnalysis(statusCode, pageNo, apiResponse);
    }
}
