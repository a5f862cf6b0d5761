/*
 * Reads battery state from the system on demand: most getters query the sticky battery-changed
 * broadcast afresh on each call, while the capacity getter asks BatteryManager directly.
 * Unavailable data becomes -1, -1f or null rather than an exception, and isCharging builds on
 * getChargingStatus.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery from the sticky ACTION_BATTERY_CHANGED broadcast; -1 (or null) when it is not
 * available.
 */
public final class BatteryCollector {
    private final Context context;

    public BatteryCollector(Context context) {
        this.context = context;
    }

    private Intent status() {
        // A null receiver registers nothing; the call only returns the last sticky broadcast, or
        // null if none exists.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private int extra(String name) {
        Intent intent = status();
        return intent == null ? -1 : intent.getIntExtra(name, -1);
    }

    /** Charge in percent. */
    public int getBatteryLevel() {
        int level = extra(BatteryManager.EXTRA_LEVEL);
        int scale = extra(BatteryManager.EXTRA_SCALE);
        // Integer division to percent, e.g. level 45 of scale 50 gives 45*100/50 = 90; a missing
        // level or a scale of zero or less gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** One of BatteryManager.BATTERY_HEALTH_*. */
    public int getBatteryHealth() {
        return extra(BatteryManager.EXTRA_HEALTH);
    }

    /** Degrees centigrade. */
    public float getBatteryTemperature() {
        Intent intent = status();
        int tenths = intent == null ? Integer.MIN_VALUE
                : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        // The extra is in tenths of a degree, so 312 becomes 31.2f; Integer.MIN_VALUE marks a
        // missing extra because a negative reading is a real value.
        return tenths == Integer.MIN_VALUE ? -1f : tenths / 10f;
    }

    /** One of BatteryManager.BATTERY_STATUS_*, or null when unknown. */
    public Integer getChargingStatus() {
        int status = extra(BatteryManager.EXTRA_STATUS);
        return status < 0 ? null : status;
    }

    /** Remaining capacity in percent as BatteryManager reports it, or null. */
    public String getBatteryCapacity() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) return null;
        int capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Integer.MIN_VALUE maps to null; any other value, including 0, is returned as its decimal
        // string.
        return capacity == Integer.MIN_VALUE ? null : String.valueOf(capacity);
    }

    public Boolean isCharging() {
        Integer status = getChargingStatus();
        if (status == null) return null;
        // A full battery also counts as charging, and a null status stays null.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
