package androidx.compose.ui.text.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's own outlined helper that its build placed in this package: inflates an adapter row layout for its parent. */
public final class k_2 {
    private k_2() {
    }

    public static View b(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
