/*
 * Wraps a Surface in a new camera2 OutputConfiguration through a single static call.
 */
package androidx.camera.camera2.impl;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class OutputConfigurationFactory {
    public static OutputConfiguration createOutputConfiguration(Surface surface) {
        return new OutputConfiguration(surface);
    }
}
