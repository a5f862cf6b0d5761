package host;

import android.app.Activity;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * A screen that hosts a Flutter page for FlutterViewHelper: it hands over the engine, the view and
 * the page params, and closes when the page asks.
 */
public interface FlutterHost {
    FlutterEngine getFlutterEngine();

    Activity getActivity();

    FlutterView getFlutterView();

    Object getAdditionalParams();

    void close();

    void finishWithResult(int resultCode);
}
