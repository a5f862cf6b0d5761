/*
 * Pairs two platform calls: one returns the ProPhoto RGB entry's position in the named color space
 * enum, the other registers a broadcast receiver through the overload that takes an export flag,
 * discarding any sticky intent it returns.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;

import receiver.AppBroadcastReceiver;

public final class ProPhotoReceiverHelper {
    public static int getOrdinal() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static void registerReceiverCompat(Context context, AppBroadcastReceiver receiver, IntentFilter intentFilter) {
        // 2 = Context.RECEIVER_EXPORTED
        context.registerReceiver(receiver, intentFilter, 2);
    }
}
