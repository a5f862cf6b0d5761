/*
 * Previews the selfie passed as the intent's data URI and offers proceed and retake buttons, each
 * wired to a listener built with this activity. onCreate styles the toolbar, reads the
 * retake-disable flag, the image URI and gender from the intent, and shows the image when a URI is
 * present. Toolbar up and system back both go through onBackPressed, which opens a deeplink taken
 * from preferences. onResume shows the bottom button layout again each time the activity returns.
 */
package com.zalvilix.purplle.zenvavex;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.core2.FontUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;
import zenvavex.ui.ProceedClickListener;
import zenvavex.ui.RetryClickListener;

public class ZenvaVexCameraPreviewActivity extends AndroidBaseActivity {


    /**
     * Read from the intent in onCreate; false when the extra is absent.
     */
    public boolean shouldDisableRetake;
    public LinearLayout bottomLayout;
    @Nullable
    public String gender;
    @Nullable
    public Uri imageUri;
    public ImageView faceImageView;
    public static final int DEFAULT_INT = 0;

    /**
     * Logs a CLICK interaction on the image page. The single argument is sent as the section, the
     * product id and the value, with facet "1".
     */
    public final void trackImageInteraction(@NonNull String value2) {
        EventDataBuilder.trackEvent
                (getApplicationContext(),
                        "interaction",
                        AnalyticsTracker.newShopHomeEvent
                                (getString(R.string.skin_analyzer_image),
                                        value2,
                                        getString(R.string.skin_expert_untranslatable),
                                        "",
                                        "CLICK",
                                        value2,
                                        value2,
                                        "1",
                                        "",
                                        getString(R.string.page)
                                )
                );
    }

    @Override
    public final void onBackPressed() {
        String clickSelfieDeeplink = AppPreferences2.getInstance(PurplleApplication.T).preferences.getString("skin_analyzer_click_selfie_deeplink", "");
        // Navigation happens only when the preference holds a non-empty deeplink; the default for
        // a missing key is empty.
        if (!clickSelfieDeeplink.isEmpty()) {
            // DEFAULT_INT is passed as the navigator's first argument, and the final false goes
            // unchanged to the navigator.
            DeepLinkNavigator.open(DEFAULT_INT, this, clickSelfieDeeplink, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_analyser_camera_preview_activity);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);

        Toolbar toolbar = findViewById(R.id.tool_bar_generic);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        StringUtils2.setupToolbar(this);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            // The stock title is hidden because the custom toolbar_title view shows the text
            // instead.
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setTextSize(18);
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        toolbarTitle.setText(getResources().getString(R.string.skin_expert));
        toolbarTitle.setTypeface(FontUtils.getHeadingTypeface(PurplleApplication.T));
        toolbarTitle.setAllCaps(true);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // The navigation icon is tinted black only when it exists, which avoids a null
        // dereference.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black),
                    PorterDuff.Mode.SRC_ATOP);
        }
        faceImageView = findViewById(R.id.face_image);
        bottomLayout = findViewById(R.id.bottom_layout);
        LinearLayout proceed = findViewById(R.id.proceed);
        LinearLayout retakeSelfie = findViewById(R.id.retake);
        proceed.setOnClickListener(new ProceedClickListener(this));
        retakeSelfie.setOnClickListener(new RetryClickListener(this));
        // Without an intent the fields keep their defaults: false, null URI and null gender.
        if (getIntent() != null) {
            shouldDisableRetake = getIntent().getBooleanExtra(getString(R.string.should_disable_retake_button_for_concern), false);
            imageUri = getIntent().getData();
            gender = getIntent().getStringExtra(getString(R.string.gender));
        }
        // With a null URI the image view is left without an image.
        if (imageUri != null) {
            faceImageView.setImageURI(imageUri);
        } else {
            getString(R.string.image_uri_passed_null);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed to onBackPressed so that it and system back take the same deeplink path,
        // and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        // bottomLayout is assigned in onCreate, which runs before onResume, so it is non-null
        // here; it is set visible on every resume.
        bottomLayout.setVisibility(View.VISIBLE);
        super.onResume();
    }
}
