package com.zalvilix.purplle.zenvavex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.View;
import android.widget.CheckBox;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BottomSheetCallActivity;
import com.zalvilix.purpllebase.permissionManager.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import app.permission.PermissionBroadcastReceiver;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Skin analysis as far as it runs here: the skin-analysis link shows the consent sheet with the stand-in's links; withdrawing
 * consent takes the app's own path (the selfie button gives way to its disabled form); with consent, the selfie
 * asks for the camera and starts the camera screen, which binds the phone's front camera for the selfie. The capture
 * gets no frames here; a selfie handed to the result screen through its link (skinAnalysisResult, image_uri) is
 * analysed by the stand-in and its concern scores shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the selfie is a real image file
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
        assertEquals(SkinAnalyserCameraActivity.class.getName(), next.getComponent().getClassName());

        // The device: a front camera as a phone reports it. CameraX finds camera2 through the manifest's provider entry.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowFront = Shadows.shadowOf(front);
        shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowFront.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowFront.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowFront.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        Size sensor = new Size(1280, 960);
        shadowFront.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* internal BLOB: JPEG */, sensor).addOutputSize(0x23 /* YUV_420_888 */, sensor)
                .addOutputSize(sensor).build());
        Shadows.shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);

        SkinAnalyserCameraActivity camera = (SkinAnalyserCameraActivity) StartRun.launch(next);
        for (int i = 0; i < 200 && camera.imageCapture == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The capture itself needs frames from a camera device, which this host doesn't give: it ends in onError.
        assertNotNull("front camera bound for the selfie", camera.imageCapture);
    }

    @Test
    public void aSelfieFromTheResultLinkIsAnalysed() throws Exception {
        Bitmap selfie = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(selfie);
        canvas.drawColor(Color.rgb(224, 172, 140));
        Paint shadow = new Paint();
        shadow.setColor(Color.rgb(120, 80, 70)); // under the eyes
        canvas.drawRect(30, 58, 90, 78, shadow);
        File file = new File(app.getCacheDir(), "selfie.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            selfie.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        ZenvaVexResultActivity result = (ZenvaVexResultActivity) open("shop.example://skinAnalysisResult?gender=female&image_uri="
                + android.net.Uri.encode("file://" + file.getPath()), ZenvaVexResultActivity.class);
        String screen = "";
        for (int i = 0; i < 6 && !screen.contains("Dark Circles"); i++) {
            StartRun.settle(app);
            screen = StartRun.screenText(result);
        }
        assertTrue(screen, screen.contains("Dark Circles") && screen.contains("main concern is dark circles"));
    }

    /** A result link whose selfie file is no longer there opens the screen, and back leaves it. */
    @Test
    public void aResultLinkWhoseSelfieIsGoneLeavesOnBack() throws Exception {
        File gone = new File(app.getCacheDir(), "gone.jpg");
        ZenvaVexResultActivity result = (ZenvaVexResultActivity) open("shop.example://skinAnalysisResult?gender=female&image_uri="
                + android.net.Uri.encode("file://" + gone.getPath()), ZenvaVexResultActivity.class);
        StartRun.settle(app);
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }
}
