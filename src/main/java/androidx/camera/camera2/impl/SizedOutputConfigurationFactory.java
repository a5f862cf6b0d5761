/*
 * Creates a camera2 OutputConfiguration from a size and a target class before any Surface exists
 * for it.
 */
package androidx.camera.camera2.impl;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class SizedOutputConfigurationFactory {
    public static OutputConfiguration createOutputConfigurationFromSize(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }
}
