package com.zalvilix.purplle.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentWebViewActivity activity;
    private String trustedHost;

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
        // Navigations on the host of the page the activity first loaded are reloaded in this same
        // WebView with the activity's headers attached. Returning true stops the default load,
        // which would go out without them. Other hosts load normally, without the headers.
        if (trustedHost == null) {
            String current = view.getOriginalUrl();
            if (current == null) {
                return false;
            }
            trustedHost = Uri.parse(current).getHost();
        }
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(trustedHost)) {
            view.loadUrl(url, activity.headers);
            return true;
        }
        return false;
    }
}
