package listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zalvilix.purplle.activity.LiveStreamingActivity;

/**
 * Watches the live stream's root layout: while the soft keyboard covers more than a quarter of the
 * screen (typing over the Flutter page), the YouTube player is hidden so the input stays in view;
 * it shows again when the keyboard closes.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveStreamingActivity activity;

    public LayoutChangeListener(LiveStreamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.rootLayout;
        if (root == null || activity.youtubeLayout == null) return;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        boolean keyboardOpen = screenHeight - visible.bottom > screenHeight / 4;
        int visibility = keyboardOpen ? View.GONE : View.VISIBLE;
        if (activity.youtubeLayout.getVisibility() != visibility) {
            activity.youtubeLayout.setVisibility(visibility);
        }
    }
}
