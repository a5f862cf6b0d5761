package com.google.firebase.crashlytics.internal.common;

import java.io.File;

/**
 * Stand-in for Crashlytics' CrashlyticsReportWithSessionId (firebase-crashlytics is not served by
 * the registry here): a crash report queued for sending, with the file that holds it. Only the
 * member the app calls.
 */
public abstract class CrashlyticsReportWithSessionId {
    public abstract File getReportFile();
}
