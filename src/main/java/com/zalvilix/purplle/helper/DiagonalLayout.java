/*
 * Crops a FrameLayout with a diagonal along its top or bottom edge. Both constructors call
 * readAttributes, which loads the angle, the edge, the side and the margin toggle into a
 * SwipeState kept in settings. When a layout pass reports a change and a nonzero size, onLayout
 * builds two paths from the measured size, padding and angle. overlayPath is the triangle that
 * dispatchDraw erases from an offscreen layer, and outlinePath is the remaining quadrilateral that
 * the outline provider hands out for the elevation shadow. With the toggle on, onLayout also pulls
 * the top or bottom margin in by the slant height.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.zalvilix.purplle.R;

import app.notification.SwipeState;

/**
 * FrameLayout which is cropped on one edge by diagonal line.
 */
public class DiagonalLayout extends FrameLayout {

    /**
     * Shared by every draw pass; dispatchDraw switches it to CLEAR only while drawing the
     * triangle, then resets it.
     */
    public Paint overlayPaint;
    // Empty until onLayout builds the cut, so a draw before a nonzero layout clears nothing.
    public Path overlayPath = new Path();
    /**
     * Null until the first measured layout; it is filled in the same pass as overlayPath and
     * describes the visible, uncut area.
     */
    public Path outlinePath;
    public PorterDuffXfermode clearXfermode;

    /**
     * Set once in readAttributes; onLayout skips its work while this is null.
     */
    public SwipeState settings;

    public int measuredHeight = 0;
    public int measuredWidth = 0;

    /**
     * Null until the first layout with the margin toggle on; it then keeps the original margin so
     * that later layouts subtract the slant from that value and not from an already reduced one.
     */
    public Integer savedMargin;

    // --------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------

    public DiagonalLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public DiagonalLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Attributes are read by index in the DiagonalLayout styleable: 0 is the angle in degrees, 1
     * the gravity bit flags and 2 the margin toggle. Reordering the styleable changes which value
     * lands where.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        SwipeState settings2 = new SwipeState();
        // Default values
        settings2.downX = 15;
        settings2.dismissed = false;
        settings2.flagged = false;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DiagonalLayout, 0, 0);
        // With no attribute set, the 15-degree default passes through the int cast unchanged.
        settings2.downX = typedArray.getInt(0, (int) settings2.downX);

        int diagonalGravity = typedArray.getInt(1, 0);
        // Example: a gravity of 10 (2 | 8) sets both flags, which selects the START-TOP branch in
        // onLayout.
        settings2.dismissed = (diagonalGravity & 2) == 2;  // RIGHT, LEFT
        settings2.flagged = (diagonalGravity & 8) == 8;   //BOTTOM, TOP

        // Init state
        settings2.swiping = typedArray.getBoolean(2, false);

        typedArray.recycle();

        this.settings = settings2;
        // Captures the elevation the view has at construction; onLayout applies it again on each
        // changed layout together with the outline provider.
        settings2.offset = ViewCompat.getElevation(this);

        // Create paint for canvas draw
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(Color.WHITE);

        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    // --------------------------------------------------
    // OVERRIDE METHODS
    // --------------------------------------------------

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn into a separate layer, so the CLEAR paint erases only their pixels
        // and not whatever the parent drew underneath; restoreToCount then composites the cropped
        // layer.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        overlayPaint.setXfermode(clearXfermode);
        // overlayPath is rebuilt only in onLayout, once the view has a nonzero measured size.
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.restoreToCount(saveCount);

        overlayPaint.setXfermode(null);
    }

    @Override
    public ViewOutlineProvider getOutlineProvider() {
        // A new provider is built on each call, and it reads outlinePath when the outline is
        // requested, so it picks up the newest path.
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setConvexPath(outlinePath);
            }
        };
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // When the bounds did not change, the paths from the previous pass stay in use.
        if (!changed || settings == null) {
            return;
        }

        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        // Check if the view has been measured yet
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return;
        }

        // Offset based on requested degree
        float offset = (float) (measuredWidth * Math.tan(Math.toRadians((double) settings.downX)));

        // Overlay drawn over view without diagonal that gets change in method
        Path overlayBuilder = new Path();

        // Position of diagonal (gravity in general map)
        if (settings.flagged && settings.dismissed) {
            // START-TOP
            overlayBuilder.moveTo(measuredWidth + 0.5f - getPaddingRight(), getPaddingTop() - 0.5f);
            // The triangle's vertices lie half a pixel outside the padded box, so the cleared area
            // fully covers the edge pixels that anti-aliasing would otherwise leave behind.
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, getPaddingTop() + offset - 0.5f);
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, getPaddingTop() - 0.5f);
            overlayBuilder.close();
        } else if (settings.flagged && !settings.dismissed) {
            // END-TOP
            overlayBuilder.moveTo(measuredWidth + 0.5f - getPaddingRight(), getPaddingTop() + offset - 0.5f);
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, getPaddingTop() - 0.5f);
            overlayBuilder.lineTo(measuredWidth + 0.5f - getPaddingRight(), getPaddingTop() - 0.5f);
            overlayBuilder.close();
        } else if (!settings.flagged && settings.dismissed) {
            // START-BOTTOM
            overlayBuilder.moveTo(measuredWidth + 0.5f - getPaddingRight(), measuredHeight + 0.5f - getPaddingBottom());
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, measuredHeight + 0.5f - getPaddingBottom());
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, measuredHeight - offset + 0.5f - getPaddingBottom());
            overlayBuilder.close();
        } else {
            // END-BOTTOM
            overlayBuilder.moveTo(measuredWidth + 0.5f - getPaddingRight(), measuredHeight - offset + 0.5f - getPaddingBottom());
            overlayBuilder.lineTo(measuredWidth + 0.5f - getPaddingRight(), measuredHeight + 0.5f - getPaddingBottom());
            overlayBuilder.lineTo(getPaddingLeft() - 0.5f, measuredHeight + 0.5f - getPaddingBottom());
            overlayBuilder.close();
        }

        overlayPath = overlayBuilder;

        // Draw view without diagonal
        Path builder = new Path();

        // Position of diagonal (gravity in general map)
        if (settings.flagged && settings.dismissed) {
            // START-TOP
            builder.moveTo(measuredWidth - getPaddingRight(), measuredHeight - getPaddingBottom());
            // This quadrilateral is the complement of the triangle above it, built from the same
            // corners without the half-pixel push, and it serves as the outline used for the
            // shadow.
            builder.lineTo(measuredWidth - getPaddingRight(), getPaddingTop());
            builder.lineTo(getPaddingLeft(), getPaddingTop() + offset);
            builder.lineTo(getPaddingLeft(), measuredHeight - getPaddingBottom());
            builder.close();
        } else if (settings.flagged && !settings.dismissed) {
            // END-TOP
            builder.moveTo(measuredWidth - getPaddingRight(), measuredHeight - getPaddingBottom());
            builder.lineTo(measuredWidth - getPaddingRight(), getPaddingTop() + offset);
            builder.lineTo(getPaddingLeft(), getPaddingTop());
            builder.lineTo(getPaddingLeft(), measuredHeight - getPaddingBottom());
            builder.close();
        } else if (!settings.flagged && settings.dismissed) {
            // START-BOTTOM
            builder.moveTo(measuredWidth - getPaddingRight(), measuredHeight - getPaddingBottom());
            builder.lineTo(getPaddingLeft(), measuredHeight - offset - getPaddingBottom());
            builder.lineTo(getPaddingLeft(), getPaddingTop());
            builder.lineTo(measuredWidth - getPaddingRight(), getPaddingTop());
            builder.close();
        } else {
            // END-BOTTOM
            builder.moveTo(getPaddingLeft(), getPaddingTop());
            builder.lineTo(measuredWidth - getPaddingRight(), getPaddingTop());
            builder.lineTo(measuredWidth - getPaddingRight(), measuredHeight - offset - getPaddingBottom());
            builder.lineTo(getPaddingLeft(), measuredHeight - getPaddingBottom());
            builder.close();
        }

        outlinePath = builder;

        // Change margin if view has parent of type LayoutParams class else do nothing
        if (settings.swiping) {
            // The margin is changed only when the parent's params carry margins. Otherwise the
            // crop still applies but the layout does not shrink.
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                if (!settings.flagged) {
                    if (savedMargin == null) {
                        savedMargin = marginLayoutParams.bottomMargin;
                    }

                    // Example: a saved bottom margin of 0 with a 107.2 px slant gives (int) -107.2
                    // = -107, because the cast truncates toward zero.
                    marginLayoutParams.bottomMargin = (int) (savedMargin - offset);
                } else {
                    if (savedMargin == null) {
                        savedMargin = marginLayoutParams.topMargin;
                    }

                    marginLayoutParams.topMargin = (int) (savedMargin - offset);
                }
                // Reassigning the params requests another layout. Since savedMargin is fixed, that
                // pass sets the same margin again instead of stacking the offset.
                setLayoutParams(marginLayoutParams);
            }
        }

        // Set elevation and outline provider
        ViewCompat.setElevation(this, settings.offset);
        // Replaces the outline provider on each changed layout, so the elevation shadow follows
        // the newly built outlinePath.
        this.setOutlineProvider(getOutlineProvider());
    }

}
