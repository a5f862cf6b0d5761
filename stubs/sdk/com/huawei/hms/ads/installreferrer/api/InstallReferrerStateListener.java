package com.huawei.hms.ads.installreferrer.api;

/**
 * Stand-in for the other app store's install-referrer callback (not served by the registry). The
 * deep-link SDK (io.branch) names this type in the code that picks the latest install referrer, so
 * the JVM needs it to load that code; the store's client itself is absent, so the SDK skips that
 * store and nothing calls these.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
