/*
 * Counts clicks and calls onDoubleClick when a click arrives while started is set and exactly one
 * click is already counted; the first click starts a DelayedResetTask thread.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.exoplayer.source.preload.DelayedResetTask;

public abstract class DoubleClickListener implements View.OnClickListener {
    public boolean started = false;
    public int clickCount = 0;

    @Override
    public final void onClick(View view) {
        if (started && clickCount == 1) {
            onDoubleClick(view);
        }
        clickCount++;
        if (!started) {
            started = true;
            new Thread(new DelayedResetTask(this, 1)).start();
        }
    }

    public abstract void onDoubleClick(View view);
}
