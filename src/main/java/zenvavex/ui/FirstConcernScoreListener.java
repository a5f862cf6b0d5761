/*
 * Feeds each frame of a float animator into the first overall concern indicator.
 */
package zenvavex.ui;

import android.animation.ValueAnimator;
import android.util.Pair;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class FirstConcernScoreListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZenvaVexResultActivity activity;
    public final List<Pair<Integer, Integer>> scores;

    public FirstConcernScoreListener(ZenvaVexResultActivity activity, List<Pair<Integer, Integer>> scores) {
        this.activity = activity;
        this.scores = scores;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float currentFraction = (float) animator.getAnimatedValue();
        // Entry 0 is the first main concern's pair from ResultDataCallback, score percentage first
        // and colour resource id second; the cast needs the animator to yield Float values.
        activity.overallConcernIndicator1.setScore(currentFraction, scores.get(0).first, scores.get(0).second);
    }
}
