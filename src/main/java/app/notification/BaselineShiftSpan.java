/*
 * Shifts text vertically by a fraction of the font ascent, applying the same change when drawing
 * and when measuring.
 */
package app.notification;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {

    public double scale;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // ascent() is negative, so with ascent -20 and scale 0.5 the shift grows by 10.
        textPaint.baselineShift -= (int) (textPaint.ascent() * scale);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift -= (int) (textPaint.ascent() * scale);
    }
}
