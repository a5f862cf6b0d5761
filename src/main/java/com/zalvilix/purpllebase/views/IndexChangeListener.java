/*
 * Callback that receives an int index through onIndexChanged.
 */
package com.zalvilix.purpllebase.views;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
