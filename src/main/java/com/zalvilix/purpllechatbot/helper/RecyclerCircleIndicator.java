/*
 * Draws one dot per page of an attached RecyclerView, in a row or a column, with a filled dot on
 * the current page. setRecyclerView attaches a scroll listener that sets currentPage and
 * restoredPage from the layout manager's visible positions and then calls invalidate. onDraw reads
 * getItemCount and those fields to place the dots. The page count equals the adapter's item count
 * unless the first child has view type 4, which puts three items on each page. The constructor
 * reads styling from CirclePageIndicator attributes, and SavedState keeps the current page across
 * view recreation.
 */
package com.zalvilix.purpllechatbot.helper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.viewpagerindicator.R;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

public class RecyclerCircleIndicator extends View {

    /**
     * Dot radius in pixels. It sets both the dot size and the spacing: centres are 4 * radius
     * apart in onDraw and measureWidth.
     */
    private float radius;
    private final Paint pagePaint;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private int orientation;
    /**
     * Index of the page the filled dot sits on. The scroll listener and onRestoreInstanceState
     * write it, and onSaveInstanceState stores it.
     */
    private int currentPage;
    /**
     * onDraw reads this copy of currentPage in snap mode. Every place that writes currentPage also
     * writes this field.
     */
    private int restoredPage;
    private float pageOffset;
    private boolean centered;
    private boolean snap;

    private RecyclerView recyclerView;
    /**
     * Kept so that setRecyclerView can remove this listener from a previous RecyclerView before
     * attaching to a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Touch tracking state for onTouchEvent. lastTouchX and activePointerId follow the active
     * finger, and isDragging stays set once horizontal movement passes touchSlop.
     */
    private int touchSlop;
    private float lastTouchX;
    private int activePointerId;
    private boolean isDragging;

    public RecyclerCircleIndicator(Context context) {
        this(context, null);
    }

    public RecyclerCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    /**
     * The shorter constructors pass vpiCirclePageIndicatorStyle as the default style. Values come
     * from the XML attributes first, then from that style, then from the resource defaults loaded
     * below.
     */
    public RecyclerCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPage = 0;
        lastTouchX = -1;
        activePointerId = MotionEvent.INVALID_POINTER_ID;


        // In the layout editor the constructor stops here, so the paints keep their default
        // colours and radius stays 0. onDraw still draws nothing because no RecyclerView is
        // attached.
        if (isInEditMode()) return;

        Resources res = getResources();
        //Load defaults from resources
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, defaultCentered);
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, defaultOrientation);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, defaultStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, defaultSnap);

        Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        // Recycled only after every attribute, including the background drawable, has been read,
        // since a recycled TypedArray must not be read again.
        a.recycle();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Paging touch slop in pixels, scaled for screen density. onTouchEvent compares horizontal
        // movement against it.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    /**
     * Only HORIZONTAL and VERTICAL are accepted. requestLayout is used instead of invalidate
     * because onMeasure swaps width and height for VERTICAL.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a RecyclerView is attached, and nothing is drawn while the page
        // count is 0.
        if (recyclerView == null) return;
        final int count = getItemCount();
        if (count == 0) return;

        //Calculate views bounds
        int paddingLeft, paddingTop, paddingRight, availableWidth;
        // For VERTICAL the axes swap: availableWidth holds the height, the left and right paddings
        // become top and bottom, and paddingTop holds the left padding. The same maths then lays
        // the dots down a column.
        if (orientation == HORIZONTAL) {
            availableWidth = getWidth();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
        } else {
            availableWidth = getHeight();
            paddingLeft = getPaddingTop();
            paddingRight = getPaddingBottom();
            paddingTop = getPaddingLeft();
        }

        //Measure the width
        final float shortOffset = paddingTop + radius;
        // longOffset is the first dot's centre on the main axis. shortOffset centres every dot on
        // the cross axis, one radius in from the padding.
        float longOffset = paddingLeft + radius;
        if (centered) {
            // Example: width 200, no padding, radius 5 and 4 pages give 5 + 100 - 40 = 65, so the
            // centres fall at 65, 85, 105 and 125.
            longOffset += ((availableWidth - paddingLeft - paddingRight) / 2.0f) - ((count * radius * 4) / 2.0f);
        }

        float dX;
        float dY;
        float pageFillRadius = radius;
        // The outline is centred on radius, so the fill shrinks by half the stroke width to sit
        // inside it. Radius 5 with stroke 2 gives a fill radius of 4.
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        //Draw stroked circles
        for (int iLoop = 0; iLoop < count; iLoop++) {
            // Each dot lies 4 * radius further along than the one before, which is 20 px for
            // radius 5.
            float drawLong = longOffset + (iLoop * radius * 4);
            if (orientation == HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, pagePaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, strokePaint);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx;
        // restoredPage follows currentPage on scroll and on restore, so in snap mode the marker
        // ignores pageOffset.
        if (snap) {
            cx = restoredPage;
        } else {
            cx = currentPage;
        }
        if (!snap) {
            cx += pageOffset;
        }
        // Turns the page index into a distance. Page 2 with radius 5 puts the marker 40 px past
        // the first dot's centre.
        cx *= radius * 4;
        float bigCX = longOffset + cx;
        if (orientation == HORIZONTAL) {
            dX = bigCX;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = bigCX;
        }

        // Drawn last and at full radius, so the marker covers both the page dot and its outline.
        canvas.drawCircle(dX, dY, radius, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the base View handles the event, for example because the view is clickable, no
        // tracking is done here.
        if (super.onTouchEvent(ev)) return true;
        // With no RecyclerView or an empty adapter the event is declined, so the rest of the
        // gesture is not delivered to this view.
        if ((recyclerView == null) || (recyclerView.getAdapter().getItemCount() == 0)) return false;

        // Masking removes the pointer index bits so that ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match their cases.
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                // The active finger is looked up by id because its index can change as other
                // fingers go down or up.
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float deltaX = x - lastTouchX;

                if (!isDragging) {
                    // isDragging latches: once movement passes touchSlop it stays true, and
                    // smaller movement leaves it unchanged.
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                lastTouchX = MotionEventCompat.getX(ev, index);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to another finger: index 1 if
                    // the lifted finger was index 0, otherwise index 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // Read after the pointer switch, so the next ACTION_MOVE measures from the new
                // active finger's position.
                lastTouchX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;
        }
        // Every event that reaches here is reported as consumed, so the view keeps receiving the
        // gesture.
        return true;
    }

    /**
     * When the first child has view type 4, items are shown three per page,
     * so the page count is the item count divided by three, rounded up.
     */
    private int getItemCount() {
        // The cast requires a LinearLayoutManager. Before any child is laid out, the raw item
        // count is returned. For example, 7 items with view type 4 give ceil(7 / 3) = 3 pages.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstChild = manager.getChildAt(0);
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        if (firstChild == null) return totalItemCount;
        int layoutManagerType = manager.getItemViewType(firstChild);
        return layoutManagerType == 4 ? (int) Math.ceil(totalItemCount / 3.0f) : totalItemCount;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Passing the RecyclerView that is already attached does nothing, so its listener is never
        // added twice.
        if (this.recyclerView == recyclerView) return;
        // An adapter is required up front because getItemCount and onTouchEvent read its item
        // count.
        if (recyclerView.getAdapter() == null) {
            throw new IllegalStateException("Recycler does not have adapter instance.");
        }

        if (this.recyclerView != null) {
            // Removing the old listener first stops a previous RecyclerView from still moving this
            // indicator.
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // For value 5, currentPage changes only once scrolling is idle and the last completely visible position
                // is the last item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The view type is taken from the first laid-out child.
                    int layoutManagerType = manager.getItemViewType(manager.getChildAt(0));
                    if (layoutManagerType == 5) {
                        int position = manager.findLastCompletelyVisibleItemPosition();
                        if (position == manager.getItemCount()-1) {
                            currentPage = manager.findLastVisibleItemPosition();
                            restoredPage = currentPage;
                            invalidate();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The instanceof check skips page updates for other kinds of layout manager.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int layoutManagerType = manager.getItemViewType(manager.getChildAt(0));
                    int firstItemVisible = manager.findFirstVisibleItemPosition();
                    // The +1 turns the last visible position into the number of items up to and
                    // including it.
                    int lastItemVisible = manager.findLastVisibleItemPosition() + 1;
                    // View type 4 groups three items per page
                    if (layoutManagerType == 4) {
                        // Example: last visible position 4 gives 5 items, and ceil(5 / 3) = 2
                        // pages, so currentPage becomes 1. For other view types the first visible
                        // position is the page.
                        int totalPages = (int) Math.ceil(((float) lastItemVisible) / 3);
                        currentPage = totalPages - 1;
                    } else {
                        currentPage = firstItemVisible;
                    }
                    restoredPage = currentPage;
                    invalidate();
                }
            }
        });

        // Redraws at once so the dots for the new RecyclerView appear before any scroll event
        // arrives.
        invalidate();
    }

    public void setRecyclerView(RecyclerView recyclerView, int initialPosition) {
        setRecyclerView(recyclerView);

        if (this.recyclerView != null) {
            // The scroll runs after the listener is attached, so the listener receives any scroll
            // callback this jump produces.
            this.recyclerView.scrollToPosition(initialPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureWidth sizes the axis the dots run along and measureHeight sizes the cross axis.
        // For VERTICAL they are applied to height and width respectively.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without a RecyclerView the page count is unknown, so the spec size is used in every
        // mode.
        if ((specMode == MeasureSpec.EXACTLY) || (recyclerView == null)) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the width according the views count
            final int count = getItemCount();
            // Example: 4 pages, radius 5 and no padding give 40 + 30 + 1 = 71. The +1 offsets
            // truncation by the int cast.
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + (count * 2 * radius) + (count - 1) * 2 * radius + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the computed length at the parent's limit.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // In every mode except EXACTLY the size is one dot diameter plus vertical padding plus 1.
        // Radius 5 with no padding gives 11 px.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state built by onSaveInstanceState below. The superclass state is
        // restored before the page fields.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.savedPage;
        restoredPage = savedState.savedPage;
        // requestLayout re-measures the view and redraws it with the restored page.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only currentPage is written; on restore, restoredPage is rebuilt from it.
        savedState.savedPage = currentPage;
        return savedState;
    }

    /**
     * Parcelable holder that adds the page index on top of View's own saved state.
     */
    static class SavedState extends View.BaseSavedState {
        int savedPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: superclass state first, then
            // savedPage.
            savedPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPage);
        }

        /**
         * Android's Parcelable mechanism looks up this static CREATOR field to rebuild a
         * SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
