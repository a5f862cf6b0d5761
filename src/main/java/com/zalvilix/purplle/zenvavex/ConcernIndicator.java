/*
 * Draws a horizontal score bar with a gradient fill from the left edge to scorePercentage of the
 * width, ending in a narrow rounded marker, and a grey track for the rest. setScorePercentage
 * turns a 0-100 integer into that fraction and redraws. The gradient spans the full width, so the
 * fill colour at any point depends on its position rather than on the score.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public class ConcernIndicator extends View {
    /**
     * This is the fraction of the width covered by the fill. setScorePercentage keeps it in (0,
     * 1].
     */
    public float scorePercentage = 0.8f; // 0 to 1
    public final Paint paint;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final int[] gradientColors;
    public final float[] gradientPositions = {0.1f, 0.5f, 1.0f};
    public final float cornerRadius;
    public final float indicatorWidth;

    public ConcernIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = context.getResources().getDimension(R.dimen._2dp);
        indicatorWidth = context.getResources().getDimension(R.dimen._4dp);
        gradientColors = new int[]{
                ContextCompat.getColor(context, R.color.color_mild),
                ContextCompat.getColor(context, R.color.color_moderate),
                ContextCompat.getColor(context, R.color.primary_red_color_revamp)
        };
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LinearGradient linearGradient = new LinearGradient(
                0, 0, getMeasuredWidth(), 0,
                gradientColors, gradientPositions,
                Shader.TileMode.CLAMP
        );
        paint.setShader(linearGradient);
        // Example: with width 200, fraction 0.5 and an indicatorWidth of 8 pixels, the body runs
        // from x 0 to 92 and the marker from 92 to 100. The body is inset by cornerRadius at the
        // top and bottom, so the full-height marker stands taller.
        float progressWidth = (getMeasuredWidth() * scorePercentage) - indicatorWidth;
        rect.set(0, cornerRadius, progressWidth, getMeasuredHeight() - cornerRadius);
        path.addRect(rect, Path.Direction.CCW);
        canvas.drawPath(path, paint);

        //height
        rect.set(((getMeasuredWidth() * scorePercentage) - indicatorWidth), 0, getMeasuredWidth() * scorePercentage, getMeasuredHeight());
        // The marker is drawn with the gradient still set, so it takes the colour at its own
        // position.
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, paint);

        // The path is reset so that the grey track path holds only the segment right of the fill.
        path.reset();
        //full width
        rect.set(getMeasuredWidth() * scorePercentage, cornerRadius, getMeasuredWidth(), getMeasuredHeight() - cornerRadius);
        path.addRect(rect, Path.Direction.CCW);
        paint.setShader(null);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.divider_grey));
        canvas.drawPath(path, paint);

    }

    public void setScorePercentage(int percentage) {
        this.scorePercentage = percentage / 100f;
        if (this.scorePercentage <= 0) {
            // Example: 0 or -5 gives 0.025, so a sliver of fill stays visible, and 150 gives 1.
            this.scorePercentage = 0.025f;
        } else if (this.scorePercentage > 1) {
            this.scorePercentage = 1f;
        }
        invalidate();
    }
}
