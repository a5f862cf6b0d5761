/*
 * WebViewClient that stores two short-lived cookies before a WebView loads anything under the
 * SDK's backend URL. The rbzsdk cookie holds a freshly signed request, and a second cookie, named
 * by the token header name, holds the token. Both shouldInterceptRequest overloads inject on a
 * prefix match and then defer to the default WebViewClient behaviour. A per-thread flag suppresses
 * injection while that super call runs.
 */
package com.obmelin.sdk;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ObmelinWebViewClient extends WebViewClient {
    /**
     * SimpleDateFormat is not thread-safe, so every use below locks on it; the static block pins
     * it to GMT.
     */
    public final static SimpleDateFormat cookieDateFormat =
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    /**
     * Set and cleared around each super call like injectingOnThread, but shared across threads;
     * the injection checks read only the thread-local flag.
     */
    public boolean injecting = false;
    private final ThreadLocal<Boolean> injectingOnThread = new ThreadLocal<Boolean>();

    static {
        cookieDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static void injectCookie(String url) {
        Date two_seconds = new Date();
        // Cookies expire two seconds after they are injected.
        two_seconds.setTime(two_seconds.getTime() + 2000L);
        String domain = url.replaceFirst("https://", "");
        String expires;
        synchronized (cookieDateFormat) {
            expires = cookieDateFormat.format(two_seconds);
        }
        String cookieDetails = String.format("Path=/; HttpOnly; Domain=%s; Expires=%s",
                domain, expires);
        ObmelinSdk.instance.log("injected rbzsdk cookie for " + domain);
        // getSignedRequest also counts the request when counter reporting is not NONE.
        CookieManager.getInstance().setCookie(url, String.format("rbzsdk=%s; %s",
                ObmelinSdk.instance.getSignedRequest(), cookieDetails));
        CookieManager.getInstance().setCookie(url, String.format("%s=%s; %s", ObmelinSdk.instance.getTokenHeaderName(), ObmelinSdk.instance.getToken(), cookieDetails));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // While the super call is running on this thread, no cookie is added.
        if (!Boolean.TRUE.equals(injectingOnThread.get()) && request.getUrl().toString().startsWith(ObmelinSdk.instance.getBackendUrl())) {
            // skip requests that already carry an rbzsdk header
            if (!request.getRequestHeaders().containsKey("rbzsdk")) {
                // The cookie is injected for the backend URL, not the requested URL, so its domain
                // comes from the backend setting.
                injectCookie(ObmelinSdk.instance.getBackendUrl());
            }
        }
        injecting = true;
        // The flag is set before super and cleared after it, so any re-entry on this thread skips
        // injection.
        injectingOnThread.set(Boolean.TRUE);
        WebResourceResponse resp = super.shouldInterceptRequest(view, request);
        injectingOnThread.set(Boolean.FALSE);
        injecting = false;
        return resp;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This String overload has no request headers to inspect, so it injects on every backend
        // prefix match.
        if (!Boolean.TRUE.equals(injectingOnThread.get()) && url.startsWith(ObmelinSdk.instance.getBackendUrl())) {
            injectCookie(ObmelinSdk.instance.getBackendUrl());
        }
        injecting = true;
        injectingOnThread.set(Boolean.TRUE);
        WebResourceResponse resp = super.shouldInterceptRequest(view, url);
        injectingOnThread.set(Boolean.FALSE);
        injecting = false;
        return resp;
    }
}
