/*
 * Builds a camera2 SessionConfiguration from the given outputs, executor and state callback, using
 * session type 0, which camera2 defines as the regular session.
 */
package androidx.camera.camera2.impl;

import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public final class SessionConfigurationFactory {
    public static SessionConfiguration createSessionConfiguration(List list, Executor executor, FeatureCombinationQueryImpl$Companion$NO_OP_CALLBACK$1 callback) {
        return new SessionConfiguration(0, list, executor, callback);
    }
}
