package androidx.camera.camera2.internal;

import android.widget.TextView;

/** The app's own outlined helper that its build placed in this package: shows two parts side by side (symbol and amount) in a label. */
public final class d_2 {
    private d_2() {
    }

    public static void b(Object first, Object second, TextView textView) {
        textView.setText(String.valueOf(first) + second);
    }
}
