package listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.FlutterActivity;

/**
 * Watches the page's root: while the keyboard covers more than a sixth of it, the tab bar under
 * the Flutter page is hidden, and it comes back (when the page shows tabs) as the keyboard closes.
 */
public final class PlaceholderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FlutterActivity activity;
    public final View rootView;
    /** Whether the page shows its tabs (onCreate decided it before adding this listener). */
    public final boolean tabsShown;

    public PlaceholderLayoutListener(FlutterActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        View tabs = activity.findViewById(R.id.navigation_view);
        this.tabsShown = tabs != null && tabs.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        boolean keyboardShown = screenHeight - visible.bottom > screenHeight / 6;
        if (tabsShown) {
            activity.findViewById(R.id.navigation_view).setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        }
    }
}
