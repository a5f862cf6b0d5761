/*
 * Draws one dot per item of a RecyclerView or page of a ViewPager, and fills the dot at index
 * current. setup or setViewPager sets count and current, then registers a listener that updates
 * them. Count drives both the measured size and the dot positions, while current only picks the
 * paint.
 */
package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** Page dots under a horizontal list or a pager; the dot of the first visible item is filled. */
public class CircularIndicatorView extends View {
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public CircularIndicatorView(Context context) {
        this(context, null);
    }

    public CircularIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3dp radius in pixels, for example 9 at density 3.
        radius = 3 * getResources().getDisplayMetrics().density;
        activePaint.setColor(Color.DKGRAY);
        inactivePaint.setColor(Color.LTGRAY);
    }

    /** Follows the list: one dot per item, the first visible one filled. */
    public void setup(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        current = 0;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int newCount = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                // A new item count changes the measured width, so a layout pass is requested, not
                // just a redraw.
                if (newCount != count) {
                    count = newCount;
                    requestLayout();
                }
                // When nothing is visible the position is -1, and max holds the index at 0.
                current = Math.max(0, layoutManager.findFirstVisibleItemPosition());
                invalidate();
            }
        });
        requestLayout();
    }

    /** Follows the pager: one dot per page, the current one filled. */
    public void setViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a cell four radii wide, so 5 dots at radius 9 need 180 px plus padding.
        int width = (int) (count * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        // Centres the row: at width 200 with 5 dots and step 36, start is 10 + 18 = 28.
        float start = (getWidth() - count * step) / 2f + step / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
