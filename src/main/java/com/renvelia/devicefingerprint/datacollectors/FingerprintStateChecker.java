package com.renvelia.devicefingerprint.datacollectors;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.renvelia.devicefingerprint.tools.ErrorLogger;

public final class FingerprintStateChecker implements FingerprintStateProvider {
    public final FingerprintManagerCompat fingerprintManager ;

    public
    FingerprintStateChecker ( FingerprintManagerCompat fingerprintManager ) { this . fingerprintManager = fingerprintManager ; }

    /**
     * Returns 1 when no fingerprint hardware is present, 2 when no fingerprint is enrolled,
     * 3 when fingerprints are enrolled and 4 when the check fails.
     */
    @Override
    public final
    int
    getFingerprintState ()
    {
        try
        {
            // Hardware is checked first, so a device without a sensor reports 1 without enrollment
            // being queried.
            return ! this . fingerprintManager . isHardwareDetected () ? 1 :
                !this.fingerprintManager.hasEnrolledFingerprints()?2:
                3;
        }
        catch(Throwable t)
        {
            // Any thrown error, including one from a null manager, is logged and mapped to 4.
            ErrorLogger.log(t);
            return 4;
        }
    }
}
