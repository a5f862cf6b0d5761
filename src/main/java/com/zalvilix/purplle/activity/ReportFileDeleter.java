package com.zalvilix.purplle.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.Task;
import com.zalvilix.purpllebase.util.DrawableUtils;

import java.io.File;

import reports.CrashReport;
import com.google.android.gms.tasks.Continuation;

/**
 * Continuation run after a crash report has been handed to DataTransport. It returns true whenever
 * enqueueing succeeded, even if the file could not be deleted.
 */
public final class ReportFileDeleter implements Continuation {
    /**
     * getDimension gives the dimension in pixels as a float, which is passed after size.
     */
    public static GradientDrawable createRoundedBackground(Context context, int dimenRes, float size, int fillColor, int strokeColor) {
        return DrawableUtils.createRoundedDrawable(size, context.getResources().getDimension(dimenRes), fillColor, strokeColor);
    }

    /**
     * Moves vertically by dy, then horizontally by dx, both relative. It then goes to absolute y
     * and absolute x and closes the path, so keep this order.
     */
    public static void drawRectanglePath(PathBuilder pathBuilder, float dy, float dx, float y, float x) {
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
            CrashReport report = (CrashReport) task.getResult();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File priorityReport = report.getReportFile();
            boolean deleted = priorityReport.delete();
            // Success depends only on the task. A failed delete just logs a warning.
            resultValue = true;
            if (deleted) {
                priorityReport.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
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
