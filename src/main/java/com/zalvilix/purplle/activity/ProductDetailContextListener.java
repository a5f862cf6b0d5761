/*
 * Context-available listener that runs the one-time component setup for a generated-component
 * activity. The injected flag makes repeated callbacks do nothing after the first.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProductDetailContextListener implements OnContextAvailableListener {
    public final GeneratedComponentActivity owner;

    public ProductDetailContextListener(GeneratedComponentActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedComponentActivity owner = this.owner;
        if (!owner.injected) {
            // The flag is set before the component is built, so a re-entrant callback skips the
            // block.
            owner.injected = true;
            // creating the component is all that is needed; no members are injected here
            SecureBuyListener injector = (SecureBuyListener) owner.generatedComponent();
        }
    }
}
