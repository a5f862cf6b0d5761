/*
 * Draws a tooltip bubble: a rounded rectangle, optionally with a triangular arrow on the side
 * facing an anchor point, filled and stroked with colours read from the theme. Each bounds change
 * rebuilds the single shared Path through updatePath, which shrinks the bounds by inset to leave
 * room for the arrow tip, moves the arrow clear of the corners and traces the outline clockwise.
 * anchorPoint, placement, inset and arrowSize are public and read only inside updatePath, so
 * changes to them show only after the next bounds change or a direct call. draw paints fill then
 * stroke; getOutline gives a plain rounded rectangle without the arrow.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.zalvilix.purplle.R;

public final class TooltipBubbleDrawable extends Drawable {

    /**
     * Used both as the radius of the path's corner curves and as the outline's corner radius.
     */
    public final float cornerRadius;
    public final float arrowRatio;
    public final Paint fillPaint;
    public final Paint strokePaint;


    /**
     * Rebuilt in place by updatePath and reused for both paints on every draw.
     */
    public final Path path;
    public final Rect boundsCopy;
    /**
     * Working copy of the anchor, moved and clamped so the arrow fits; anchorPoint itself is never
     * changed.
     */
    public final Point arrowPoint;
    public final RectF rect;
    /**
     * When this or placement is null, updatePath draws a rounded rectangle with no arrow.
     */
    public Point anchorPoint;
    public TooltipPlacement placement;
    /**
     * Gap on every side between the bounds and the bubble body; arrow tips reach out into this gap
     * up to the bounds' edge.
     */
    public int inset;
    /**
     * Half the arrow's base: the base spans from the arrow's centre minus this value to its centre
     * plus this value.
     */
    public int arrowSize;


    public TooltipBubbleDrawable(Context context, TooltipBuilder tooltipBuilder) {
        this.arrowPoint = new Point();
        this.boundsCopy = new Rect();
        this.inset = 0;
        this.arrowSize = 0;

        // The style attribute and style resource come from the builder, so each tooltip can have
        // its own theme style.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.TooltipLayout, tooltipBuilder.styleAttr, tooltipBuilder.styleResId);


        // Fallbacks when the theme gives none: corner radius 4 px, stroke width 2 px, both colours
        // 0 and arrowRatio 1.4.
        this.cornerRadius = typedArrayObtainStyledAttributes.getDimensionPixelSize(5, 4);
        int dimensionPixelSize3 = typedArrayObtainStyledAttributes.getDimensionPixelSize(11, 2);
        int color3 = typedArrayObtainStyledAttributes.getColor(3, 0);
        int color4 = typedArrayObtainStyledAttributes.getColor(10, 0);
        this.arrowRatio = typedArrayObtainStyledAttributes.getFloat(2, 1.4f);
        // The TypedArray is recycled once all values are read; reading from it after this is not
        // allowed.
        typedArrayObtainStyledAttributes.recycle();
        this.rect = new RectF();

        // A colour of 0 means no fill paint at all, so draw skips the fill and getOutline makes
        // the shadow invisible.
        if (color3 != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint = paint;
            paint.setColor(color3);
            this.fillPaint.setStyle(Paint.Style.FILL);
        } else {
            this.fillPaint = null;
        }

        // Likewise a stroke colour of 0 leaves strokePaint null and draws no border.
        if (color4 != 0) {
            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint = paint2;
            paint2.setColor(color4);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(dimensionPixelSize3);
        } else {
            this.strokePaint = null;
        }

        this.path = new Path();
    }

    public final void updatePath(Rect bounds) {
        // The body rectangle is the bounds shrunk by inset on every side; the Inner values mark
        // where the corner curves begin and end.
        int iLeft = bounds.left + this.inset;
        int iTop = bounds.top + this.inset;
        int iRight = bounds.right - this.inset;
        int iBottom = bounds.bottom - this.inset;
        float left = iLeft;
        float top = iTop;
        float right = iRight;
        float bottom = iBottom;
        float radius = this.cornerRadius;
        float rightInner = right - radius;
        float topInner = top + radius;
        float leftInner = left + radius;
        float bottomInner = bottom - radius;

        Point point = this.anchorPoint;
        Path path = this.path;
        if (point != null && this.placement != null) {
            int arrow = this.arrowSize;
            this.arrowPoint.set(point.x, point.y);
            // The arrow is only drawn when the anchor lies within the bubble's edge.
            boolean drawArrow;
            // Every placement other than LEFT and RIGHT, CENTER included, puts the arrow on a
            // horizontal edge and checks the anchor's x.
            if (this.placement != TooltipPlacement.RIGHT && this.placement != TooltipPlacement.LEFT) {
                int x = this.arrowPoint.x;
                if (x < iLeft || x > iRight || x < iLeft || x > iRight) {
                    drawArrow = false;
                } else {
                    // The arrow centre is pushed away from the corners. With bounds 0 to 200,
                    // inset 10, radius 8 and arrowSize 12, an anchor x of 180 gives pos 190; 202
                    // is past 182, so x becomes 160 and the arrow spans 158 to 182. An anchor x of
                    // 12 gives pos 22; 10 is before 18, so x becomes 20 and the arrow spans 18 to
                    // 42.
                    int pos = x + iLeft;
                    if (pos + arrow > rightInner) {
                        this.arrowPoint.x = (int) (rightInner - arrow - left);
                    } else if (pos - arrow < leftInner) {
                        this.arrowPoint.x = (int) (leftInner + arrow - left);
                    }
                    drawArrow = true;
                }
            } else {
                // LEFT and RIGHT put the arrow on a vertical edge and apply the same corner rule
                // to y, using top and bottom.
                int y = this.arrowPoint.y;
                if (y < iTop || y > iBottom) {
                    drawArrow = false;
                } else {
                    int pos = y + iTop;
                    if (pos + arrow > bottomInner) {
                        this.arrowPoint.y = (int) (bottomInner - arrow - top);
                    } else if (pos - arrow < topInner) {
                        this.arrowPoint.y = (int) (topInner + arrow - top);
                    }
                    drawArrow = true;
                }
            }
            // Both coordinates are clamped to the body rectangle whether or not the arrow is
            // drawn.
            if (this.arrowPoint.y < iTop) {
                this.arrowPoint.y = iTop;
            } else if (this.arrowPoint.y > iBottom) {
                this.arrowPoint.y = iBottom;
            }
            if (this.arrowPoint.x < iLeft) {
                this.arrowPoint.x = iLeft;
            }
            if (this.arrowPoint.x > iRight) {
                this.arrowPoint.x = iRight;
            }

            // The outline starts just after the top-left corner and runs clockwise through the
            // top, right, bottom and left edges, then ends where it began.
            path.reset();
            path.moveTo(leftInner, top);
            // BOTTOM places the bubble below the anchor, so its arrow is on the top edge and
            // points up to bounds.top.
            if (drawArrow && this.placement == TooltipPlacement.BOTTOM) {
                path.lineTo(this.arrowPoint.x + iLeft - arrow, top);
                path.lineTo(this.arrowPoint.x + iLeft, bounds.top);
                path.lineTo(this.arrowPoint.x + iLeft + arrow, top);
            }
            path.lineTo(rightInner, top);
            path.quadTo(right, top, right, topInner);
            // LEFT puts the arrow on the right edge, with its tip at bounds.right.
            if (drawArrow && this.placement == TooltipPlacement.LEFT) {
                path.lineTo(right, this.arrowPoint.y + iTop - arrow);
                path.lineTo(bounds.right, this.arrowPoint.y + iTop);
                path.lineTo(right, this.arrowPoint.y + iTop + arrow);
            }
            path.lineTo(right, bottomInner);
            path.quadTo(right, bottom, rightInner, bottom);
            // TOP puts the arrow on the bottom edge; it is drawn right to left because this edge
            // runs that way in the clockwise outline.
            if (drawArrow && this.placement == TooltipPlacement.TOP) {
                path.lineTo(this.arrowPoint.x + iLeft + arrow, bottom);
                path.lineTo(this.arrowPoint.x + iLeft, bounds.bottom);
                path.lineTo(iLeft + this.arrowPoint.x - arrow, bottom);
            }
            path.lineTo(leftInner, bottom);
            path.quadTo(left, bottom, left, bottomInner);
            // RIGHT puts the arrow on the left edge, with its tip at bounds.left.
            if (drawArrow && this.placement == TooltipPlacement.RIGHT) {
                path.lineTo(left, this.arrowPoint.y + iTop + arrow);
                path.lineTo(bounds.left, this.arrowPoint.y + iTop);
                path.lineTo(left, iTop + this.arrowPoint.y - arrow);
            }
            path.lineTo(left, topInner);
            path.quadTo(left, top, leftInner, top);
            return;
        }
        // Without an anchor or placement the whole inset body becomes one rounded rectangle.
        this.rect.set(left, top, right, bottom);
        path.reset();
        path.addRoundRect(this.rect, radius, radius, Path.Direction.CW);
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Only bounds changes rebuild the path, so the shape always matches the latest bounds.
        updatePath(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Path path = this.path;
        Paint paint = this.fillPaint;
        // Fill is drawn before stroke so the border stays on top; with both paints null nothing is
        // drawn.
        if (paint != null) {
            canvas.drawPath(path, paint);
        }
        Paint paint2 = this.strokePaint;
        if (paint2 != null) {
            canvas.drawPath(path, paint2);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        if (this.fillPaint != null) {
            this.fillPaint.setAlpha(alpha);
        }
        if (this.strokePaint != null) {
            this.strokePaint.setAlpha(alpha);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        // The outline uses the same inset body but leaves out the arrow.
        copyBounds(this.boundsCopy);
        this.boundsCopy.inset(this.inset, this.inset);
        outline.setRoundRect(this.boundsCopy, this.cornerRadius);
        // A missing or partly transparent fill sets the outline's alpha to 0, so no shadow is cast
        // through it.
        if (this.fillPaint == null || this.fillPaint.getAlpha() < 255) {
            outline.setAlpha(0.0f);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        // The alpha comes from the fill, else from the stroke, else from the base class when there
        // are no paints.
        if (this.fillPaint != null) {
            return this.fillPaint.getAlpha();
        }
        return this.strokePaint != null ? this.strokePaint.getAlpha() : super.getAlpha();
    }

}
