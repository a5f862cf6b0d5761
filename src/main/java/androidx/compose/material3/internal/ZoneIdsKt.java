/*
 * Returns the ZoneId for the region ID UTC, which is not equal to ZoneOffset.UTC.
 */
package androidx.compose.material3.internal;

import java.time.ZoneId;

public final class ZoneIdsKt {
    public static final ZoneId getUtcZone() {
        return ZoneId.of("UTC");
    }
}
