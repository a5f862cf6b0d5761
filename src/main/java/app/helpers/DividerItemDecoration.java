/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves space above
 * each item after the first, and onDrawOver paints the divider into that space after the children
 * are drawn. The constructor fixes overrideSize at -1 and orientation at vertical, so the
 * intrinsic-height paths are the ones taken. The other branches size by overrideSize or place
 * dividers to the left of items.
 */
package app.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ItemDecoration that draws a divider above every item except the first.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Passed to obtainStyledAttributes so that index 0 of the result holds the theme's
     * android:listDivider drawable.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public final Drawable divider;

    public final int orientation;

    public final int overrideSize;

    /**
     * An alpha of 180 out of 255 makes the divider partly transparent. The TypedArray is recycled
     * as soon as the drawable has been read.
     */
    public DividerItemDecoration(Context context) {
        overrideSize = -1;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        divider.setAlpha(180);
        styledAttributes.recycle();
        orientation = LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null) {
            return;
        }
        // Layout position 0 is the first item, and it gets no gap above it.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // -1 means no override is set, so the drawable's own size is used.
            if (overrideSize != -1) {
                outRect.top = overrideSize;
                return;
            }
            outRect.top = divider.getIntrinsicHeight();

        } else {
            if (overrideSize != -1) {
                outRect.left = overrideSize;
                return;
            }
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (divider == null) {
            super.onDrawOver(canvas, parent, state);
            return;
        }

        int left;
        int right;
        int bottom;
        int top;

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The divider spans the parent's width inside its horizontal padding.
            left = parent.getPaddingLeft();
            right = (parent.getWidth() - parent.getPaddingRight());

            final int childCount = parent.getChildCount();
            // Starting at index 1 skips the first child currently attached to the parent.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (overrideSize != -1) {
                    // Here bottom holds the divider's thickness, not a coordinate.
                    bottom = overrideSize;
                } else {
                    bottom = divider.getIntrinsicHeight();
                }

                // Example: child top 120, topMargin 8, divider height 2 gives a divider from 110
                // to 112.
                top = child.getTop() - params.topMargin - bottom;

                divider.setBounds(left, top, right, top + bottom);
                divider.draw(canvas);
            }
        } else {
            top = parent.getPaddingTop();
            bottom = (parent.getHeight() - parent.getPaddingBottom());

            final int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (overrideSize != -1) {
                    right = overrideSize;
                } else {
                    right = divider.getIntrinsicWidth();
                }

                // The thickness is not subtracted here, so the divider starts at the child's outer
                // left edge and runs right by the width held in right. For example, child left
                // 100, leftMargin 4 and width 2 give bounds 96 to 98.
                left = child.getLeft() - params.leftMargin;

                divider.setBounds(left, top, left + right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
