package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

/** The app's progress indicator, which its layouts and bindings name for loading states. */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
