package com.zalvilix.purplle.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentWebViewActivity activity;

    public PaymentWebViewClient(PaymentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation is reloaded in this same WebView with the activity's headers attached.
        // Returning true stops the default load, which would go out without them.
        view.loadUrl(url, activity.headers);
        return true;
    }
}
