/*
 * Click listener that calls the slot selection handler with the position and tag fixed at
 * construction, whichever view was clicked.
 */
package app.ui;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {

    public final SlotSelectionHandler callback;
    public final String tag;
    public final int position;

    public InvokeClickListener(SlotSelectionHandler callback, int position, String tag) {
        this.callback = callback;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(position, tag);
    }

}
