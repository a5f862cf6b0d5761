/*
 * Drops a click on a view that comes within 500 ms of that view's previous click, counting dropped
 * clicks too. Taps at 0, 300 and 900 ms fire twice, but taps at 0, 300 and 600 ms fire once. Times
 * are kept in a WeakHashMap keyed by view.
 */
package app.helpers;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public final WeakHashMap lastClickTimes = new WeakHashMap();

    public abstract void onSingleClick(View view);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Long l = (Long) this.lastClickTimes.get(view);
        long uptimeMillis = SystemClock.uptimeMillis();
        this.lastClickTimes.put(view, Long.valueOf(uptimeMillis));
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > 500) {
            onSingleClick(view);
        }
    }
}
