/*
 * Draws a text range with a linear gradient shader as a replacement span, so the gradient fills
 * only the characters the span covers. getSize gives the layout the width, and draw paints the
 * text at the baseline it is given.
 */
package app.notification;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GradientSpan extends ReplacementSpan {
    public final LinearGradient gradient;

    public GradientSpan(LinearGradient gradient) {
        this.gradient = gradient;
    }
    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setShader(this.gradient);
        canvas.drawText(charSequence, start, end, x, y, paint);
        // Clearing the shader afterwards keeps the shared Paint from colouring text drawn after
        // this span.
        paint.setShader(null);
    }

    @Override
    public final int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // The width is the measured text width truncated to int; the font metrics are left
        // untouched, so line height follows the surrounding text.
        return (int) paint.measureText(charSequence, start, end);
    }

}
