// Stand-in for Flutter's FlutterEngineGroup (the Flutter engine is not served by a registry):
// hands out engine stand-ins.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        return new FlutterEngine(initialRoute);
    }
}
