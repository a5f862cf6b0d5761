/*
 * Runs when the activity's context becomes available and, at most once per activity, marks the
 * Hilt_ComposeActivity as injected and casts its generated component and the activity itself to
 * the expected types.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.main.ComposeActivity;
import com.zalvilix.purplle.main.Hilt_ComposeActivity;

public final class ComposeActivityContextListener implements OnContextAvailableListener {
    /**
     * The activity whose injected flag this listener reads and sets.
     */
    public final Hilt_ComposeActivity activity;

    public ComposeActivityContextListener(Hilt_ComposeActivity hilt_ComposeActivity) {
        this.activity = hilt_ComposeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the casts, so later context callbacks return at once even if a
        // cast throws ClassCastException.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // Nothing is injected; only the component and activity types are checked.
            ComposeActivity_GeneratedInjector injector = (ComposeActivity_GeneratedInjector) this.activity.generatedComponent();
            ComposeActivity composeActivity = (ComposeActivity) this.activity;
        }
    }
}
