package util;

import android.app.Activity;
import android.view.View;

import com.zalvilix.purplle.R;

/**
 * Screen helpers shared by activities.
 */
public final class ActivityUtils {

    /** A page that draws its own loading state: the screen's native loader stays hidden. */
    public static void initLoader(Activity activity) {
        View loader = activity.findViewById(R.id.loader_layout);
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }
}
