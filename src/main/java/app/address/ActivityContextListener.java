/*
 * Runs the one-time injection step for a NewLatLongActivity once its context becomes available.
 * The activity's injected flag is set first, so later callbacks do nothing. The generated
 * component is cast to NewLatLongActivityInjector, and the getClass call throws
 * NullPointerException if that component is null.
 */
package app.address;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.activity.ui.theme.ui.theme.Hilt_NewLatLongActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final Hilt_NewLatLongActivity activity;

    public ActivityContextListener(Hilt_NewLatLongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Inject only once per activity instance
        if (!activity.injected) {
            activity.injected = true;
            NewLatLongActivityInjector injector = (NewLatLongActivityInjector) activity.generatedComponent();
            NewLatLongActivity newLatLongActivity = (NewLatLongActivity) activity;
            injector.getClass();
        }
    }
}
