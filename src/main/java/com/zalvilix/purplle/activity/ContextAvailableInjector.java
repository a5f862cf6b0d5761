/*
 * Context-available listener whose kind picks which activity to cast to. Kind 0 handles an
 * InjectableNavigationActivity; any other kind handles a Hilt_LocationMapActivity. In both
 * branches the injected flag makes only the first callback per activity fetch the generated
 * component.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.activity.location.Hilt_LocationMapActivity;

import injection.LocationMapActivityInjector;

public final class ContextAvailableInjector implements OnContextAvailableListener {

    /**
     * 0 selects the navigation activity branch; every other value selects the location map branch.
     */
    public final int kind;
    public final AndroidBaseActivity activity;

    public ContextAvailableInjector(AndroidBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            default:
                Hilt_LocationMapActivity hiltActivity = (Hilt_LocationMapActivity) activity;

                // The flag is set before the component is fetched, so a repeat callback for the
                // same activity does nothing.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    // resolves the generated component for injection
                    LocationMapActivityInjector injector = (LocationMapActivityInjector) hiltActivity.generatedComponent();
                }
                return;
            case 0:
                InjectableNavigationActivity searchBase = (InjectableNavigationActivity) activity;

                if (!searchBase.injected) {
                    searchBase.injected = true;
                    // resolves the generated component for injection
                    SearchActivityInjector injector = (SearchActivityInjector) searchBase.generatedComponent();
                }
        }
    }
}
