package com.obmelin.sdk;

import android.app.Application;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The SDK's state behind ObmelinSdk: the default and override configuration, the counters and
 * the signed request token. A signed request is "timestamp:hash", the hash being the SHA-256 of
 * the app package, the device's Android id and the timestamp.
 */
public final class ObmelinInstance {
    /** One layer of configuration; a null field of the override layer falls back to the default. */
    public static final class Config {
        public String backendUrl = "";
        public String name;
        public String hashVariant;
        public Integer interval;
        public ReportMode reportCounters;
        public String tokenHeaderName;
    }

    public final Config defaultConfig = new Config();
    public final Config overrideConfig = new Config();
    public final WindowTracker windowTracker = new WindowTracker();
    private final Application app;
    public String token = "";
    public long requestTimestamp;

    public ObmelinInstance(Application app) {
        this.app = app;
        defaultConfig.hashVariant = "SHA-256";
        defaultConfig.interval = 60;
        defaultConfig.reportCounters = ReportMode.NONE;
        defaultConfig.tokenHeaderName = "rbzsdk";
    }

    public ObmelinInstance() {
        this(null);
    }

    public void applyUrl(String url) {
        defaultConfig.backendUrl = url;
    }

    public synchronized String buildSignedRequest() {
        requestTimestamp = System.currentTimeMillis() / 1000;
        String packageName = app == null ? "" : app.getPackageName();
        String androidId = app == null ? "" : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            String variant = overrideConfig.hashVariant != null ? overrideConfig.hashVariant : defaultConfig.hashVariant;
            byte[] digest = MessageDigest.getInstance(variant)
                    .digest((packageName + ":" + androidId + ":" + requestTimestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            token = requestTimestamp + ":" + hex;
        } catch (Exception e) {
            token = "";
        }
        return token;
    }
}
