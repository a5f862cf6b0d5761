/*
 * Stand-in for the multi-state toggle button (org.honorato.multistatetogglebutton, which no registry
 * serves; the app's build moved it into this package). Only what the app calls: one button a state,
 * the pressed states set by setStates, and a listener told the position the user selects.
 */
package com.zalvilix.purplle.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class MultiStateToggleButton extends LinearLayout {

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private OnValueChangedListener listener;

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One button a state, labelled by its position; the selected ones show pressed. */
    public void setStates(boolean[] selected) {
        removeAllViews();
        for (int i = 0; i < selected.length; i++) {
            final int position = i;
            Button button = new Button(getContext());
            button.setText(String.valueOf(i));
            button.setSelected(selected[i]);
            button.setOnClickListener(v -> select(position));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onValueChanged(position);
        }
    }
}
