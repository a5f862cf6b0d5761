/*
 * When the context becomes available, marks a Hilt HomeActivity as injected once and fetches its
 * generated component as a HomeActivityInjector.
 */
package app.query;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.domain.usecases.home.Hilt_HomeActivity;
import com.zalvilix.purplle.domain.usecases.home.HomeActivity;

public final class HomeContextListener implements OnContextAvailableListener {
    public final Hilt_HomeActivity home;

    public HomeContextListener(Hilt_HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before the lookup, so later callbacks return at once. A component or
        // activity of another type throws ClassCastException.
        if (!home.injected) {
            home.injected = true;
            HomeActivityInjector injector = (HomeActivityInjector) home.generatedComponent();
            HomeActivity activity = (HomeActivity) home;
            // Nothing is injected; the component is only checked.
            injector.getClass();
        }
    }
}
