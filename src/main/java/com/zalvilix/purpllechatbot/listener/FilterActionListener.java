package com.zalvilix.purpllechatbot.listener;

import android.view.View;

/** A tap on a row of the chat or filter lists: the tapped view, the row, and the row's item. */
public interface FilterActionListener {
    void onItemClicked(View view, int position, Object object);
}
