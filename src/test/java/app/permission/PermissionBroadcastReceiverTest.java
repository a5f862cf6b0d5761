/*
 * Drives PermissionBroadcastReceiver's request cycle under Robolectric. The receiver's static
 * instance is reset before each test, and requestPermissions must start PermissionsActivity with
 * the asked permissions in its "PERMISSIONS" extra. The test grants the chosen permissions on the
 * shadow application before calling the activity's sendResult, then idles the main looper so the
 * callback runs. Each callback call is recorded as a string in heard, so order and count can be
 * asserted.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionBroadcastReceiverTest {
    private Application app;
    private final List<String> heard = new ArrayList<>();
    private final PermissionBroadcastReceiver.PermissionCallback callback = new PermissionBroadcastReceiver.PermissionCallback() {
        @Override
        public void onPermissionGranted(String permission) {
            heard.add("granted " + permission);
        }

        @Override
        public void onPermissionDenied(String permission) {
            heard.add("denied " + permission);
        }
    };

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Clearing the static instance means no receiver is left over from an earlier test.
        PermissionBroadcastReceiver.instance = null;
    }

    /** Asks for the permissions and runs the PermissionsActivity that the receiver starts, with the user's answers. */
    private void askAndAnswer(String[] permissions, int[] answers) {
        PermissionBroadcastReceiver.getInstance(app).requestPermissions(permissions, "needed", callback);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(permissions, started.getStringArrayExtra("PERMISSIONS"));
        // The activity is only created, never resumed, so no system dialog appears; the user's
        // answers are set by granting on the shadow application.
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, started).create().get();
        for (int i = 0; i < permissions.length; i++) {
            // A denied answer needs no step, because a permission not granted on the shadow
            // application reads as denied.
            if (answers[i] == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(permissions[i]);
        }
        activity.sendResult();
        // Idling the main looper runs whatever sendResult posted, so the callback has been called
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAskedPermissionReachesTheCallbackOnceWithTheUsersAnswer() {
        askAndAnswer(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The expected list holds exactly two entries, denied RECORD_AUDIO before granted CAMERA,
        // the reverse of request order. Each permission is therefore reported exactly once.
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO, "granted " + Manifest.permission.CAMERA), heard);
    }

    @Test
    public void permissionsAlreadyHeldAreNotAskedAndAnswerAll() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionBroadcastReceiver.getInstance(app).requestPermissions(new String[]{Manifest.permission.CAMERA}, "needed", callback);
        // A permission already held starts no activity, and the callback is called once with "all"
        // as its argument.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("granted all"), heard);
    }
}
