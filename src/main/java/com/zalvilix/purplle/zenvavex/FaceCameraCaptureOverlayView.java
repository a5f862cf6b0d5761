/*
 * Draws a dashed, rounded rectangle outline as a framing guide. Its colour comes from the view's
 * first styleable attribute, with white as the default.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public class FaceCameraCaptureOverlayView extends View {

    public final Paint paint = new Paint();
    public final RectF rect = new RectF();

    public FaceCameraCaptureOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is inset one eighth of the width on each side and spans 10% to 65% of the
        // height. For an 800x1600 view that is x 100 to 700 and y 160 to 1040.
        rect.set(getMeasuredWidth() / 8f, getMeasuredHeight() * 0.1f, getMeasuredWidth() - (getMeasuredWidth() / 8f), getMeasuredHeight() * 0.65f);
        canvas.drawRoundRect(rect, 40f, 40f, this.paint);
    }

    public FaceCameraCaptureOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaceCameraCaptureOverlayView, defStyleAttr, 0);
        paint.setColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.white)));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setPathEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // The TypedArray is recycled once the colour has been read and must not be used after
        // this.
        typedArray.recycle();
    }
}
