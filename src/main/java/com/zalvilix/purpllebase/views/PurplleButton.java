package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button, which its layouts and bindings name wherever a button is shown. */
public class PurplleButton extends AppCompatButton {

    public PurplleButton(Context context) {
        super(context);
    }

    public PurplleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurplleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
