/*
 * Continuation for a Crashlytics report task: on success it deletes the report file and returns
 * true, and on failure it logs the exception and returns false. It also holds two static helpers
 * unrelated to the continuation. One builds a rounded background with a border width read from a
 * dimension resource, and one adds a closed four-sided path.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.Task;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.io.File;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.android.gms.tasks.Continuation;

public final class ReportFileDeleter implements Continuation {
    /**
     * A rectangle with corners of size px, filled with fillColor, with a border in strokeColor as
     * wide as the dimension dimenRes (getDimension gives it in pixels as a float).
     */
    public static GradientDrawable createRoundedBackground(Context context, int dimenRes, float size, int strokeColor, int fillColor) {
        return KeyboardUtils.createRoundedBackground(size, context.getResources().getDimension(dimenRes), strokeColor, fillColor);
    }

    public static void drawRectanglePath(PathBuilder pathBuilder, float dy, float dx, float y, float x) {
        // The two relative moves are followed by absolute moves to y and then x. close() then
        // joins the end back to the start.
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    @Override
    public final Object then(Task task) {
        boolean resultValue;
        // When isSuccessful() is false, the task's exception is logged and false is returned.
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            File priorityReport = report.getReportFile();
            // The file is deleted only after the task succeeded.
            boolean deleted = priorityReport.delete();
            // True is returned even when deletion fails; a failed delete only logs a warning with
            // the path.
            resultValue = true;
            if (deleted) {
                priorityReport.getPath();
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + priorityReport.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            resultValue = false;
        }
        return resultValue;
    }
}
