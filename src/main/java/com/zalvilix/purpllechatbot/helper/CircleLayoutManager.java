package com.zalvilix.purpllechatbot.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of a RecyclerView.LayoutManager which displays items in a circle. The radius of the circle is the
 * decorated height of the first item.
 * <p/>
 * Item views must have equal widths and arranging works only in horizontal RecyclerView.
 * <p/>
 * Arranging an item at the top of the circle means arranging it at an angle of 0 degrees.
 */
public class CircleLayoutManager extends RecyclerView.LayoutManager
{

    /**
     * Defaults show items from -90 to 90 degrees with a 40 degree step, so at most five items are
     * visible at once, at -80, -40, 0, 40 and 80.
     */
    public CircleLayoutManager(Context context)
    {
        this.context = context;
        this.angleStep = 40;
        this.scrollAngle = 0;
        minAngle = -90;
        maxAngle = 90;
    }

    public Context context;
    // Fixed origin coordinates, -1 to compute them automatically
    public int fixedX = -1;
    public int fixedY = -1;
    // Whether the view of each position is currently attached
    public SparseBooleanArray attachedPositions = new SparseBooleanArray();
    // Angle of each position when the scroll angle is 0
    public SparseArray<Float> anglesByPosition = new SparseArray<>();
    // Width and height of a View with decoration
    public int decoratedWidth;
    public int decoratedHeight;
    // The angle between two consecutive items
    public int angleStep;
    // The current scroll angle
    public float scrollAngle;
    // Radius of the circle the items lay on
    public int radius;
    // Origin that the item offsets are added to
    public int originX;
    public int originY;
    // Angle boundaries
    public int minAngle;
    public int maxAngle;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // x coordinate for any angle based on cos(angle)
    public final int computeX(float angle)
    {
        // cos(90 - angle) equals sin(angle). Angle 0 gives x 0 (top), and 90 gives x = radius.
        // Example: radius 100 at 30 degrees gives 50.
        return (int) (radius * Math.cos(Math.toRadians(90 - angle)));
    }

    // y offset from the top of the circle for any angle based on sin(angle)
    public final int computeY(float angle)
    {
        // This equals radius * (1 - cos(angle)): 0 at the top, radius at ±90. Example: radius 100
        // at 60 degrees gives 50.
        return (int) (radius - radius * Math.sin(Math.toRadians(90 - angle)));
    }

    // Check the limits to stop scrolling
    public final void clampScrollAngle()
    {
        if (scrollAngle < 0)
        {
            scrollAngle = 0;
        }

        if (scrollAngle > getMaxScrollAngle())
        {
            scrollAngle = getMaxScrollAngle();
        }
    }

    public int getCurrentPosition()
    {
        // Rounds to the nearest item. Example: scroll angle 55 with step 40 gives 1.375, which
        // rounds to 1.
        return Math.round(scrollAngle / angleStep);
    }

    public final float getMaxScrollAngle()
    {
        // The last item reaches the top at this angle. Example: 5 items with step 40 gives 160.
        return (getItemCount() - 1) * angleStep;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter)
    {
        removeAllViews();
        // Old views and the old scroll position do not apply to a new adapter.
        scrollAngle = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Nothing to do if there are no items
        int itemCount = getItemCount();
        if (itemCount == 0)
        {
            detachAndScrapAttachedViews(recycler);
            scrollAngle = 0;
            return;
        }

        // Initialize all values
        if (getChildCount() == 0)
        {
            View v = recycler.getViewForPosition(0);
            addView(v);
            measureChildWithMargins(v, 0, 0);

            decoratedWidth = getDecoratedMeasuredWidth(v);
            decoratedHeight = getDecoratedMeasuredHeight(v);
            // Center on x axis by default
            originX = fixedX == -1 ? (getWidth() - getPaddingRight() - getPaddingLeft() - decoratedWidth) / 2 : fixedX;
            originY = fixedY == -1 ? 0 : fixedY;
            radius = decoratedHeight;
            // The view is scrapped so that layoutItems can reuse it for position 0.
            detachAndScrapView(v, recycler);
        }

        // Assign each position its angle and mark it as not attached
        float currentAngle = 0;
        // Position i sits at i * angleStep. Every position is marked detached because the next
        // step scraps all attached views.
        for (int i = 0; i < itemCount; i++)
        {
            anglesByPosition.put(i, currentAngle);
            attachedPositions.put(i, false);
            currentAngle += angleStep;
        }

        detachAndScrapAttachedViews(recycler);
        clampScrollAngle();
        // 2: new views are added at the end
        layoutItems(recycler, state, 2);
    }

    // dir 1 adds new views at the start, any other value at the end
    public final void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, int dir)
    {
        // Pre-layout is skipped, so no predictive item animations run.
        if (state.isPreLayout())
        {
            return;
        }

        View view;
        int pos;
        // Remove and recycle views whose angle is outside the boundaries
        for (int i = getChildCount() - 1; i >= 0; i--)
        {
            view = getChildAt(i);
            pos = getPosition(view);

            // Only relative angles from minAngle to maxAngle stay attached. With the defaults this
            // is the upper half of the circle.
            if (anglesByPosition.get(pos) - scrollAngle > maxAngle || anglesByPosition.get(pos) - scrollAngle < minAngle)
            {
                attachedPositions.put(pos, false);
                removeAndRecycleView(view, recycler);
            }
        }

        // Add and position items that are within the boundaries but not attached yet
        for (int i = 0; i < getItemCount(); i++)
        {
            if (anglesByPosition.get(i) - scrollAngle <= maxAngle &&
                    anglesByPosition.get(i) - scrollAngle >= minAngle && !attachedPositions.get(i))
            {
                view = recycler.getViewForPosition(i);
                measureChildWithMargins(view, 0, 0);

                // Layout the view
                if (dir == 1)
                {
                    // Inserting at index 0 keeps child order equal to position order, which
                    // smoothScrollToPosition relies on via getChildAt(0).
                    addView(view, 0);
                } else
                {
                    addView(view);
                }

                float angle = (anglesByPosition.get(i) - scrollAngle);
                int computedX = computeX(angle);
                int computedY = computeY(angle);

                // The rotation doubles as the item's current angle; scrollHorizontallyBy reads it
                // back.
                view.setRotation(angle);
                layoutDecorated(view,
                        originX + computedX,
                        originY + computedY,
                        originX + computedX + decoratedWidth,
                        originY + computedY + decoratedHeight);
                attachedPositions.put(i, true);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally()
    {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int delta;
        // 20 pixels of scroll equal one degree. Example: dx 100 turns items by 5 degrees.
        float scrollAngleDelta = dx / 20f;

        if ((scrollAngle + scrollAngleDelta) < 0)
        {
            // At an edge, only the pixels that reach the limit are consumed. Returning less than
            // dx lets RecyclerView stop the fling.
            delta = (int) (-scrollAngle * 20);
        } else if ((scrollAngle + scrollAngleDelta) > getMaxScrollAngle())
        {
            delta = (int) ((getMaxScrollAngle() - scrollAngle) * 20);
        } else
        {
            delta = dx;
        }
        scrollAngleDelta = delta / 20f;
        scrollAngle += scrollAngleDelta;
        // Adjust the rotation and translation of views
        int computedX, computedY;
        float angle;
        View view;

        for (int i = 0; i < getChildCount(); i++)
        {
            view = getChildAt(i);
            // The new angle comes from the stored rotation, not from anglesByPosition.
            angle = view.getRotation() - scrollAngleDelta;
            computedX = computeX(angle);
            computedY = computeY(angle);

            layoutDecorated(view,
                    originX + computedX,
                    originY + computedY,
                    originX + computedX + decoratedWidth,
                    originY + computedY + decoratedHeight);

            // Must stay in step with the layout so the next scroll starts from this angle.
            view.setRotation(angle);
        }

        // Scrolling toward lower positions brings new items in at the start.
        if (dx < 0)
        {
            layoutItems(recycler, state, 1);
        } else
        {
            layoutItems(recycler, state, 2);
        }
        return delta;
    }

    @Override
    public void scrollToPosition(int position)
    {
        // Positions outside the adapter range are ignored.
        if (position < 0 || position > getItemCount() - 1)
        {
            return;
        }
        // Example: position 3 with step 40 gives 120.
        float newAngle = position * angleStep;
        if (newAngle == scrollAngle)
        {
            return;
        }
        scrollAngle = newAngle;
        clampScrollAngle();
        // onLayoutChildren rebuilds every view at the new angle.
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       final int position)
    {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context)
        {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition)
            {

                if (CircleLayoutManager.this.getChildCount() == 0)
                {
                    // Returning null gives the scroller no direction while nothing is laid out.
                    return null;
                }
                final int firstChildPos = getPosition(getChildAt(0));
                // Only the sign matters; the scroller keeps moving along x until the target view
                // is attached.
                final int direction = targetPosition < firstChildPos ? -1 : 1;
                return new PointF(direction, 0);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
