/*
 * Reads named entries from the global, secure and system settings tables through a ContentResolver
 * and returns each one as a string. Each numbered getter only passes a fixed key to one of three
 * helpers, which share one shape: a null value returns one fixed string, a thrown error is logged
 * and returns another, and otherwise the raw value comes back. Callers therefore never see null or
 * an exception from these getters. isPowerConnected combines the sticky battery broadcast with
 * getGlobalSetting1.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.ContentResolver
import android.content.Context
import android.content.IntentFilter
import android.provider.Settings
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

internal class SettingsDataCollector(
    private val resolver: ContentResolver,
    private val context: Context
) :
    DeviceStateCollector {

    override fun getGlobalSetting1() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30351596218584))

    override fun getGlobalSetting2() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30781092948184))

    /**
     * A null value leaves through the elvis return, so it gets its own fallback string, separate
     * from the error string used when the read throws, and it never reaches the catch.
     */
    fun getGlobalSetting(settingKey: String): String {
        val error = `Deobfuscator$devicefingerprint$Release`.getString(-31859129739480)

        return try {
            val setting = Settings.Global.getString(resolver, settingKey)
                ?: return `Deobfuscator$devicefingerprint$Release`.getString(-31863424706776)
            `Deobfuscator$devicefingerprint$Release`.getString(-31867719674072)
            setting
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            error
        }
    }

    /**
     * Below Android 9 no read is made, and a fixed string is returned in place of the value.
     */
    override fun getSecureSetting1() =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            getSecureSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31236359481560))
        } else {
            `Deobfuscator$devicefingerprint$Release`.getString(-31309373925592)
        }

    override fun getSystemSetting1() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31691626014936))

    override fun getSystemSetting2() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31425338042584))

    override fun getSecureSetting2() = getSecureSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31146165168344))

    override fun getSystemSetting3() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31811885099224))

    override fun getSystemSetting4() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31476877650136))

    override fun getSecureSetting3() = getSecureSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31051675887832))

    override fun getGlobalSetting3() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30995841312984))

    override fun getSystemSetting5() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31610021636312))

    override fun getSecureSetting4() = getSecureSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31313668892888))

    override fun getSystemSetting6() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31747460589784))

    override fun getGlobalSetting4() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30897057065176))

    override fun getGlobalSetting5() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30733848307928))

    override fun getGlobalSetting6() = getGlobalSetting(`Deobfuscator$devicefingerprint$Release`.getString(-30609294256344))

    override fun getSystemSetting7() = getSystemSetting(`Deobfuscator$devicefingerprint$Release`.getString(-31562776996056))

    /**
     * Works like getGlobalSetting, but against the secure table and with its own null and error
     * strings.
     */
    fun getSecureSetting(settingKey: String): String {
        val error = `Deobfuscator$devicefingerprint$Release`.getString(-32086763006168)
        return try {
            val setting = Settings.Secure.getString(resolver, settingKey)
                ?: return `Deobfuscator$devicefingerprint$Release`.getString(-32091057973464)
            `Deobfuscator$devicefingerprint$Release`.getString(-32095352940760)
            setting
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            return error
        }
    }

    /**
     * Works like getGlobalSetting, but against the system table and with its own null and error
     * strings.
     */
    fun getSystemSetting(settingKey: String): String {
        val error = `Deobfuscator$devicefingerprint$Release`.getString(-32314396272856)
        return try {
            val setting = Settings.System.getString(resolver, settingKey)
                ?: return `Deobfuscator$devicefingerprint$Release`.getString(-32318691240152)
            `Deobfuscator$devicefingerprint$Release`.getString(-32322986207448)
            setting
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            return error
        }
    }

    override fun isPowerConnected(): Boolean {
        return try {
            val ifilter = IntentFilter(`Deobfuscator$devicefingerprint$Release`.getString(-30403135826136))
            // Registering a null receiver returns the current sticky battery intent without
            // subscribing, so nothing needs unregistering. A null intent leads to status -1.
            val batteryStatus = context.registerReceiver(null, ifilter)
            val status =
                batteryStatus?.getIntExtra(`Deobfuscator$devicefingerprint$Release`.getString(-30566344583384), -1) ?: -1

            // Only status values 2 and 1 pass. The -1 default from a missing intent or a missing
            // extra fails.
            val isCharging =
                status == 2 || status == 1

            // Compares the first global setting with a fixed string. A missing or failed read
            // yields that helper's fallback text, which then decides the match.
            val isDevelopment = getGlobalSetting1() == `Deobfuscator$devicefingerprint$Release`.getString(-30600704321752)

            // Both conditions must hold. For example, status 2 with a non-matching setting returns
            // false.
            return isCharging && isDevelopment
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            false
        }
    }
}
