package androidx.compose.ui.graphics.vector;

import android.view.View;
import java.util.HashMap;

/** The app's own outlined helper that its build placed in this package: sets a view's visibility and starts an empty request map. */
public final class ViewRequestParams {
    private ViewRequestParams() {
    }

    @SuppressWarnings("rawtypes")
    public static HashMap start(View view, int visibility) {
        view.setVisibility(visibility);
        return new HashMap();
    }
}
