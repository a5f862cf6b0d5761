/*
 * Registers a SentReceiver on an activity for the given filter through the flag-taking
 * registerReceiver overload, with flags value 2.
 */
package androidx.compose.material3.internal;

import android.app.Activity;
import android.content.IntentFilter;

import in.dortarix.hypersmshandler.SentReceiver;

public final class SentReceiverRegistrationKt {
    public static final void registerSentReceiver(Activity activity, SentReceiver sentReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(sentReceiver, intentFilter, 2);
    }
}
