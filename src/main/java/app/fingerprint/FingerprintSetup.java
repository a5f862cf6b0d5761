/*
 * Builds a fingerprint configuration from the stored context, app key and label each time get
 * runs, and publishes it through the static FingerprintConfig.instance field. The exception
 * notifier is initialized first with the same context and key. Options then get an empty
 * disabled-flag set, the key, the label and a telephony holder.
 */
package app.fingerprint;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.simpl.android.fingerprint.FlagMode;
import com.simpl.android.fingerprint.commons.exception.ExceptionNotifier;

import java.util.EnumSet;

public final class FingerprintSetup implements SafeInvoker.ResultSupplier {
    public final Context context;
    public final String appKey;
    public final String label;

    public FingerprintSetup(Context context, String appKey, String label) {
        this.context = context;
        this.appKey = appKey;
        this.label = label;
    }

    // Builds the fingerprint configuration and stores it as the shared instance.
    @Override
    public Object get() {
        FingerprintConfig config = new FingerprintConfig();
        config.flagMode = FlagMode.DONT_ALLOW_LISTED_FLAGS;
        Context context = this.context;
        String appKey = this.appKey;
        ExceptionNotifier.init(context, appKey);
        FingerprintOptions options = new FingerprintOptions();
        options.disabledFlags = EnumSet.noneOf(DisableFlag.class);
        options.appKey = appKey;
        options.label = label;
        TelephonyHolder telephonyHolder = new TelephonyHolder();
        telephonyHolder.context = context;
        // "phone" is the value of Context.TELEPHONY_SERVICE, so the cast to TelephonyManager
        // matches the service asked for.
        telephonyHolder.telephonyManager = (TelephonyManager) context.getSystemService("phone");
        options.telephonyHolder = telephonyHolder;
        config.options = options;
        // Assigned as the last step, after options is attached.
        FingerprintConfig.instance = config;
        // Returns null, so the static field is the only output.
        return null;
    }
}
