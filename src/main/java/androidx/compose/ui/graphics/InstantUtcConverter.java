/*
 * Places an instant at the UTC offset, so the returned date-time fields read as UTC wall-clock
 * values.
 */
package androidx.compose.ui.graphics;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class InstantUtcConverter {
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }
}
