package app.fingerprint;

import com.simpl.android.fingerprint.FlagMode;

/**
 * The fingerprint set-up that FingerprintSetup builds and publishes as the shared instance.
 */
public final class FingerprintConfig {
    public static FingerprintConfig instance;

    public FlagMode flagMode;
    public FingerprintOptions options;
}
