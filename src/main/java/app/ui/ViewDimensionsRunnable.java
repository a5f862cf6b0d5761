/*
 * Runnable that, when run, reads the current width and height of a view and of a given parent
 * ViewGroup.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ViewDimensionsRunnable implements Runnable {

    private final View view;

    private final ViewGroup parent;

    public ViewDimensionsRunnable(View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void run() {
        int width = view.getWidth();
        int height = view.getHeight();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
    }
}
