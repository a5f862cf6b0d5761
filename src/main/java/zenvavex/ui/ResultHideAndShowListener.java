/*
 * Listener that, once the watched animation ends, hides the activity's guide animation and then
 * shows the concern results for the stored type and list. Its start, repeat and cancel callbacks
 * do nothing.
 */
package zenvavex.ui;

import android.animation.Animator;
import android.view.View;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class ResultHideAndShowListener implements Animator.AnimatorListener {
    public final ZenvaVexResultActivity activity;
    public final List concernList;
    public final String concernType;

    public ResultHideAndShowListener(ZenvaVexResultActivity zenvaVexResultActivity, List list, String str) {
        this.activity = zenvaVexResultActivity;
        this.concernList = list;
        this.concernType = str;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        // Hidden with GONE, so the guide takes no space. This also runs after a cancel, since
        // Android calls onAnimationEnd then too.
        zenvaVexResultActivity.guideAnimation.setVisibility(View.GONE);
        // This runs after the guide is set to GONE, so the results are shown only once the guide
        // no longer occupies the layout.
        zenvaVexResultActivity.showConcernResults(this.concernType, this.concernList);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
