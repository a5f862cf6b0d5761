/*
 * Reports battery state for the StatusProvider interface from two sources: a sticky broadcast
 * intent captured once at construction, and BatteryManager properties read fresh on each call.
 * Calling registerReceiver with a null receiver returns the current sticky intent without keeping
 * a registration, so the int-extra readers see values frozen at construction time. Every method
 * catches any Throwable, passes it to ErrorLogger.logError and returns a fixed fallback instead of
 * throwing.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

internal class BatteryInfoCollector(private val context: Context) : StatusProvider {

    /**
     * Captured once and null when no matching sticky broadcast exists, in which case every ?. call
     * below yields null.
     */
    private val batteryIntent = context.registerReceiver(
        null,
        IntentFilter(`Deobfuscator$devicefingerprint$Release`.getString(-35226384099544L))
    )

    override fun getStatus(): Int {
        return try {
            val status = batteryIntent?.getIntExtra(`Deobfuscator$devicefingerprint$Release`.getString(-36184161806552L), -1)
            // Non-positive or missing values collapse to 0: a missing extra gives -1 from the
            // default and no intent gives null, and both return 0. The method returns -1 only when
            // an exception is caught.
            if (status != null && status > 0) status else 0
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            -1
        }
    }

    override fun getMessage(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-35389592856792L)
        return try {
            // A null intent and a missing extra both become -1, through the default and through ?:
            // -1, so they share the first branch. Any other value outside 2..7, such as 0 or 1,
            // falls to else.
            when (batteryIntent?.getIntExtra(`Deobfuscator$devicefingerprint$Release`.getString(-35393887824088L), -1) ?: -1) {
                -1 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-35423952595160L)
                }
                2 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36218521544920L)
                }
                3 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36239996381400L)
                }
                4 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36300125923544L)
                }
                5 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36321600760024L)
                }
                6 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36377435334872L)
                }
                7 -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36278651087064L)
                }
                else -> {
                    `Deobfuscator$devicefingerprint$Release`.getString(-36463334680792L)
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getCode(): Int {
        return try {
            // The service is looked up by a getString name on every call. A null or
            // non-BatteryManager result makes the cast throw, which lands in the catch and returns
            // 0.
            val mBatteryManager = context.getSystemService(`Deobfuscator$devicefingerprint$Release`.getString(-35428247562456L)) as BatteryManager
            // The property value is returned as-is, with no range check.
            mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            0
        }
    }

    override fun isValid(): Boolean {
        return try {
            // Only 1, 2 and 4 count as valid. A null intent gives null, which matches no branch
            // and returns false.
            when (batteryIntent?.getIntExtra(`Deobfuscator$devicefingerprint$Release`.getString(-36098262460632L), -1)) {
                1 -> true
                2 -> true
                4 -> true
                else -> false
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            false
        }
    }

    override fun reset() {
        try {
            batteryIntent?.getIntExtra(`Deobfuscator$devicefingerprint$Release`.getString(-36132622199000L), Int.MIN_VALUE)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    override fun getLevel(): Int {
        return try {
            val mBatteryManager = context.getSystemService(`Deobfuscator$devicefingerprint$Release`.getString(-35763255011544L)) as BatteryManager
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage. A failed
            // lookup or cast returns 0, which looks the same as an empty battery.
            mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            0
        }
    }
}
