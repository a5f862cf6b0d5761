package com.simpl.android.fingerprint;

/** Stand-in for the device-fingerprint SDK's flag mode (no registry serves the SDK): how listed flags are treated. */
public enum FlagMode {
    ALLOW_LISTED_FLAGS,
    DONT_ALLOW_LISTED_FLAGS
}
