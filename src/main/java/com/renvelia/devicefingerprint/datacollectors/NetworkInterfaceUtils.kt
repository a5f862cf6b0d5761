/*
 * Reads device identity hints from network interfaces and from shell commands run through
 * ShellCommandRunner. getMacAddress walks the interface list and formats one interface's hardware
 * address. isGenericBuild compares the output of a single command with an expected string. The two
 * property readers each run a three-argument command and return its output lines. The shell-based
 * methods turn failures into false or an empty list, but getMacAddress has no catch, so an
 * exception from listing interfaces reaches its caller.
 */
package com.renvelia.devicefingerprint.datacollectors

import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.ShellCommandRunner
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release
import java.net.NetworkInterface
import java.util.Collections

internal object NetworkInterfaceUtils {

    // The first interface matching the name decides the result, even without a hardware address
    fun getMacAddress(filterName: String?): String =
        Collections
            .list(NetworkInterface.getNetworkInterfaces())
            .firstOrNull { intf ->
                filterName == null || intf.name.equals(filterName, ignoreCase = true)
            }?.let { intf ->
                intf.hardwareAddress
                    ?.let { byteArray ->
                        val hexadecimalDigits = StringBuilder()
                        // Each byte is formatted with a looked-up pattern and appended in order,
                        // so the result follows the byte order of the hardware address.
                        for (byte in byteArray) {
                            val hexadecimalDigit = String.format(Release.getString(-36699557882072L), byte)
                            Release.getString(-36725327685848L)
                            hexadecimalDigits.append(hexadecimalDigit)
                        }
                        // Drop the trailing separator
                        if (hexadecimalDigits.isNotEmpty()) {
                            // The guard is needed because an empty hardware address leaves nothing
                            // to trim, and deleteCharAt(-1) would throw.
                            hexadecimalDigits.deleteCharAt(hexadecimalDigits.length - 1)
                        }
                        hexadecimalDigits.toString()
                    }
                    ?: Release.getString(-36695262914776L)
            }
            ?: Release.getString(-36884241475800L)

    /**
     * Returns true only when the command output differs from the expected string, compared without
     * regard to case. Any exception is logged and gives false.
     */
    fun isGenericBuild(): Boolean {
        val matches =
            try {
                ShellCommandRunner.execCommand(Release.getString(-36888536443096L))
                    .equals(Release.getString(-37034565331160L), ignoreCase = true)
            } catch (e: Throwable) {
                ErrorLogger.logException(e)
                return false
            }
        return !matches
    }

    /**
     * Returns the output lines of one three-part command. Unlike getPropertyValuesSafe, a failure
     * is swallowed without logging and gives an empty list.
     */
    fun getPropertyValues(): List<String> =
        runCatching {
            ShellCommandRunner.execCommandArrayLines(
                *arrayOf(
                    Release.getString(-37060335134936L),
                    Release.getString(-37073220036824L),
                    Release.getString(-37086104938712L)
                ),
            )
        }.getOrDefault(
            emptyList(),
        )

    /**
     * The call has the same shape with its own three looked-up arguments. A failure is logged
     * through ErrorLogger before an empty list is returned.
     */
    fun getPropertyValuesSafe(): List<String> =
        try {
            ShellCommandRunner.execCommandArrayLines(
                *arrayOf(
                    Release.getString(-41308057790680L),
                    Release.getString(-41320942692568L),
                    Release.getString(-41333827594456L)
                ),
            )
        } catch (e: Throwable) {
            ErrorLogger.logException(e)
            emptyList()
        }
}
