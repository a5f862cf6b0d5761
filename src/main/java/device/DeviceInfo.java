/*
 * Gathers display, memory, root, emulator, locale, identifier, Wi-Fi and app version details from
 * a Context and from Build in one constructor run, storing each in a final field. Many of these
 * are then joined into the comma-separated userAgent string. getInstance builds one shared object
 * lazily, and every later call returns it whatever Context is passed.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Locale;

import app.conversion.EcommerceEvents;

public final class DeviceInfo {

    public final String versionName;
    public final String versionCode;
    public final String brand;
    public final String model;
    public final String androidId;
    public final String release;
    public final String userAgent;

    public final Float density;
    public final Integer densityDpi;
    public final Long maxMemory;
    public final Boolean rooted;
    public final String locale;
    public final String macAddress;

    public final String screenSize;
    public final boolean emulator;

    /**
     * Monitor held while the shared instance is first created.
     */
    public static final Object lock = new Object();
    public static DeviceInfo instance;


    public DeviceInfo(@NonNull Context context){
        // Checked only when the build tags lack test-keys; the existence of any one of these paths
        // marks the device as rooted.
        String[] paths = new String[] { "/system/xbin/su",
                "/system/bin/su", "/system/app/Superuser.apk",
                "/system/app/SuperSU.apk", "/system/app/Superuser",
                "/system/app/SuperSU", "/system/xbin/daemonsu"};

        // density, densityDpi and screenSize all become null when the Context has no Resources.
        density = context.getResources() == null ? null : context.getResources().getDisplayMetrics().density;
        densityDpi = context.getResources() == null ? null : context.getResources().getDisplayMetrics().densityDpi;
        if (context.getResources() == null) {
            screenSize = null;
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Larger side first, so a 1080 by 2340 screen gives 2340x1080 in either orientation.
            screenSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) + "x"
                    + Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        // Runtime reports Long.MAX_VALUE when the heap has no limit, and in that case the current
        // totalMemory is stored instead.
        maxMemory = Runtime.getRuntime().maxMemory() != Long.MAX_VALUE ? Runtime.getRuntime().maxMemory() : Runtime.getRuntime().totalMemory();

        // Three states: true for test-keys or a found path, false when no path exists, and null
        // when a check threw.
        Boolean rooted = null;
        String buildTags = Build.TAGS;

        if (buildTags != null && buildTags.contains("test-keys")) {
            rooted = true;
        } else {
            rooted = false;
            // Stops at the first path that exists.
            for (int i = 0; i < paths.length; i++) {
                try {
                    String path = paths[i];
                    if ((new File(path)).exists()) {
                        rooted = true;
                        break;
                    }
                } catch (Exception ignored) {
                    // The check could not be completed, so the root state stays unknown
                    rooted = null;
                    break;
                }
            }
        }
        this.rooted = rooted;

        // For example en_US, meaning language and country joined by an underscore.
        locale = Locale.getDefault().toString();
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
        String version = null;
        try {
            // Version name and code come from two separate lookups; a failed lookup leaves that
            // field null and reports the exception through trackException.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            EcommerceEvents.trackException(e, context);
        }
        this.versionName = version;
        String versionCode = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // An int code of 42 is stored as the text "42".
            versionCode = String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            EcommerceEvents.trackException(e, context);
        }
        this.versionCode = versionCode;

        // Any single marker is enough, except that brand and device must both start with generic
        // to count together.
        this.emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);

        brand = Build.BRAND;
        model = Build.MODEL;
        release = Build.VERSION.RELEASE;

        // Fourteen values are joined by commas; a null field appears as the text null, and rooted
        // uses the local variable, which holds the same value as the field.
        userAgent = "android" + "," + Build.MANUFACTURER + "," + brand + "," + model + "," + androidId + "," +
                android.os.Build.VERSION.SDK_INT + "," + release + "," + Build.DISPLAY + "," + locale + "," + maxMemory + "," +
                        rooted + "," + density + "," + densityDpi + "," + screenSize;
    }

    public static DeviceInfo getInstance(Context context) {
        // The outer check skips locking once an instance exists, and the inner check stops a
        // second thread that was waiting on the lock from building another.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }
}
