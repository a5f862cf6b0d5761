/*
 * Opens BottomSheetCallActivity with the active network reporting no capabilities and checks that
 * the sheet gives up at once instead of waiting.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import start.AppTest;
import start.StartRun;

/** The skin analyzer sheet opened offline, before its links are kept, stops its progress bar and says the network failed. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetCallActivityTest extends AppTest {

    @Test
    public void offlineWithoutKeptLinksEndsTheSpinnerWithAMessage() throws Exception {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Empty capabilities leave the active network without internet, so the app sees itself as
        // offline.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        BottomSheetCallActivity sheet = (BottomSheetCallActivity) StartRun.launch(new Intent(app, BottomSheetCallActivity.class));
        // The progress bar is already hidden when launch returns, with no settling needed.
        assertEquals(View.GONE, sheet.progressBar.getVisibility());
        assertEquals(app.getString(R.string.network_failure_msg), ShadowToast.getTextOfLatestToast());
    }
}
