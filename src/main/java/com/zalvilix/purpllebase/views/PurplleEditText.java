package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field, which its layouts and bindings name wherever text is typed in. */
public class PurplleEditText extends AppCompatEditText {

    public PurplleEditText(Context context) {
        super(context);
    }

    public PurplleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurplleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
