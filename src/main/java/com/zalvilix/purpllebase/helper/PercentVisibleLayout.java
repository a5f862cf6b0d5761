/*
 * A RelativeLayout that reports, through visiblePercent(), how much of itself is on screen as a
 * whole percent from 0 to 100. Its visibility callbacks only forward to RelativeLayout.
 */
package com.zalvilix.purpllebase.helper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PercentVisibleLayout extends RelativeLayout {
    public int visiblePercent(){
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part is visible, giving 0. Otherwise rect
        // holds the visible area in the view's own coordinates.
        if (getLocalVisibleRect(rect)) {
            int top = rect.top;
            int bottom = rect.bottom;
            int right = rect.right;
            int left = rect.left;

            int width = getWidth();
            int height = getHeight();

            int vRect;
            int hRect;
            
            // Codes which vertical edges are clipped: 6 for both, 1 for top only, 2 for bottom
            // only and 7 for none. The horizontal codes below are 5, 4, 3 and 7.
            if (top != 0 && bottom != height) {
                vRect = 6;
            } else if (top != 0) {
                vRect = 1;
            } else if (bottom != height) {
                vRect = 2;
            } else {
                vRect = 7;
            }

            if (left != 0 && right != width) {
                hRect = 5;
            } else if (left != 0) {
                hRect = 4;
            } else if (right != width) {
                hRect = 3;
            } else {
                hRect = 7;
            }

            int vVisib, hVisib;

            vVisib = height - bottom;
            vVisib = top + vVisib;
            // Visible share of the height: with height 200, top 50 and bottom 200, the hidden part
            // is 50 and the result is 100 - 25 = 75.
            vVisib = (int) (100 - ((double) vVisib / height * 100));

            hVisib = width - right;
            hVisib = left + hVisib;
            hVisib = (int) (100 - ((double) hVisib / width * 100));

            // A view clipped on both edges of either axis counts as 0.
            if (vRect == 6 || hRect == 5) {
                return 0;
            }

            if (vRect == 7 && hRect == 7) {
                return 100;
            }

            // Vertical codes 1 and 2 are below every horizontal code, so a vertically clipped view
            // reports vVisib. Only a view that is whole vertically falls back to hVisib.
            if (hRect > vRect) {
                return vVisib;
            } else {
                return hVisib;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public PercentVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentVisibleLayout(Context context) {
        
        super(context);
    }
}
