/*
 * Builds a device snapshot on request and returns it as JSON text. getPermissionData is the only
 * public entry. For READ_PHONE_STATE it calls getDeviceInfo, which fills one DeviceInfo2 from the
 * system clock, the SDK version, getAvailableMemory, getIpAddress and Build. That object is
 * wrapped in a one-element list and serialised as a JSON array string. Any other permission yields
 * an empty string.
 */
package app.fingerprint;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.simpl.android.fingerprint.commons.utils.JSONUtils;
import com.simpl.android.fingerprint.commons.utils.VersionUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class DeviceInfoCollector {



    private String getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes, and integer division by 1048576 gives whole mebibytes: 1610612736
        // bytes gives "1536MB", and anything under one mebibyte gives "0MB".
        return String.valueOf(memoryInfo.availMem / 1048576) + "MB";
    }

    private ArrayList<DeviceInfo2> getDeviceInfo(Context context) {
        DeviceInfo2 deviceInfo2 = new DeviceInfo2();
        // elapsedRealtime counts milliseconds since boot, including sleep, and multiplying by
        // 1000000 gives nanoseconds: 5000 ms becomes "5000000000ns". Because the source is in
        // milliseconds, the last six digits are always zero.
        deviceInfo2.deviceUpTime = String.valueOf(SystemClock.elapsedRealtime() * 1000000L) + "ns";
        deviceInfo2.appVersion = VersionUtil.getSdkVersion();
        deviceInfo2.availableMemory = getAvailableMemory(context);
        deviceInfo2.ipAddress = getIpAddress();
        deviceInfo2.deviceManufacturer = Build.MANUFACTURER;
        deviceInfo2.deviceModel = Build.MODEL;
        // The single snapshot is returned in a list because the JSON helper in getPermissionData
        // takes a list of convertible objects.
        ArrayList<DeviceInfo2> arrayList = new ArrayList<>();
        arrayList.add(deviceInfo2);
        return arrayList;
    }

    // Collects every address of every network interface, separated by spaces
    private String getIpAddress() {
        StringBuilder ip = new StringBuilder();
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    ip.append(inetAddress.getHostAddress());
                    ip.append(" ");
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip.toString();
    }

    public String getPermissionData(String str, Context context, String str2, String str3, String[] strArr) {
        char c;
        // The hashCode switch is only a fast filter, and the equals check below confirms the
        // match. c ends as 0 for READ_PHONE_STATE and 65535 otherwise.
        switch (str.hashCode()) {
            case 1902753141:
                if (str.equals("android.permission.READ_PHONE_STATE")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        return c != 0 ? "" : JSONUtils.getJSONArrayFromJsonable(getDeviceInfo(context)).toString();
    }
}
