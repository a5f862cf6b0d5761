package app.fingerprint;

import java.util.EnumSet;

/**
 * Plain mutable holder of the options FingerprintSetup fills in; fields stay null until assigned.
 */
public final class FingerprintOptions {
    public EnumSet<DisableFlag> disabledFlags;
    public String appKey;
    public String label;
    public TelephonyHolder telephonyHolder;
}
