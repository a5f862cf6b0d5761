/*
 * Reads device security facts: the security patch string, whether the keyguard is secured, the
 * storage encryption state as a lowercase label, and the installed security providers. Both system
 * services are fetched once at construction, so a failed cast surfaces when the collector is built
 * rather than per call. Each query catches any Throwable, logs it and returns false, an empty
 * string or an empty map.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import com.renvelia.devicefingerprint.tools.ErrorLogger
import java.security.Security

internal class DeviceSecurityCollector(context: Context) {

    private val devicePolicyManager: DevicePolicyManager =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    fun getSecurityPatchLevel(): String = android.os.Build.VERSION.SECURITY_PATCH

    fun isKeyguardSecure(): Boolean {
        return try {
            keyguardManager.isKeyguardSecure
        } catch (error: Throwable) {
            ErrorLogger.log(error)
            false
        }
    }

    fun getStorageEncryptionStatus(): String {
        return try {
            // Unrecognised status codes and thrown errors both give "", so callers cannot tell
            // them apart.
            when (devicePolicyManager.storageEncryptionStatus) {
                DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED -> "unsupported"
                DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE -> "inactive"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING -> "activating"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE -> "active"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER -> "active_per_user"
                else -> ""
            }
        } catch (error: Throwable) {
            ErrorLogger.log(error)
            ""
        }
    }

    companion object {
        @JvmStatic
        fun getSecurityProviders(): HashMap<String, String> {
            return hashMapOf(
                *try {
                    // A null info becomes "", so the map never holds null values.
                    Security.getProviders().map { (it.name to (it.info ?: "")) }.toTypedArray()
                } catch (error: Throwable) {
                    ErrorLogger.log(error)
                    arrayOf()
                }
            )
        }
    }
}
