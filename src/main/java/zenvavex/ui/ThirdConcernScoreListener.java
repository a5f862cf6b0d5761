/*
 * Feeds each frame of a float animator into the third overall concern indicator.
 */
package zenvavex.ui;

import android.animation.ValueAnimator;
import android.util.Pair;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class ThirdConcernScoreListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZenvaVexResultActivity activity;
    public final List<Pair<Integer, Integer>> scores;

    public ThirdConcernScoreListener(ZenvaVexResultActivity activity, List<Pair<Integer, Integer>> scores) {
        this.activity = activity;
        this.scores = scores;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float currentFraction = (float) animator.getAnimatedValue();
        // Reads entry 2, so the list needs three pairs; ResultDataCallback adds one per main
        // concern, up to three, each holding a score percentage and colour resource id.
        activity.overallConcernIndicator3.setScore(currentFraction, scores.get(2).first, scores.get(2).second);
    }
}
