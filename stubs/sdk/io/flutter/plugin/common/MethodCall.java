// Stand-in for Flutter's MethodCall (the Flutter engine is not served by a registry).
package io.flutter.plugin.common;

import java.util.Map;
import org.json.JSONObject;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument of a Map or JSONObject argument; null otherwise. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof JSONObject) return (T) ((JSONObject) arguments).opt(key);
        return null;
    }

    /** Whether a Map or JSONObject argument holds the key. */
    public boolean hasArgument(String key) {
        if (arguments instanceof Map) return ((Map<?, ?>) arguments).containsKey(key);
        if (arguments instanceof JSONObject) return ((JSONObject) arguments).has(key);
        return false;
    }
}
