package com.zalvilix.purplle.zenvavex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BottomSheetCallActivity;
import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.permission.PermissionBroadcastReceiver;
import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J47 as far as it runs here: the skin-analysis link shows the consent sheet with the stand-in's links; withdrawing
 * consent takes the app's own path (the selfie button gives way to its disabled form); with consent, the selfie
 * asks for the camera and starts the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinAnalysisConsentTest extends AppTest {

    @Before
    public void newProcess() {
        StartRun.framesWithClock();
        PermissionBroadcastReceiver.instance = null;
    }

    @Test
    public void consentThenSelfieOpensTheCamera() throws Exception {
        BottomSheetCallActivity sheet = (BottomSheetCallActivity) open("shop.example://zenvaVex", BottomSheetCallActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(sheet);
        assertTrue(screen, screen.contains("#consent_message"));
        CheckBox consent = sheet.findViewById(R.id.check_box);
        View selfie = sheet.findViewById(R.id.click_selfie_enable);
        View disabled = sheet.findViewById(R.id.click_selfie_disable);

        consent.setChecked(false);
        assertEquals(View.GONE, selfie.getVisibility());
        assertEquals(View.VISIBLE, disabled.getVisibility());
        consent.setChecked(true);
        assertEquals(View.VISIBLE, selfie.getVisibility());

        selfie.performClick();
        Intent next = StartRun.settle(app);
        for (int i = 0; i < 3 && !PermissionsActivity.class.getName().equals(next.getComponent().getClassName()); i++) {
            StartRun.launch(next);
            next = StartRun.settle(app);
        }
        PermissionsActivity ask = (PermissionsActivity) StartRun.launch(next);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ask.onRequestPermissionsResult(100, ask.permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        next = StartRun.settle(app);
        // CameraX then needs a camera implementation (camera2) that this host doesn't give: the screen is started, not run.
        assertEquals(SkinAnalyserCameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
