// Stand-in for the Flutter engine's ActivityControlSurface (the Flutter engine is not served by a registry).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;

public class ActivityControlSurface {
    private ExclusiveAppComponent<Activity> attached;

    public void attachToActivity(ExclusiveAppComponent<Activity> component, Lifecycle lifecycle) {
        if (attached != null && attached != component) attached.detachFromFlutterEngine();
        attached = component;
    }

    public void detachFromActivity() {
        attached = null;
    }
}
