/*
 * Draws a rounded score bar whose left part, up to progress of the width, takes colorRes, with the
 * rest in grey. setScore stores the score and a default percentage as fractions and redraws. A
 * percentage of -1 or a white colour means no score and draws a plain grey pill. When percentage
 * is at least 1, progress just under 1 and progress of 1 or more each have their own branch.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public class SkinAnalyserConcernScoreProgressIndicator extends View {
    public final Paint paint;
    public final RectF rect;

    public float progress = 0.1f;
    /**
     * The -1 value marks that setScore has not been called yet.
     */
    public float percentage = -1f;

    @ColorRes
    public int colorRes = R.color.white;

    public SkinAnalyserConcernScoreProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        rect = new RectF();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
    }

    public final void setScore(@FloatRange(from = 0.0, to = 100.0) float score, @IntRange(from = 0, to = 100) int defaultPercentage, @ColorRes int colorRes) {
        // Example: a score of 45 with a default of 100 gives progress 0.45 and percentage 1.0.
        this.progress = score / 100f;
        this.percentage = defaultPercentage / 100f;
        this.colorRes = colorRes;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (percentage == -1f || colorRes == R.color.white) { //No score
            paint.setColor(ContextCompat.getColor(getContext(), R.color.variant_oos_color));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rect, 10, 10, paint);
            return;
        } else if (percentage >= 1 && progress > 0.9f && progress < 1) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.variant_oos_color));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            rect.set(10, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rect, 10, 10, paint);

            paint.setColor(ContextCompat.getColor(getContext(), colorRes));
            //draw left semicircle
            rect.set(0, 0, 20, getMeasuredHeight());
            canvas.drawArc(rect, 90, 180, false, paint);
            //draw left rect
            rect.set(10, 0, getMeasuredWidth() * progress, getMeasuredHeight());
            canvas.drawRect(rect, paint);
            return;
        } else if (percentage >= 1 && progress >= 1) {
            paint.setColor(ContextCompat.getColor(getContext(), colorRes));
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rect, 10, 10, paint);
            return;
        }

        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        //draw left semicircle
        rect.set(0, 0, 20, getMeasuredHeight());
        canvas.drawArc(rect, 90, 180, false, paint);

        //draw left rect
        if (getMeasuredWidth() * progress > 10) {
            // Example: width 300 and progress 0.5 give colour from 10 to 150 and grey from 150 to
            // 290. Progress 0.02 gives 6, so only the cap is coloured and grey starts at 10.
            rect.set(10, 0, Math.min(getMeasuredWidth() * progress, getMeasuredWidth() - 10), getMeasuredHeight());
            canvas.drawRect(rect, paint);
        }

        paint.setColor(ContextCompat.getColor(getContext(), R.color.variant_oos_color));
        //draw right rect
        if (getMeasuredWidth() * progress < getMeasuredWidth() - 10) {
            rect.set(Math.max((getMeasuredWidth() * progress), 10), 0, getMeasuredWidth() - 10, getMeasuredHeight());
            canvas.drawRect(rect, paint);
        }

        //draw right semicircle
        rect.set(getMeasuredWidth() - 20, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawArc(rect, 270, 180, false, paint);
    }
}
