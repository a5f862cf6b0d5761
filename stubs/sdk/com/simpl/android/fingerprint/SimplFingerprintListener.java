package com.simpl.android.fingerprint;

/** Stand-in for the device-fingerprint SDK's listener (no registry serves the SDK): receives the fingerprint data. */
public interface SimplFingerprintListener {
    void fingerprintData(String data);
}
