/*
 * Runs permission requests through PermissionsActivity and routes the answers back to
 * per-permission callbacks. getInstance must come first, because it builds the single receiver
 * around the application context and wires it to a PermissionRequestRegistry that holds the
 * callback map and the pending set. requestPermissions records callbacks for permissions not yet
 * granted, registers the receiver with LocalBroadcastManager when nothing was pending, and starts
 * the activity. onReceive settles the callbacks from the broadcast's granted and denied arrays and
 * unregisters the receiver once the pending set is empty.
 */
package app.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvilix.purpllebase.R;
import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class PermissionBroadcastReceiver extends BroadcastReceiver {

    public static PermissionBroadcastReceiver instance;
    public Context context;
    public PermissionRequestRegistry registry;

    public static PermissionBroadcastReceiver getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold on to whichever
            // activity first asked for it.
            Context appContext = context.getApplicationContext();
            PermissionBroadcastReceiver receiver = new PermissionBroadcastReceiver();
            receiver.context = appContext;
            PermissionRequestRegistry registry = new PermissionRequestRegistry();
            registry.callbacks = new HashMap<>();
            registry.pendingPermissions = new HashSet();
            registry.receiver = receiver;
            receiver.registry = registry;
            instance = receiver;
        }
        return instance;
    }

    public void requestPermissions(
            @NonNull String[] permissions,
            String rationale,
            @NonNull PermissionCallback callback
    ) {
        PermissionRequestRegistry registry = this.registry;
        HashSet pendingPermissions = registry.pendingPermissions;
        PermissionBroadcastReceiver receiver = registry.receiver;
        HashSet noGeoPermissions = new HashSet();
        for (String permission : permissions) {
            if (permission == null) continue;
            if (ContextCompat.checkSelfPermission(receiver.context, permission) == PackageManager.PERMISSION_GRANTED) continue;
            noGeoPermissions.add(permission);
            // A second request for a permission whose callback is still stored replaces the
            // earlier callback, since the map holds one callback per name.
            registry.callbacks.put(permission, callback);
        }
        // When there is nothing to ask, including an empty or all-null array, the callback gets a
        // single onPermissionGranted call with the literal "all".
        if (noGeoPermissions.isEmpty()) {
            callback.onPermissionGranted("all");
            return;
        }
        // Registering only when the set was empty keeps a single registration across overlapping
        // requests.
        if (pendingPermissions.isEmpty()) {
            LocalBroadcastManager.getInstance(receiver.context).registerReceiver(
                    receiver,
                    new IntentFilter("purplle.androidpermissions.PERMISSIONS_REQUEST")
            );
        }
        if (!noGeoPermissions.isEmpty()) {
            pendingPermissions.addAll(noGeoPermissions);
            Context appContext = receiver.context;
            Intent intent = new Intent(appContext, PermissionsActivity.class);
            intent.putExtra("PERMISSIONS", (String[]) noGeoPermissions.toArray(new String[noGeoPermissions.size()]));
            // The rationale travels under a key read from the string resources
            intent.putExtra(appContext.getString(R.string.msg), rationale);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] grantedPermissions = intent.getStringArrayExtra("PERMISSIONS_GRANTED");
        String[] deniedPermissions = intent.getStringArrayExtra("PERMISSIONS_DENIED");
        PermissionRequestRegistry registry = this.registry;
        HashSet pendingPermissions = registry.pendingPermissions;
        registry.removeCallbacks(deniedPermissions);
        HashMap<String, PermissionCallback> callbacks = registry.callbacks;
        // Example: asking for A and B while A is already granted puts only B in flight. A
        // broadcast granting B then calls onPermissionGranted("B") once and leaves the set empty,
        // so the receiver unregisters.
        for (String permission : grantedPermissions) {
            if (callbacks.containsKey(permission)) {
                callbacks.get(permission).onPermissionGranted(permission);
                callbacks.remove(permission);
            }
        }
        pendingPermissions.removeAll(Arrays.asList(grantedPermissions));
        pendingPermissions.removeAll(Arrays.asList(deniedPermissions));
        if (pendingPermissions.isEmpty()) {
            PermissionBroadcastReceiver receiver = registry.receiver;
            LocalBroadcastManager.getInstance(receiver.context).unregisterReceiver(receiver);
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted(String permission);
        void onPermissionDenied(String permission);
    }
}
