/*
 * Returns a Context bound to the given device id through Context.createDeviceContext.
 */
package androidx.media3.datasource;

import android.content.Context;

public final class DeviceContextHelper {
    public static Context createDeviceContext(int deviceId, Context c) {
        return c.createDeviceContext(deviceId);
    }
}
