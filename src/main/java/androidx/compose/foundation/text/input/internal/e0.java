/*
 * Static helper that wraps the JobInfo.TriggerContentUri constructor, so callers pass a content
 * Uri and its flags.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.job.JobInfo;
import android.net.Uri;

public final class e0 {
    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
}
