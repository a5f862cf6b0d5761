/*
 * Interface reporting a fingerprint state as an int code; FingerprintStateChecker returns 1 to 4.
 */
package com.renvelia.devicefingerprint.datacollectors;

public interface FingerprintStateProvider {
    int getFingerprintState () ;
}
