package tryon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.permission.PermissionBroadcastReceiver;
import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A promotion link whose url names virtual-try-on asks for the camera (PermissionsActivity), then opens
 * WebViewActivity in its try-on mode with the ImageBridge on the page; a refused camera opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualTryOnTest extends AppTest {

    private static final String PAGE = "https://www.shop.example/virtual-try-on/lipstick";

    /** A new process has no permission receiver yet (the shared one would keep an earlier test's application). */
    @Before
    public void newProcess() throws Exception {
        PermissionBroadcastReceiver.instance = null;
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    private PermissionsActivity askCamera() throws Exception {
        StartRun.framesWithClock();
        PermissionsActivity ask = (PermissionsActivity) open("shop.example://promotion?url=" + PAGE, PermissionsActivity.class);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, ask.permissions);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(ask).getLastRequestedPermission().requestedPermissions);
        return ask;
    }

    @Test
    public void grantedCameraOpensTheTryOnPage() throws Exception {
        PermissionsActivity ask = askCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ask.onRequestPermissionsResult(100, ask.permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());
        Intent next = StartRun.settle(app);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VIRTUAL_TRY_ON", next.getStringExtra("webViewUseCase"));
        WebViewActivity web = (WebViewActivity) StartRun.launch(next);
        StartRun.settle(app);
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(shadowOf(web.webView).getJavascriptInterface("Android") instanceof ImageBridge);
    }

    /** A snapshot message from the page cut short (its data is not whole Base64) shares nothing, and the app goes on. */
    @Test
    public void unreadableSnapshotSharesNothing() throws Exception {
        PermissionsActivity ask = askCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ask.onRequestPermissionsResult(100, ask.permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        WebViewActivity web = (WebViewActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        ImageBridge bridge = (ImageBridge) shadowOf(web.webView).getJavascriptInterface("Android");
        new ShareImageTask(0, bridge, "x".repeat(60) + "iVBORw0KG" + "\n\n\n").run();
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void refusedCameraOpensNothing() throws Exception {
        PermissionsActivity ask = askCamera();
        ask.onRequestPermissionsResult(100, ask.permissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The system no longer asks: the activity offers the settings page in a dialog, which the user backs out of.
        ShadowDialog.getLatestDialog().cancel();
        assertNull(StartRun.settle(app));
        assertTrue(ask.isFinishing());
        assertEquals(app.getString(com.zalvilix.purpllebase.R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
