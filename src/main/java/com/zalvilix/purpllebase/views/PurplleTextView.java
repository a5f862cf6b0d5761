package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view, which its layouts and bindings name wherever text is shown. */
public class PurplleTextView extends AppCompatTextView {

    public PurplleTextView(Context context) {
        super(context);
    }

    public PurplleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurplleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
