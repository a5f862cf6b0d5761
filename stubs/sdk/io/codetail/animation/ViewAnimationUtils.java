/*
 * Stand-in for CircularReveal's io.codetail.animation.ViewAnimationUtils (not served by the
 * registry): the platform's circular reveal, wrapped in the library's SupportAnimator.
 */
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
