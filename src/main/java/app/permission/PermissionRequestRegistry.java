/*
 * Shared state behind PermissionBroadcastReceiver: which callback waits on each permission, which
 * permissions are still in flight, and the receiver the state belongs to.
 */
package app.permission;

import java.util.HashMap;
import java.util.HashSet;

public final class PermissionRequestRegistry {

    public HashMap<String, PermissionBroadcastReceiver.PermissionCallback> callbacks;
    /**
     * Raw set of permission names still awaiting an answer; when it empties, the receiver
     * unregisters itself.
     */
    public HashSet pendingPermissions;
    public PermissionBroadcastReceiver receiver;

    // Notifies the waiting callbacks that these permissions were denied and drops them
    public final void removeCallbacks(String[] permissions) {
        HashMap<String, PermissionBroadcastReceiver.PermissionCallback> callbacks = this.callbacks;
        int length = permissions.length;
        for (int index = 0; index < length; ++index) {
            String permission = permissions[index];
            if (callbacks.containsKey(permission)) {
                callbacks.get(permission).onPermissionDenied(permission);
                callbacks.remove(permission);
            }
        }
    }
}
