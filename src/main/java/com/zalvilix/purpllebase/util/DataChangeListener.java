package com.zalvilix.purpllebase.util;

/** Told by app.core2.DataChangeNotifier when shared data (for example an item's wishlist state) changes. */
public interface DataChangeListener {
    void onDataChanged(String key, Object value, int type);
}
