package com.obmelin.sdk;

/**
 * The SDK's mocking switch: Loader turns it on when the configured ObmelinURL uses the mock://
 * scheme. It stays on for the life of the process.
 */
public final class BannerComposables {
    private static boolean mocking = false;

    private BannerComposables() { }

    public static void enableMocking() {
        mocking = true;
    }
}
