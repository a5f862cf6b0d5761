// Stand-in for the Flutter embedding's FlutterSurfaceView (the Flutter engine is not served by a registry).
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }
}
