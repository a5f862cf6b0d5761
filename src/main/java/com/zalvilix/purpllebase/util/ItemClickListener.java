package com.zalvilix.purpllebase.util;

import android.view.View;

/** Told when an item of a list or sheet is clicked: its view, position and data. */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object data);

    /** The same click under the name that many callers use. */
    default void onViewClick(View view, int position, Object data) {
        onItemClick(view, position, data);
    }
}
