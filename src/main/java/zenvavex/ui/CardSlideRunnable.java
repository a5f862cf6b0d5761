/*
 * Slides the overall result card upward and chains the next result animation onto the slide. On
 * its first run it measures the card and the visible content area, caches the card height in the
 * activity's overlayMarginPx and orients the other-concern arrow. Each run then derives a negative
 * Y translation from that cached height, a 40 dp margin and a per-position offset, and animates
 * the card there with a ResultAnimationChain listener holding the translation and score pairs.
 */
package zenvavex.ui;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.List;

public final class CardSlideRunnable implements Runnable {
    public final ZenvaVexResultActivity activity;
    public final int position;
    public final long duration;
    public final List<Pair<Integer, Integer>> scores;

    public CardSlideRunnable(ZenvaVexResultActivity activity, int position, long duration, List<Pair<Integer, Integer>> scores) {
        this.activity = activity;
        this.position = position;
        this.duration = duration;
        this.scores = scores;
    }

    @Override
    public void run() {
        int translateUp;
        // -1 marks the card height as not yet measured, so this block runs only while the cached
        // value is still -1; later runs reuse the stored height.
        if (activity.overlayMarginPx == -1) {
            activity.overlayMarginPx = activity.overallResultCard.getHeight();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            TypedValue typedValue = new TypedValue();
            int actionBarSize = 0;
            if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
            }
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The top of the visible display frame is taken as the status bar height; content
            // height is screen height minus it and the action bar size, which stays 0 when the
            // theme does not resolve actionBarSize.
            int statusBarHeight = rectangle.top;
            int contentHeight = screenHeight - actionBarSize - statusBarHeight;
            // Compare the card's expanded height with the visible content height
            int expandedHeight = activity.overlayMarginPx + KeyboardUtils.dpToPx(196);
            // If the card plus 196 dp fits in the content height the arrow keeps rotation 0;
            // otherwise it gets the down-arrow drawable turned 270 degrees.
            if (expandedHeight < contentHeight) {
                activity.otherConcernArrow.setRotation(0);
            } else {
                activity.otherConcernArrow.setBackgroundResource(R.drawable.ic_down_arrow);
                activity.otherConcernArrow.setRotation(270);
            }
        }
        activity.getApplicationContext();
        int baseMargin = KeyboardUtils.dpToPx(40);
        // Position 0 rises by card height plus 40 dp; positions 1 and 2 add 65 or 114 dp, and any
        // other value, negatives included, adds 166 dp. E.g. a 600 px card with dpToPx giving 228
        // and 80 puts position 2 at -908.
        if (this.position == 0) {
            translateUp = -(activity.overlayMarginPx + baseMargin);
        } else {
            int offset = 0;
            switch (this.position) {
                case 1:
                    offset = KeyboardUtils.dpToPx(65);
                    break;
                case 2:
                    offset = KeyboardUtils.dpToPx(114);
                    break;
                default:
                    offset = KeyboardUtils.dpToPx(166);
            }
            translateUp = -(activity.overlayMarginPx + offset + baseMargin);
        }
        // The slide starts from the activity's current scoreProgress, not from 0, and accelerates
        // toward translateUp over duration.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(activity.findViewById(R.id.overall_result_card), View.TRANSLATION_Y, activity.scoreProgress, translateUp);
        slideAnimator.setDuration(duration);
        slideAnimator.setInterpolator(new AccelerateInterpolator());
        slideAnimator.addListener(new ResultAnimationChain(activity, translateUp, scores));
        slideAnimator.start();
    }
}
