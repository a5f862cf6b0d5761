/*
 * Shows the front camera preview for taking a skin-analysis selfie. onCreate sets up the toolbar,
 * logs a page view, wires the skip and capture buttons and requests the camera provider. Once the
 * provider resolves on the main thread, bindCamera binds a preview and an ImageCapture use case to
 * this activity's lifecycle. The activity also serves as an image analyzer that closes frames
 * unread. errorCount tracks consecutive re-launches flagged with an overall error.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ActivityClickListener;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

import app.core2.FontUtils;

import analytics2.EventDataBuilder;

import app.model2.ProductDetails2;

import zenvavex.ui.SkinSkipSelfieClickListener;

public class SkinAnalyserCameraActivity extends AndroidBaseActivity implements ImageAnalysis.Analyzer {

    public static final int UNUSED_FLAG = 0;
    public PreviewView previewView;

    public boolean capturing;

    /**
     * Built in bindCamera, so it stays null until the camera provider has resolved and been bound.
     */
    public ImageCapture imageCapture;

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Read in onCreate from the launching intent's extra, and null when that extra is absent.
     */
    public String gender;

    /**
     * Incremented for each new intent carrying the overall-error flag and reset to zero by any
     * intent without it.
     */
    public int errorCount;

    @NonNull
    public static Bitmap rotateBitmap(@NonNull Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        if (degrees == 90 || degrees == 270) {
            // Reverse the degrees if 90/270
            degrees = degrees + 180;
        }
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    @Override
    public final void onNewIntent(Intent intent) {

        // The extra key comes from a string resource, so the sender must use the same resource to
        // set the flag.
        if (intent.getBooleanExtra(getString(R.string.overallError), false)) {
            errorCount++;
        } else {
            errorCount = 0;
        }
        super.onNewIntent(intent);
    }

    /**
     * These three overrides only forward to the Analyzer interface defaults.
     */
    @Override
    public final Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public final void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }

    @Override
    public final void analyze(@NonNull ImageProxy image) {
        // Each frame is closed without being read. Closing it is what lets CameraX deliver the
        // next one.
        image.close();
    }

    public final void trackInteraction(String label, String identifier) {
        // Builds an event that repeats label in several fields and includes identifier once, with
        // fixed page strings, then sends it under the name "interaction".
        ProductDetails2 eventData = AnalyticsTracker.newShopHomeEvent(getString(R.string.skin_analyzer_image),
                label, getString(R.string.skin_expert_untranslatable), "",
                "CLICK", label, label, identifier, "",
                getString(R.string.page));
        EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", eventData);
    }

    public final void bindCamera(ProcessCameraProvider cameraProvider) {
        // Does nothing if the layout has no preview view or the provider is null.
        if (previewView != null && cameraProvider != null) {
            // Unbinding first keeps a repeated call from binding use cases twice to the same
            // lifecycle.
            cameraProvider.unbindAll();
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                    .build();
            Preview preview = new Preview.Builder()
                    .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            // Without an actionBarSize attribute in the theme, the bar height stays 0 and the full
            // screen height is used.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetResolution(new Size(metrics.widthPixels * 5, (metrics.heightPixels - actionBarHeight) * 5))
                    .build();
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), this);

            // Binding to this activity starts and stops the camera with its lifecycle. Only the
            // preview and capture use cases are bound here.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_analyser_camera_activity);
        if (getIntent() != null) {
            gender = getIntent().getStringExtra(getString(R.string.gender));
        }
        Toolbar toolbar = findViewById(R.id.tool_bar_generic);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setTextSize(18);
        toolbarTitle.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
        toolbarTitle.setText(getResources().getString(R.string.skin_expert));
        toolbarTitle.setAllCaps(true);
        toolbarTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.instance));
        StringUtils2.setupWindow(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.white));
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.licorice_black), PorterDuff.Mode.SRC_ATOP);
        }
        previewView = findViewById(R.id.previewView);
        setPageInfo(getString(R.string.skin_analyzer_image), getString(R.string.image), getString(R.string.skin_expert_untranslatable));
        AnalyticsTracker.trackSimplePageScreenView(getApplicationContext(), getString(R.string.skin_analyzer_image), getString(R.string.image), getString(R.string.camera_untranslatable), getString(R.string.page), "", "", getString(R.string.image));
        findViewById(R.id.skip_selfie).setOnClickListener(new SkinSkipSelfieClickListener(this));
        findViewById(R.id.click_photo).setOnClickListener(new ActivityClickListener(this, 1));
        // The provider resolves asynchronously. The listener runs on the main executor because
        // CameraX binding must happen on the main thread.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                bindCamera(cameraProviderFuture.get());
            } catch (Exception e) {
                // The provider could not be had (interrupted or failed): no preview is bound.
                Toast.makeText(this, "Unable to start the camera", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
