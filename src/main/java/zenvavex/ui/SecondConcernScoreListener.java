/*
 * Feeds each frame of a float animator into the second overall concern indicator.
 */
package zenvavex.ui;

import android.animation.ValueAnimator;
import android.util.Pair;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class SecondConcernScoreListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZenvaVexResultActivity activity;
    public final List<Pair<Integer, Integer>> scores;

    public SecondConcernScoreListener(ZenvaVexResultActivity activity, List<Pair<Integer, Integer>> scores) {
        this.activity = activity;
        this.scores = scores;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float currentFraction = (float) animator.getAnimatedValue();
        // Reads entry 1, so the list needs at least two pairs; ResultDataCallback adds one per
        // main concern, up to three, each holding a score percentage and colour resource id.
        activity.overallConcernIndicator2.setScore(currentFraction, scores.get(1).first, scores.get(1).second);
    }
}
