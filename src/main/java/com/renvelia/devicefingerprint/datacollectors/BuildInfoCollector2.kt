/*
 * Implements BuildInfoCollector by reading android.os.Build fields, Java system properties and
 * SystemClock, plus one shell command run through ShellCommandRunner. The methods are stateless
 * and independent, so they can be called in any order. Each string-returning method builds its
 * fallback from a getString lookup before its try block, returns the platform value on success,
 * and on any Throwable logs it through ErrorLogger.logError and returns that fallback.
 * getElapsedRealtime is the only numeric member and falls back to 0L. Callers therefore never see
 * an exception, but a fallback string cannot be told apart from a real value by its type.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.os.Build
import android.os.SystemClock
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.ShellCommandRunner
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

internal class BuildInfoCollector2 : BuildInfoCollector {

    /**
     * Get a system property value
     * @return the system property value paired with the result of [ShellCommandRunner.execCommand]
     */
    override fun getPropertyPair(): Pair<String, String?> {
        // The fallback pair comes from two separate getString lookups and replaces both halves if
        // anything in the try throws, including the shell command.
        val err = Pair(
            `Deobfuscator$devicefingerprint$Release`.getString(-22835403450584L),
            `Deobfuscator$devicefingerprint$Release`.getString(-22839698417880L)
        )
        return try {
            // System.getProperty returns null when the property is unset. The value is then
            // replaced by a lookup string, so the first half of the pair is never null on the
            // success path.
            var value = System.getProperty(`Deobfuscator$devicefingerprint$Release`.getString(-22843993385176L))
            if (value == null) {
                value = `Deobfuscator$devicefingerprint$Release`.getString(-22878353123544L)
            } else {
                `Deobfuscator$devicefingerprint$Release`.getString(-22912712861912L)
            }
            // The command's result becomes the nullable second half of the pair. The method does
            // not return until execCommand does.
            val cmd = ShellCommandRunner.execCommand(`Deobfuscator$devicefingerprint$Release`.getString(-23097396455640L))
            Pair(value, cmd)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    /**
     * Get the brand the build is associated with
     * @return the brand name
     */
    override fun getBrand(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22534755739864L)
        return try {
            Build.BRAND.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getDevice(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22526165805272L)
        return try {
            Build.DEVICE.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getHost(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22530460772568L)
        return try {
            Build.HOST.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getSystemPropertyValue(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22547640641752L)
        return try {
            val property = System.getProperty(`Deobfuscator$devicefingerprint$Release`.getString(-22551935609048L))
            // An unset property gives a lookup string instead of null, so this method never
            // returns null on success.
            if (property == null) {
                `Deobfuscator$devicefingerprint$Release`.getString(-22599180249304L)
            } else {
                `Deobfuscator$devicefingerprint$Release`.getString(-22603475216600L)
                // As the last expression of the else block, the property value itself is the
                // result.
                property
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getBoard(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22539050707160L)
        return try {
            Build.BOARD.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getProduct(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22543345674456L)
        return try {
            Build.PRODUCT.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    /**
     * Get released version number of the Android system.
     * @return the Android system version number (e.g. 4.4.4)
     */
    override fun getOsVersion(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22483216132312L)
        return try {
            // Returned directly, without the toString() call used by the BRAND, DEVICE, HOST,
            // BOARD, PRODUCT and ID getters.
            Build.VERSION.RELEASE
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getSdkVersion(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22521870837976L)
        return try {
            // SDK_INT is an Int converted to its decimal string, so API level 33 becomes "33".
            Build.VERSION.SDK_INT.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getBuildId(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22826813515992L)
        return try {
            Build.ID.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getBuildTime(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22831108483288L)
        return try {
            // Build.TIME is a Long of milliseconds since the epoch, so the result is those digits
            // as text, not a formatted date.
            Build.TIME.toString()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getElapsedRealtime(): Long {
        return try {
            // Milliseconds since boot, including time spent in deep sleep.
            SystemClock.elapsedRealtime()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            0L
        }
    }

    override fun getFingerprint(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22770978941144L)
        return try {
            // FINGERPRINT, MODEL and MANUFACTURER are returned directly, without toString().
            Build.FINGERPRINT
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getModel(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22393021819096L)
        return try {
            Build.MODEL
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }

    override fun getManufacturer(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-22423086590168L)
        return try {
            Build.MANUFACTURER
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }
}
