package listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zalvilix.purplle.activity.FlutterActivity;

/**
 * After the first layout of the Flutter page's holder: when the device shows a navigation bar
 * over the content (FlutterActivity.hasHiddenNavigationBar), the holder keeps that height free at
 * its bottom. Runs once.
 */
public final class PlaceholderInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FlutterActivity activity;
    public final View layout;

    public PlaceholderInsetsListener(FlutterActivity activity, View layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        if (FlutterActivity.hasHiddenNavigationBar(navigationBarHeight, activity)) {
            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), navigationBarHeight);
        }
    }
}
