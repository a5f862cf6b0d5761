/*
 * Shows a product's details page in a WebView, loaded from the app's base URL plus a path, with a
 * progress bar and a network error panel that offers retry. The host calls loadProductDetails once
 * the view exists, and onRetry reloads the last stored path. The WebViewClient and pageLoadFailed
 * work together: a failed main-frame load keeps the WebView hidden while the error panel shows,
 * and the flag is cleared once that page finishes.
 */
package com.zalvilix.purplle.support;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.util.AppConfig;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

public class ProductDetailsFragment extends Fragment implements RetryListener {

    private WebView webView;
    private String productUrlPath;
    /**
     * Set by a main-frame error and read in onPageFinished, which runs after the error. Clearing
     * it there lets the next successful load show the WebView again.
     */
    private boolean pageLoadFailed;
    private LinearLayout errorContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_details_fragment, container, false);
        final MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        webView = (WebView) rootView.findViewById(R.id.details_webview);
        errorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        // Shown before any load starts. Only onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setDefaultFontSize(12);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Example: a failed load hides the WebView in onReceivedError. onPageFinished then
                // skips showing it and resets the flag.
                if (!pageLoadFailed)
                    webView.setVisibility(View.VISIBLE);
                else
                    pageLoadFailed = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors on subresources are ignored; only main-frame failures replace the page.
                // They are handled only while the fragment is attached, because getString and
                // getActivity need it.
                if (isAdded() && request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    webView.setVisibility(View.GONE);
                    pageLoadFailed = true;
                    NetworkErrorHelper.showError(getActivity(), errorContainer, getString(R.string.network_failure_msg), "webView", ProductDetailsFragment.this);
                }
            }
        });
        return rootView;
    }

    /**
     * Ignored before the fragment is attached, and it needs onCreateView to have created webView.
     * The path is stored only when a load actually happens. A ProductDetailActivity host is also
     * switched to tab index 1.
     */
    public void loadProductDetails(String productPath) {
        if (isAdded()) {
            this.productUrlPath = productPath;
            webView.loadUrl(AppConfig.getBaseUrl(getContext()) + productPath);
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).selectTab(1);
            }
        }
    }

    @Override
    public void onRetry(String source) {
        // Hides the error panel, reloads the stored path and selects the same tab as
        // loadProductDetails.
        if (isAdded()) {
            errorContainer.setVisibility(View.GONE);
            webView.loadUrl(AppConfig.getBaseUrl(getContext()) + productUrlPath);
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).selectTab(1);
            }
        }
    }
}
