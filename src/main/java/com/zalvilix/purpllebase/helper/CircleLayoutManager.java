/*
 * RecyclerView layout manager that scrolls horizontally by turning pixel drags into degrees. Each
 * attached child moves along a circle whose radius is the item height and is rotated to match.
 * onLayoutChildren measures the first item to fix size and radius. scrollHorizontallyBy converts
 * dx to degrees, limits it to the allowed range and repositions the children. The accumulated
 * angle resets on adapter change, empty data and scrollToPosition.
 */
package com.zalvilix.purpllebase.helper;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CircleLayoutManager extends RecyclerView.LayoutManager {

    public int radius;
    public int itemWidth;
    public int itemHeight;

    /**
     * Accumulated scroll angle in degrees, which clampScrollOffset holds between 0 and
     * getMaxScrollOffset().
     */
    public float scrollOffset;
    /**
     * Pixels of drag per degree of rotation: a dx of 40 turns the children by 2 degrees.
     */
    private final static float SCROLL_DEGREES = 20f;

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int getMaxScrollOffset() {
        getItemCount();
        return 0;
    }

    /**
     * Pins scrollOffset into the range from 0 to getMaxScrollOffset(), so a negative offset
     * becomes 0.
     */
    public void clampScrollOffset() {
        if (scrollOffset < 0)
            scrollOffset = 0;
        else if (scrollOffset > getMaxScrollOffset())
            scrollOffset = getMaxScrollOffset();
    }

    public void checkLayoutState(RecyclerView.State state) {
        if (!state.isPreLayout()) {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                getPosition(child);
                throw null;
            } else {
                if (getItemCount() > 0) {
                    throw null;
                }
            }
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter,
                                 RecyclerView.Adapter newAdapter) {
        // Views from the previous adapter are dropped and the angle starts over at 0.
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        if (getChildCount() == 0) {
            // Only adapter item 0 is measured, and every item is treated as having its decorated
            // size. The view is scrapped right after so the recycler can reuse it.
            View measure = recycler.getViewForPosition(0);
            addView(measure);
            measureChildWithMargins(measure, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(measure);
            itemHeight = getDecoratedMeasuredHeight(measure);
            radius = itemHeight;

            detachAndScrapView(measure, recycler);
        }

        if (getItemCount() > 0) {
            throw null;
        }

        detachAndScrapAttachedViews(recycler);

        clampScrollOffset();
        checkLayoutState(state);
    }

    @Override
    public int scrollHorizontallyBy(int dx,
                                    RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // The angle the offset would reach: with scrollOffset 1 and dx -40, leftDeg is -1.
        float leftDeg = dx / SCROLL_DEGREES + scrollOffset;
        int consumed;

        if (leftDeg < 0) {
            // Consumes just enough to reach 0: continuing the example, -1 × 20 gives -20 pixels,
            // so the offset lands exactly on 0.
            consumed = (int) (-scrollOffset * SCROLL_DEGREES);
        } else if (leftDeg > getMaxScrollOffset()) {
            consumed = (int) ((getMaxScrollOffset() - scrollOffset) * SCROLL_DEGREES);
        } else {
            consumed = dx;
        }

        // Converts the consumed pixels back to degrees, so the offset and the children move by
        // what was actually consumed rather than by the requested dx.
        float scrollDeg = consumed / SCROLL_DEGREES;
        scrollOffset += scrollDeg;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rotation accumulates on each view itself rather than being recomputed from its
            // adapter position.
            float rotation = child.getRotation() - scrollDeg;

            // Places the child on a circle centred at (0, radius): rotation 0 gives (0, 0), and
            // rotation 90 gives (radius, radius).
            int x = (int) (radius * Math.cos(Math.toRadians(90f - rotation)));
            int y = (int) (radius - radius * Math.sin(Math.toRadians(90f - rotation)));

            layoutDecorated(child, x, y, x + itemWidth, y + itemHeight);
            child.setRotation(rotation);
        }

        if (dx < 0) {
            checkLayoutState(state);
            return consumed;
        } else {
            checkLayoutState(state);
            return consumed;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Any valid position resets the angle to 0 and requests a layout. Out-of-range positions
        // are ignored, and nothing happens when the offset is already 0.
        if (position >= 0 && position <= getItemCount() - 1) {
            if (0 != scrollOffset) {
                scrollOffset = 0;
                clampScrollOffset();
                requestLayout();
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                if (CircleLayoutManager.this.getChildCount() == 0) {
                    return null;
                }
                int firstChildPos = getPosition(getChildAt(0));
                // Aims backwards along x when the target comes before the first attached child's
                // adapter position, and forwards otherwise. Null is returned when no child is
                // attached.
                int direction = targetPosition < firstChildPos ? -1 : 1;
                return new PointF(direction, 0);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
