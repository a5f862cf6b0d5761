/*
 * Selects the current category on the result screen when run. A selectedIndex of -1 means nothing
 * is selected, so it becomes 0, is stored back, and then selectCategory(0) runs.
 */
package zenvavex.ui;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

public final class ScrollRunnable implements Runnable {
    public final ZenvaVexResultActivity activity;

    public ScrollRunnable(ZenvaVexResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int position = activity.selectedIndex;
        if (position == -1) {
            position = 0;
        }
        activity.selectedIndex = position;
        activity.selectCategory(activity.selectedIndex);
    }
}
