/*
 * Holds two unrelated platform calls: one builds a font variation axis for the weight tag with the
 * given value, the other sets whether a job needs storage that is not low.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;
import android.graphics.fonts.FontVariationAxis;

public final class FontJobHelper {
    public static FontVariationAxis createWeightAxis(float weight) {
        return new FontVariationAxis("wght", weight);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
