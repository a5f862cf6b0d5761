package com.zalvilix.purpllebase.util;

import android.view.View;

/** Told when an item of a list or sheet is clicked: its view, position and data. */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object data);
}
