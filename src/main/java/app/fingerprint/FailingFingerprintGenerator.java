package app.fingerprint;

import androidx.annotation.NonNull;

import com.simpl.android.fingerprint.FlagMode;
import com.simpl.android.fingerprint.SimplFingerprintListener;

import java.util.HashMap;

public final class FailingFingerprintGenerator implements FingerprintGenerator {
    @Override
    public final void addFlags(FlagMode flagMode) {
        // empty implementation
    }

    @Override
    public final void addFlags(String... strArr) {
        // empty implementation
    }

    @Override
    public final void generateFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener) {
        // NonNull is not enforced at runtime, so the check stays; a null listener simply gets no
        // reply.
        if (simplFingerprintListener != null) {
            simplFingerprintListener.fingerprintData("something went wrong");
        }
    }

    @Override
    public final void generateFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener, @NonNull HashMap<String, String> hashMap) {
        // The extra map is ignored, and the reply is identical to the one-argument overload.
        if (simplFingerprintListener != null) {
            simplFingerprintListener.fingerprintData("something went wrong");
        }
    }

    @Override
    public final void generateTransactionFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener) {
        if (simplFingerprintListener != null) {
            simplFingerprintListener.fingerprintData("something went wrong");
        }
    }
}
