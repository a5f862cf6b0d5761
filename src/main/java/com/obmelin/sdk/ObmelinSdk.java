package com.obmelin.sdk;

import android.app.Application;

/**
 * The Obmelin SDK.
 */
public final class ObmelinSdk {
    /**
     * This default has no Application and is replaced by Loader.create.
     */
    public static ObmelinSdk instance = new ObmelinSdk();
    public final ObmelinInstance core;

    public ObmelinSdk(Application app) {
        synchronized (ObmelinSdk.class) {
            core = new ObmelinInstance(app);
        }
    }

    public ObmelinSdk() {
        core = new ObmelinInstance();
    }

    /**
     * Logging hook; does nothing.
     *
     * @param message - the message.
     */
    public final void log(String message) {
    }

    /**
     * If the {@link ObmelinSdk#getReportCounters()} option is enabled, counts the signed request.
     *
     * @return signed request as a string
     */
    public final String getSignedRequest() {
        // Counting happens only when the effective report mode is not NONE.
        if (getReportCounters() != ReportMode.NONE) {
            core.windowTracker.report(1, "signedRequests");
        }
        return core.buildSignedRequest();
    }

    /**
     * Returns the backend URL.
     *
     * @return the backend URL.
     */
    public synchronized String getBackendUrl() { return core.defaultConfig.backendUrl; }

    /**
     * Returns the configured name.
     *
     * @return the configured name.
     */
    public synchronized String getName() { return core.overrideConfig.name; }

    /**
     * Returns the hash variant.
     *
     * @return the hash variant name.
     */
    public synchronized String getHashVariant() {
        // Each getter prefers the non-null override value and falls back to the default config.
        return core.overrideConfig.hashVariant != null ? core.overrideConfig.hashVariant :
                core.defaultConfig.hashVariant;
    }

    /**
     * Returns the interval in seconds for refreshing the request signature.
     *
     * @return interval in seconds for refreshing the request signature.
     */
    public synchronized int getInterval() {
        return core.overrideConfig.interval != null ? core.overrideConfig.interval :
                core.defaultConfig.interval;
    }

    /**
     * Returns the request report option.
     *
     * @return request report option.
     */
    public synchronized ReportMode getReportCounters() {
        return core.overrideConfig.reportCounters != null ?
                core.overrideConfig.reportCounters :
                core.defaultConfig.reportCounters;
    }

    /**
     * Returns the token
     *
     * @return token
     */
    public synchronized String getToken() { return core.token; }

    /**
     * Returns the header of the token
     *
     * @return header of the token
     */
    public synchronized String getTokenHeaderName() {
        return core.overrideConfig.tokenHeaderName != null ?
                core.overrideConfig.tokenHeaderName :
                core.defaultConfig.tokenHeaderName;
    }

    /**
     * Replaces the backend URL. Blank URLs are ignored.
     *
     * @param url - the new URL.
     */
    public synchronized void setUrl(String url) {
        // A null url throws NullPointerException here.
        url = url.trim();
        // Blank input leaves the current URL unchanged.
        if (url.isEmpty())
            return;
        core.applyUrl(url);
    }
}
