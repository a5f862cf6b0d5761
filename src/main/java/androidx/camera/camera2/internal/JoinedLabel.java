package androidx.camera.camera2.internal;

import android.widget.TextView;

/** The app's own outlined helper that its build placed in this package: shows two parts side by side (symbol and amount) in a label. */
public final class JoinedLabel {
    private JoinedLabel() {
    }

    public static void set(Object first, Object second, TextView textView) {
        textView.setText(String.valueOf(first) + second);
    }
}
