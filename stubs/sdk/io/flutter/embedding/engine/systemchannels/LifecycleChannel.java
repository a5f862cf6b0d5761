// Stand-in for the Flutter engine's LifecycleChannel (the Flutter engine is not served by a registry):
// keeps the last app state it was told, as the engine would pass it to Dart.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    public String state = "AppLifecycleState.detached";

    public void appIsResumed() { state = "AppLifecycleState.resumed"; }

    public void appIsInactive() { state = "AppLifecycleState.inactive"; }

    public void appIsPaused() { state = "AppLifecycleState.paused"; }

    public void appIsDetached() { state = "AppLifecycleState.detached"; }
}
