/*
 * Adapts DeviceQuirks.a to the Consumer interface. Each accepted value is cast to QuirkSettings
 * and passed on.
 */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.QuirkSettings;
import androidx.core.util.Consumer;

public final class DeviceQuirksConsumer implements Consumer {
    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        DeviceQuirks.a((QuirkSettings) obj);
    }
}
