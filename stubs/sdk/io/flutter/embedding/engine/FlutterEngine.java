// Stand-in for the Flutter engine (not served by a registry): a plain engine that runs no Dart and
// carries method-channel calls between the app's handlers and whoever plays the Dart side.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;

public class FlutterEngine {
    public final String initialRoute;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    public boolean destroyed;

    public FlutterEngine(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public ActivityControlSurface getActivityControlSurface() { return activityControlSurface; }

    public LifecycleChannel getLifecycleChannel() { return lifecycleChannel; }

    public void destroy() { destroyed = true; }
}
