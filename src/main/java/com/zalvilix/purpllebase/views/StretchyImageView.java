/*
 * Measures an image view so its width is whatever the parent offers and its height keeps the
 * drawable's aspect ratio, falling back to normal image measuring when there is no drawable with a
 * positive intrinsic size.
 */
package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image as wide as its parent, its height following the picture's proportions. */
public class StretchyImageView extends AppCompatImageView {
    public StretchyImageView(Context context) {
        super(context);
    }

    public StretchyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates: a width of 1080 with a 400x300 drawable gives 1080*300/400 =
            // 810. The spec's size is used whatever its mode.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
