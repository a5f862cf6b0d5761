/*
 * Holds one Context on a freely writable static instance slot.
 */
package app.notification;

import android.content.Context;

public final class ContextHolder {
    public Context context;
    public static ContextHolder instance;
}
