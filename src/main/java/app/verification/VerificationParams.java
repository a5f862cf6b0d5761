/*
 * Immutable bundle of an int code, an int timeout and optional CustomDataBundle data. customData
 * may be null, while the two ints are fixed at construction.
 */
package app.verification;

import androidx.annotation.Nullable;

import com.truecaller.android.sdk.clients.CustomDataBundle;

public final class VerificationParams {

    public final int code;
    public final int timeout;
    @Nullable
    public final CustomDataBundle customData;

    public VerificationParams(int code, int timeout, CustomDataBundle customData) {
        this.code = code;
        this.timeout = timeout;
        this.customData = customData;
    }
}
