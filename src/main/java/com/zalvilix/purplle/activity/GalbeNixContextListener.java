/*
 * Runs injection setup once on a Hilt base activity when its context becomes available.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class GalbeNixContextListener implements OnContextAvailableListener {
    public final HiltBaseActivity host;


    public GalbeNixContextListener(HiltBaseActivity host){
        this.host=host;
    }


    @Override
    public final void onContextAvailable(Context context) {

        HiltBaseActivity activity=host;
        // The injected flag is set before the component is fetched, so only the first callback
        // does this work and later ones skip it.
        if(!activity.injected) {
            activity.injected = true;
            ((ActivityMarker) activity.generatedComponent()).getClass();
        }
    }
}
