package androidx.appcompat.app;

import android.view.View;
import java.util.HashMap;

/** The app's own outlined helper that its build placed in this package: sets a view's visibility and starts an empty request map. */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings("rawtypes")
    public static HashMap c(View view, int visibility) {
        view.setVisibility(visibility);
        return new HashMap();
    }
}
