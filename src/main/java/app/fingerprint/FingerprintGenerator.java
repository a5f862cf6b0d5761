/*
 * Contract shared by fingerprint producers: two addFlags overloads take settings either as a
 * FlagMode or as strings, and three generate calls hand their result string to the given listener
 * instead of returning it.
 */
package app.fingerprint;

import androidx.annotation.NonNull;

import com.simpl.android.fingerprint.FlagMode;
import com.simpl.android.fingerprint.SimplFingerprintListener;

import java.util.HashMap;

public interface FingerprintGenerator {
    void addFlags(FlagMode flagMode);

    void addFlags(String... strArr);

    void generateFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener);

    void generateFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener, @NonNull HashMap<String, String> hashMap);

    void generateTransactionFingerprint(@NonNull SimplFingerprintListener simplFingerprintListener);
}
