// Stand-in for Flutter's MethodChannel (the Flutter engine is not served by a registry): calls go
// through the engine stand-in's BinaryMessenger to the app's handler or to the Dart side.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private static final Result IGNORED = new Result() {
        public void success(Object result) { }
        public void error(String errorCode, String errorMessage, Object errorDetails) { }
        public void notImplemented() { }
    };

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) messenger.appHandlers.remove(name);
        else messenger.appHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, IGNORED);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.sendToDart(name, new MethodCall(method, arguments), callback == null ? IGNORED : callback);
    }
}
