/*
 * Per-frame step of a loading spinner that writes trim, arc and rotation values into a
 * LoadingSpinnerDrawable.ProgressRing and its drawable. In indeterminate mode it sets trimEnd and
 * rotation through a_2.a. Otherwise it grows the arc ends along two interpolators, turns the ring
 * a quarter per cycle and advances the drawable's overall rotation. The base values it starts from
 * are rolled forward by ProgressAnimationListener on each repeat.
 */
package com.zalvilix.purpllebase.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressAnimation extends Animation {
    public final LoadingSpinnerDrawable drawable;
    public final LoadingSpinnerDrawable.ProgressRing ring;

    /**
     * Constructor
     *
     * @param drawable The outer object using this animation.
     * @param ring The inner ring being animated.
     */
    public ProgressAnimation(LoadingSpinnerDrawable drawable, LoadingSpinnerDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        if (drawable.indeterminate) {
            // This is the next whole step above rotationBase in units of 0.8; a rotationBase of
            // 0.5 gives floor(0.625) + 1 = 1.
            float targetRotation = (float) (Math.floor(ring.rotationBase / 0.8F) + 1f);
            ring.trimEnd = (androidx.appcompat.graphics.drawable.a_2.a(ring.arcEndBase, ring.trimStart,
                    interpolatedTime, ring.trimStart));
            ring.invalidateRing();
            ring.rotation = (androidx.appcompat.graphics.drawable.a_2.a(targetRotation, ring.rotationBase,
                    interpolatedTime, ring.rotationBase));
            ring.invalidateRing();
        } else {
            float minArc =
                (float) Math.toRadians(ring.distance / (Math.PI * 2f * ring.circumference));
            float startTrim = ring.arcEndBase;
            float endTrim = ring.trimStart;
            float rotation = ring.rotationBase;

            // The 0.8 growth of endTrimCurrent is reduced by minArc, which is derived from
            // ring.distance over 2π times ring.circumference.
            float endTrimCurrent =
                startTrim + (0.8F - minArc) * LoadingSpinnerDrawable.startInterpolator.getInterpolation(
                    interpolatedTime);
            float startTrimCurrent =
                endTrim + 0.8F * LoadingSpinnerDrawable.endInterpolator.getInterpolation(interpolatedTime);
            // Each cycle turns the ring by 0.25 on top of rotationBase.
            float rotationCurrent = rotation + 0.25f * interpolatedTime;

            // If the two ends drift a full unit or more apart, endTrimCurrent is reset to half a
            // unit past startTrimCurrent.
            if (Math.abs(endTrimCurrent - startTrimCurrent) >= 1f) {
                endTrimCurrent = startTrimCurrent + 0.5f;
            }
            ring.arcEnd = (endTrimCurrent);
            ring.invalidateRing();

            ring.trimEnd = (startTrimCurrent);
            ring.invalidateRing();

            ring.rotation = (rotationCurrent);
            ring.invalidateRing();
            // rotationCount cycles from 0 to 4, so this spans 0 to 720 degrees over five repeats
            // without jumps. For example, a count of 2 at t 0.5 gives 288 + 72 = 360, and t 1 of
            // one cycle equals t 0 of the next.
            drawable.rotation = (drawable.rotationCount / 5.0F * 720.0F + interpolatedTime * 144.0F);
            drawable.invalidateSelf();
        }
    }
}
