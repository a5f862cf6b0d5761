/*
 * Draws a pulse as two concentric circles, a filled disc of size radius and a stroked ring of size
 * strokeRadius, both redrawn from those fields on every draw. A bounds change sets the full size,
 * half the shorter side, as the end value of radiusAnimator and strokeAnimator. Showing resets
 * both sizes and repeatCount, then starts showAnimator at once and hideAnimator after a quarter of
 * duration; hiding cancels both sets and resets the same state. The listener classes in this
 * package read repeatCount, repeatLimit, isVisible() and the two sets to decide whether another
 * pulse runs.
 */
package app.tooltip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CirclePulseDrawable extends Drawable {

    public long duration;
    public int maxRadius;
    public int inset;

    public float radius;
    public float strokeRadius;

    public Paint fillPaint;
    public Paint strokePaint;

    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public ObjectAnimator radiusAnimator;
    public ObjectAnimator strokeAnimator;
    public int repeatCount;
    public int repeatLimit;
    /**
     * True from a show until the next reset; it lets a show with restart false leave a pulse
     * already in progress alone.
     */
    public boolean running;

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The centre is the bounds' width and height halved with integer division, so a 97 by 97
        // box centres at 48,48.
        canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, this.radius, this.fillPaint);
        canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, this.strokeRadius, this.strokePaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The halving is integer division done before the float widening: bounds 97 by 81 give 40,
        // not 40.5.
        float fMin = Math.min(rect.width(), rect.height()) / 2;
        this.radius = fMin;
        this.radiusAnimator.setFloatValues(0.0f, fMin);
        this.strokeAnimator.setFloatValues(0.0f, this.radius);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return 96;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return 96;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean setVisible(boolean z, boolean z2) {
        // The result is the superclass's answer, true when visibility actually changed, and is
        // returned on every path.
        boolean z3 = super.setVisible(z, z2);
        if (z) {

            // A show with restart false while a pulse is running keeps that pulse and only reports
            // the visibility change.
            if (!z2 && this.running) {
                return z3;
            }
            this.showAnimator.cancel();
            this.hideAnimator.cancel();
            this.repeatCount = 0;
            this.running = false;
            this.strokeRadius = 0.0f;
            invalidateSelf();
            this.radius = 0.0f;
            invalidateSelf();
            this.repeatCount = 0;
            this.running = true;
            this.showAnimator.start();
            // The ring lags by a quarter of duration, truncated to whole milliseconds: duration
            // 400 gives 100 ms, 402 gives 100 ms.
            this.hideAnimator.setStartDelay((long) (this.duration * 0.25d));
            this.hideAnimator.start();
        } else {
            this.showAnimator.cancel();
            this.hideAnimator.cancel();
            this.repeatCount = 0;
            this.running = false;
            this.strokeRadius = 0.0f;
            invalidateSelf();
            this.radius = 0.0f;
            invalidateSelf();
        }
        return z3;
    }
}
