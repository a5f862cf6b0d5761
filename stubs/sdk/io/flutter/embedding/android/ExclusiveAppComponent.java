// Stand-in for the Flutter embedding's ExclusiveAppComponent (the Flutter engine is not served by a registry).
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
