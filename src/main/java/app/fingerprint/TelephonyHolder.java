/*
 * Plain mutable pair of a Context and a TelephonyManager, with no logic of its own.
 */
package app.fingerprint;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyHolder {
    public Context context;
    public TelephonyManager telephonyManager;
}
