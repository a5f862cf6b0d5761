/*
 * Registers a DeliverReceiver on an activity for the given intent filter through the flag-taking
 * registerReceiver overload, with flags value 2.
 */
package androidx.compose.material3.internal;

import android.app.Activity;
import android.content.IntentFilter;

import in.dortarix.hypersmshandler.DeliverReceiver;

public final class DeliverReceiverRegistrationKt {
    public static final void registerDeliverReceiver(Activity activity, DeliverReceiver deliverReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(deliverReceiver, intentFilter, 2);
    }
}
