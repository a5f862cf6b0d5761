package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells its IndexChangeListener how far the list is scrolled (pixels from the
 * top) after every scroll, so a screen can fade its toolbar in with the list.
 */
public class ObservableRecyclerView extends RecyclerView {
    public IndexChangeListener scrollViewCallbacks;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(IndexChangeListener listener) {
        scrollViewCallbacks = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollViewCallbacks != null) {
            scrollViewCallbacks.onIndexChanged(computeVerticalScrollOffset());
        }
    }
}
