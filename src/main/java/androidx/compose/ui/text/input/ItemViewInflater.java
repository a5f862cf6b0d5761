package androidx.compose.ui.text.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's own outlined helper that its build placed in this package: inflates an adapter row layout for its parent. */
public final class ItemViewInflater {
    private ItemViewInflater() {
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
