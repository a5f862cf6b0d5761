/*
 * Opens a transparent WebView and loads the content URL from an in-app notification passed in the
 * intent, finishing at once if there is no intent.
 */
package com.zalvilix.purplle.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.inAppNotification.InAppNotificationTable;

public class WebViewTransparentActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_transparent);

        WebView webview = (WebView) this.findViewById(R.id.webview);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings();
        webview.setBackgroundColor(Color.TRANSPARENT);
        // Software rendering is used together with the transparent background set above.
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webview.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            // The notification arrives as a Parcelable extra whose key is a string resource. Its
            // content URL is loaded as given.
            InAppNotificationTable inAppNotificationTable = getIntent().getParcelableExtra(getString(R.string.in_app_data));
            String url = inAppNotificationTable.getContentUrl();
            webview.loadUrl(url);
        }
        else {
            finish();
        }
    }
}
