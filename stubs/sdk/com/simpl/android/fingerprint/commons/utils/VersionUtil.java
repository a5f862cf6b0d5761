package com.simpl.android.fingerprint.commons.utils;

/** Stand-in for the device-fingerprint SDK's version helper (no registry serves the SDK): the stand-in's own version. */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
