/*
 * A ConstraintLayout subclass whose visibility callbacks only forward to the superclass, so it
 * lays out and reacts exactly like ConstraintLayout.
 */
package com.zalvilix.purpllebase.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PercentVisibleConstraintLayout extends ConstraintLayout {

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * This constructor is the one used when the view is inflated from XML and receives the
     * layout's attributes; the one-argument form is for creating it in code.
     */
    public PercentVisibleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentVisibleConstraintLayout(Context context) {
        
        super(context);
    }
}
